/*
 * Binds the textLicencia field of a LicenciasAdapter.LicecenciaHolder to the TextView with the
 * same id, throwing if the view is missing or has another type. It nulls the field again on
 * unbind, which throws if called a second time.
 */
package es.velvenex.misquadarbitros.module.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvenex.misquadarbitros.R;

public class LicenciasAdapter$LicecenciaHolder_ViewBinding implements Unbinder {
  private LicenciasAdapter.LicecenciaHolder target;

  public LicenciasAdapter$LicecenciaHolder_ViewBinding(LicenciasAdapter.LicecenciaHolder target,
      View source) {
    this.target = target;

    target.textLicencia = Utils.findRequiredViewAsType(source, R.id.textLicencia, "field 'textLicencia'", TextView.class);
  }

  @Override
  public void unbind() {
    LicenciasAdapter.LicecenciaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLicencia = null;
  }
}
