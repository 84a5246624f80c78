/*
 * Binds the view fields of a PlayerFragment to widgets found by resource id in a given view, and
 * clears them again. The constructor looks up each widget in the source view and assigns it
 * straight into the fragment's package-visible fields, so the fragment can use them only after
 * construction. unbind() drops the fragment and nulls every field, and a binding can be unbound
 * only once.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shawnlin.numberpicker.NumberPicker;
import com.suke.widget.SwitchButton;
import com.wrapp.floatlabelededittext.FloatLabeledEditText;

import es.velvenex.misquadarbitros.R;

public class PlayerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind() sets this to null, which is how a second unbind is
   * detected.
   */
  private PlayerFragment target;

  /**
   * Every lookup is required. If an id is missing from source, or the view is not of the requested
   * class, the lookup throws and the fields after it stay unassigned. The quoted text names the
   * field in that error.
   */
  public PlayerFragment_ViewBinding(PlayerFragment target, View source) {
    this.target = target;

    target.imgPlayer = Utils.findRequiredViewAsType(source, R.id.imgPlayer, "field 'imgPlayer'", ImageView.class);
    target.imgFondo = Utils.findRequiredViewAsType(source, R.id.imgFondo, "field 'imgFondo'", ImageView.class);
    target.txtNombrePlayer = Utils.findRequiredViewAsType(source, R.id.txtNombrePlayer, "field 'txtNombrePlayer'", TextView.class);
    target.contentRol = Utils.findRequiredViewAsType(source, R.id.contentRol, "field 'contentRol'", FloatLabeledEditText.class);
    target.contentDorsal = Utils.findRequiredViewAsType(source, R.id.contentDorsal, "field 'contentDorsal'", FloatLabeledEditText.class);
    target.editRol = Utils.findRequiredViewAsType(source, R.id.editRol, "field 'editRol'", EditText.class);
    target.editDorsal = Utils.findRequiredViewAsType(source, R.id.editDorsal, "field 'editDorsal'", EditText.class);
    target.editAmonestacion = Utils.findRequiredViewAsType(source, R.id.editAmonestacion, "field 'editAmonestacion'", EditText.class);
    target.edit1Exclusion = Utils.findRequiredViewAsType(source, R.id.edit1Exclusion, "field 'edit1Exclusion'", EditText.class);
    target.edit2Exclusion = Utils.findRequiredViewAsType(source, R.id.edit2Exclusion, "field 'edit2Exclusion'", EditText.class);
    target.editDescali = Utils.findRequiredViewAsType(source, R.id.editDescali, "field 'editDescali'", EditText.class);
    target.editDescaliDirec = Utils.findRequiredViewAsType(source, R.id.editDescaliDirec, "field 'editDescaliDirec'", EditText.class);
    // The field name and the id differ here (switchButton is bound from switchBtn). The same holds
    // for modalSelect, tituSelect and subTituSelect, so renaming an id in the layout means editing
    // these lines, not the fields.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchButton'", SwitchButton.class);
    target.modalSelect = Utils.findRequiredViewAsType(source, R.id.contentModalSelect, "field 'modalSelect'", RelativeLayout.class);
    target.tituSelect = Utils.findRequiredViewAsType(source, R.id.titulo, "field 'tituSelect'", TextView.class);
    target.subTituSelect = Utils.findRequiredViewAsType(source, R.id.tituSelector, "field 'subTituSelect'", TextView.class);
    target.btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnSiguiente, "field 'btnSiguiente'", TextView.class);
    target.btnCerrar = Utils.findRequiredViewAsType(source, R.id.btnCerrar, "field 'btnCerrar'", TextView.class);
    target.numberMinutes = Utils.findRequiredViewAsType(source, R.id.numberMinutes, "field 'numberMinutes'", NumberPicker.class);
    target.numberSeconds = Utils.findRequiredViewAsType(source, R.id.numberSeconds, "field 'numberSeconds'", NumberPicker.class);
    target.numberString = Utils.findRequiredViewAsType(source, R.id.numberString, "field 'numberString'", NumberPicker.class);
    target.contentTime = Utils.findRequiredViewAsType(source, R.id.contentTime, "field 'contentTime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first so the field can be cleared before the fragment's
    // fields are nulled.
    PlayerFragment target = this.target;
    // A second call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the fragment holding no widget references once unbound.
    target.imgPlayer = null;
    target.imgFondo = null;
    target.txtNombrePlayer = null;
    target.contentRol = null;
    target.contentDorsal = null;
    target.editRol = null;
    target.editDorsal = null;
    target.editAmonestacion = null;
    target.edit1Exclusion = null;
    target.edit2Exclusion = null;
    target.editDescali = null;
    target.editDescaliDirec = null;
    target.switchButton = null;
    target.modalSelect = null;
    target.tituSelect = null;
    target.subTituSelect = null;
    target.btnSiguiente = null;
    target.btnCerrar = null;
    target.numberMinutes = null;
    target.numberSeconds = null;
    target.numberString = null;
    target.contentTime = null;
  }
}
