/*
 * Binds the two views of a selected-player row holder to its fields and later clears them. The
 * constructor looks up each view by id in the row and checks its type. unbind releases the
 * references and may run only once.
 */
package es.velvenex.misquadarbitros.module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvenex.misquadarbitros.R;

public class PlayerSelectedAdapter$PartidosViewHolder_ViewBinding implements Unbinder {
  private PlayerSelectedAdapter.PartidosViewHolder target;

  public PlayerSelectedAdapter$PartidosViewHolder_ViewBinding(
      PlayerSelectedAdapter.PartidosViewHolder target, View source) {
    this.target = target;

    target.contentPlayer = Utils.findRequiredViewAsType(source, R.id.contentPlayer, "field 'contentPlayer'", RelativeLayout.class);
    target.imgLocal = Utils.findRequiredViewAsType(source, R.id.imgPlayer, "field 'imgLocal'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayerSelectedAdapter.PartidosViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentPlayer = null;
    target.imgLocal = null;
  }
}
