/*
 * Binds the single imgCabecera field of an ImagenesAdapter.CabeceraViewHolder to the view with id
 * imageCabecereaCard. It throws if that view is absent or is not an ImageView, and clears the
 * field on unbind, which may be called only once.
 */
package es.velvenex.misquadarbitros.module.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvenex.misquadarbitros.R;

public class ImagenesAdapter$CabeceraViewHolder_ViewBinding implements Unbinder {
  private ImagenesAdapter.CabeceraViewHolder target;

  public ImagenesAdapter$CabeceraViewHolder_ViewBinding(
      ImagenesAdapter.CabeceraViewHolder target, View source) {
    this.target = target;

    target.imgCabecera = Utils.findRequiredViewAsType(source, R.id.imageCabecereaCard, "field 'imgCabecera'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImagenesAdapter.CabeceraViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCabecera = null;
  }
}
