/*
 * Connects the eight view fields of an ArbitroAdapter.PartidosViewHolder to views found by id
 * inside one item layout, and later clears them. The constructor looks up each id under the given
 * source view and casts it to the declared widget type. unbind may run only once, and afterwards
 * the holder's fields are null again.
 */
package es.velvenex.misquadarbitros.module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvenex.misquadarbitros.R;

public class ArbitroAdapter$PartidosViewHolder_ViewBinding implements Unbinder {
  private ArbitroAdapter.PartidosViewHolder target;

  public ArbitroAdapter$PartidosViewHolder_ViewBinding(ArbitroAdapter.PartidosViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so the item layout must contain both the left and the right variants.
    target.contentArb = Utils.findRequiredViewAsType(source, R.id.contentArb, "field 'contentArb'", RelativeLayout.class);
    target.contentArbRight = Utils.findRequiredViewAsType(source, R.id.contentArbRight, "field 'contentArbRight'", RelativeLayout.class);
    target.imgArb = Utils.findRequiredViewAsType(source, R.id.imgArb, "field 'imgArb'", ImageView.class);
    target.txtNombreArb = Utils.findRequiredViewAsType(source, R.id.txtNombreArb, "field 'txtNombreArb'", TextView.class);
    target.txtDescArb = Utils.findRequiredViewAsType(source, R.id.txtDescArb, "field 'txtDescArb'", TextView.class);
    target.imgArbRight = Utils.findRequiredViewAsType(source, R.id.imgArbRight, "field 'imgArbRight'", ImageView.class);
    target.txtNombreArbRight = Utils.findRequiredViewAsType(source, R.id.txtNombreArbRight, "field 'txtNombreArbRight'", TextView.class);
    target.txtDescArbRight = Utils.findRequiredViewAsType(source, R.id.txtDescArbRight, "field 'txtDescArbRight'", TextView.class);
  }

  @Override
  public void unbind() {
    ArbitroAdapter.PartidosViewHolder target = this.target;
    // A second unbind call reaches this throw, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item views.
    target.contentArb = null;
    target.contentArbRight = null;
    target.imgArb = null;
    target.txtNombreArb = null;
    target.txtDescArb = null;
    target.imgArbRight = null;
    target.txtNombreArbRight = null;
    target.txtDescArbRight = null;
  }
}
