/*
 * Binds LicenciasFragment's identifier field, results list and empty-state panel by id, and routes
 * debounced taps on the send icon to onClickIconLicencia. unbind clears those fields and removes
 * the listener. It throws if it is called a second time.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvenex.misquadarbitros.R;

public class LicenciasFragment_ViewBinding implements Unbinder {
  private LicenciasFragment target;

  /**
   * Held only so unbind can remove the listener; the fragment has no field for the send icon.
   */
  private View iconSendView;

  public LicenciasFragment_ViewBinding(final LicenciasFragment target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editDni, "field 'editText'", EditText.class);
    target.recyclerLicencias = Utils.findRequiredViewAsType(source, R.id.recyclerLicencias, "field 'recyclerLicencias'", RecyclerView.class);
    target.contentNotData = Utils.findRequiredViewAsType(source, R.id.contentNotData, "field 'contentNotData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iconSend, "method 'onClickIconLicencia'");
    iconSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIconLicencia();
      }
    });
  }

  @Override
  public void unbind() {
    LicenciasFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.recyclerLicencias = null;
    target.contentNotData = null;

    iconSendView.setOnClickListener(null);
    iconSendView = null;
  }
}
