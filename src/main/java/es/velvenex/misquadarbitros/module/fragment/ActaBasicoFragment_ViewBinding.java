/*
 * Assigns the fragment's four EditText fields from the inflated view by id, failing if any is
 * missing or of another type; unbind sets them back to null.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvenex.misquadarbitros.R;

public class ActaBasicoFragment_ViewBinding implements Unbinder {
  private ActaBasicoFragment target;

  public ActaBasicoFragment_ViewBinding(ActaBasicoFragment target, View source) {
    this.target = target;

    target.editEspectadores = Utils.findRequiredViewAsType(source, R.id.editEspectadores, "field 'editEspectadores'", EditText.class);
    target.editDelegado = Utils.findRequiredViewAsType(source, R.id.editDelegado, "field 'editDelegado'", EditText.class);
    target.editLocal = Utils.findRequiredViewAsType(source, R.id.editLocal, "field 'editLocal'", EditText.class);
    target.editVisitante = Utils.findRequiredViewAsType(source, R.id.editVisitante, "field 'editVisitante'", EditText.class);
  }

  @Override
  public void unbind() {
    ActaBasicoFragment target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editEspectadores = null;
    target.editDelegado = null;
    target.editLocal = null;
    target.editVisitante = null;
  }
}
