/*
 * Connects the login fragment's fields and click handlers to views in its inflated layout, and
 * later detaches them. The constructor looks up each view by id in source, casts it to the field's
 * type and stores it on target. It also attaches debounced click listeners that call
 * okButtonClickListener and onClickAyuda on target. The two clickable views are also kept here so
 * that unbind can remove their listeners. unbind may run only once: it clears the target reference
 * first, so a second call throws IllegalStateException.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import es.velvenex.misquadarbitros.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Same view object as target.loginButton, held here so unbind can remove its click listener
   * after the field on target is nulled.
   */
  private View okButtonView;

  /**
   * help_button is not assigned to any field on target, so this is the only reference unbind can
   * use to remove its listener.
   */
  private View ayudaView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if the id is absent from source or the
    // view is not of the requested class.
    target.userEditText = Utils.findRequiredViewAsType(source, R.id.user_edittext, "field 'userEditText'", MaterialEditText.class);
    target.passwdEditText = Utils.findRequiredViewAsType(source, R.id.passwd_edittext, "field 'passwdEditText'", MaterialEditText.class);
    target.spinerType = Utils.findRequiredViewAsType(source, R.id.spiner, "field 'spinerType'", Spinner.class);
    target.rememberMe = Utils.findRequiredViewAsType(source, R.id.remember_me, "field 'rememberMe'", CheckBox.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.dot1 = Utils.findRequiredViewAsType(source, R.id.dot1, "field 'dot1'", ImageView.class);
    target.dot2 = Utils.findRequiredViewAsType(source, R.id.dot2, "field 'dot2'", ImageView.class);
    target.dot3 = Utils.findRequiredViewAsType(source, R.id.dot3, "field 'dot3'", ImageView.class);
    // Fetched once as a plain View because it serves two roles: it fills loginButton and it
    // receives the click handler below.
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'loginButton' and method 'okButtonClickListener'");
    target.loginButton = Utils.castView(view, R.id.ok_button, "field 'loginButton'", CircularProgressButton.class);
    okButtonView = view;
    // The debouncing listener lets a rapid double tap reach okButtonClickListener only once
    // instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okButtonClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_button, "method 'onClickAyuda'");
    ayudaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAyuda();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Reading into a local and nulling this.target first means any repeated unbind fails fast here
    // rather than touching a target that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userEditText = null;
    target.passwdEditText = null;
    target.spinerType = null;
    target.rememberMe = null;
    target.viewPager = null;
    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;
    target.loginButton = null;

    // The anonymous listeners capture target, so clearing them stops these views from keeping the
    // fragment reachable.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    ayudaView.setOnClickListener(null);
    ayudaView = null;
  }
}
