/*
 * Binds the five views of a player row into a PartidosViewHolder and clears them again. The
 * constructor finds each view by id, checks its widget type and stores it in the holder's field.
 * unbind() nulls the same fields and throws IllegalStateException if called a second time.
 */
package es.velvenex.misquadarbitros.module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lid.lib.LabelTextView;

import es.velvenex.misquadarbitros.R;

public class PlayerAdapter$PartidosViewHolder_ViewBinding implements Unbinder {
  private PlayerAdapter.PartidosViewHolder target;

  public PlayerAdapter$PartidosViewHolder_ViewBinding(PlayerAdapter.PartidosViewHolder target,
      View source) {
    this.target = target;

    target.contentPlayer = Utils.findRequiredViewAsType(source, R.id.contentPlayer, "field 'contentPlayer'", RelativeLayout.class);
    // The imgPlayer view goes into the holder field imgLocal; the quoted name is the field
    // reported if the lookup fails.
    target.imgLocal = Utils.findRequiredViewAsType(source, R.id.imgPlayer, "field 'imgLocal'", ImageView.class);
    target.txtPosPlayer = Utils.findRequiredViewAsType(source, R.id.txtPosPlayer, "field 'txtPosPlayer'", TextView.class);
    target.txtNamePlayer = Utils.findRequiredViewAsType(source, R.id.txtNamePlayer, "field 'txtNamePlayer'", TextView.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", LabelTextView.class);
  }

  @Override
  public void unbind() {
    PlayerAdapter.PartidosViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentPlayer = null;
    target.imgLocal = null;
    target.txtPosPlayer = null;
    target.txtNamePlayer = null;
    target.txtLabel = null;
  }
}
