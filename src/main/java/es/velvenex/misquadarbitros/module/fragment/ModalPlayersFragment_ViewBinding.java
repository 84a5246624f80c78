/*
 * Assigns ModalPlayersFragment's three view fields from the inflated layout and sets them back to
 * null in unbind. No listeners are attached here, so unbind only clears fields. Because
 * this.target is cleared first, a second unbind call throws IllegalStateException.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

import es.velvenex.misquadarbitros.R;

public class ModalPlayersFragment_ViewBinding implements Unbinder {
  private ModalPlayersFragment target;

  @UiThread
  public ModalPlayersFragment_ViewBinding(ModalPlayersFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing from source or has
    // a different view class.
    target.contentPlayer = Utils.findRequiredViewAsType(source, R.id.contentPlayer, "field 'contentPlayer'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerPlayer, "field 'viewPager'", ViewPager.class);
    target.iconClosePlayer = Utils.findRequiredViewAsType(source, R.id.iconClose, "field 'iconClosePlayer'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModalPlayersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentPlayer = null;
    target.viewPager = null;
    target.iconClosePlayer = null;
  }
}
