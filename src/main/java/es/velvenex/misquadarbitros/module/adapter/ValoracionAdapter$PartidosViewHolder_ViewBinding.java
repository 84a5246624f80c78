/*
 * Connects the six views of a rating row holder to its fields: the min and max labels, the
 * parameter title, the optional text and checkbox, and the SliderBar. Each lookup checks id and
 * type and reports the field by name on failure. unbind drops the references and throws if
 * repeated.
 */
package es.velvenex.misquadarbitros.module.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.utils.SliderBar;

public class ValoracionAdapter$PartidosViewHolder_ViewBinding implements Unbinder {
  private ValoracionAdapter.PartidosViewHolder target;

  public ValoracionAdapter$PartidosViewHolder_ViewBinding(ValoracionAdapter.PartidosViewHolder target,
      View source) {
    this.target = target;

    target.txtMaxValue = Utils.findRequiredViewAsType(source, R.id.txtMaxValue, "field 'txtMaxValue'", TextView.class);
    target.txtMinValue = Utils.findRequiredViewAsType(source, R.id.txtMinValue, "field 'txtMinValue'", TextView.class);
    target.txtTituParam = Utils.findRequiredViewAsType(source, R.id.txtTituParam, "field 'txtTituParam'", TextView.class);
    target.txtOpcional = Utils.findRequiredViewAsType(source, R.id.txtOpcional, "field 'txtOpcional'", TextView.class);
    target.checkOpcional = Utils.findRequiredViewAsType(source, R.id.checkOpcional, "field 'checkOpcional'", CheckBox.class);
    // slider must be a SliderBar, since the adapter calls its range, step and listener methods;
    // any other view type fails this lookup.
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderBar.class);
  }

  @Override
  public void unbind() {
    ValoracionAdapter.PartidosViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMaxValue = null;
    target.txtMinValue = null;
    target.txtTituParam = null;
    target.txtOpcional = null;
    target.checkOpcional = null;
    target.slider = null;
  }
}
