/*
 * Connects the five views of a player row holder to its fields: container, photo, position text,
 * name text and role label. Each lookup checks the view's id and type and fails with a message
 * naming the field. unbind nulls the holder's references and refuses a second call.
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

public class StaffAdapter$PartidosViewHolder_ViewBinding implements Unbinder {
  private StaffAdapter.PartidosViewHolder target;

  public StaffAdapter$PartidosViewHolder_ViewBinding(StaffAdapter.PartidosViewHolder target,
      View source) {
    this.target = target;

    target.contentPlayer = Utils.findRequiredViewAsType(source, R.id.contentPlayer, "field 'contentPlayer'", RelativeLayout.class);
    target.imgLocal = Utils.findRequiredViewAsType(source, R.id.imgPlayer, "field 'imgLocal'", ImageView.class);
    target.txtPosPlayer = Utils.findRequiredViewAsType(source, R.id.txtPosPlayer, "field 'txtPosPlayer'", TextView.class);
    target.txtNamePlayer = Utils.findRequiredViewAsType(source, R.id.txtNamePlayer, "field 'txtNamePlayer'", TextView.class);
    // txtLabel must be a LabelTextView, not a plain TextView, or the type check in this lookup
    // fails.
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", LabelTextView.class);
  }

  @Override
  public void unbind() {
    StaffAdapter.PartidosViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentPlayer = null;
    target.imgLocal = null;
    target.txtPosPlayer = null;
    target.txtNamePlayer = null;
    target.txtLabel = null;
  }
}
