/*
 * Stores the header row's text view in HeaderHolder.titulo on construction and clears it in
 * unbind(), which throws if called a second time.
 */
package es.velvenex.misquadarbitros.module.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvenex.misquadarbitros.R;

public class PlayerAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private PlayerAdapter.HeaderHolder target;

  public PlayerAdapter$HeaderHolder_ViewBinding(PlayerAdapter.HeaderHolder target, View source) {
    this.target = target;

    // Throws if the row has no textHeader view or if that view is not a TextView.
    target.titulo = Utils.findRequiredViewAsType(source, R.id.textHeader, "field 'titulo'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titulo = null;
  }
}
