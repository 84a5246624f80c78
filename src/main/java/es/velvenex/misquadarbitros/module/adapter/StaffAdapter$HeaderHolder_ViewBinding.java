/*
 * Connects a sticky header holder's titulo field to the textHeader view of its layout and clears
 * that reference in unbind, which throws IllegalStateException if called a second time.
 */
package es.velvenex.misquadarbitros.module.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvenex.misquadarbitros.R;

public class StaffAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private StaffAdapter.HeaderHolder target;

  public StaffAdapter$HeaderHolder_ViewBinding(StaffAdapter.HeaderHolder target, View source) {
    this.target = target;

    target.titulo = Utils.findRequiredViewAsType(source, R.id.textHeader, "field 'titulo'", TextView.class);
  }

  @Override
  public void unbind() {
    StaffAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titulo = null;
  }
}
