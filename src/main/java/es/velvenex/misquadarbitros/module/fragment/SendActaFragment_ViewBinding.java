/*
 * Connects SendActaFragment's fields to the pager, the stepper indicator and the three navigation
 * buttons found by id in its layout. It also routes clicks on btn1, btn2, btn3 and btn5 to the
 * fragment's matching handlers. The clicked views are kept in fields so unbind() can remove their
 * listeners. unbind() also nulls the fragment's fields and can run only once.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.badoualy.stepperindicator.StepperIndicator;

import es.velvenex.misquadarbitros.R;

public class SendActaFragment_ViewBinding implements Unbinder {
  private SendActaFragment target;

  /**
   * Held only so unbind can detach their listeners; the fragment itself has no fields for these
   * buttons.
   */
  private View btn1View;
  private View btn2View;
  private View btn3View;
  private View btn5View;

  public SendActaFragment_ViewBinding(final SendActaFragment target, View source) {
    this.target = target;

    View view;
    target.pagerFragment = Utils.findRequiredViewAsType(source, R.id.pagerFragment, "field 'pagerFragment'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.stepperIndicator, "field 'indicator'", StepperIndicator.class);
    target.btnAnterior = Utils.findRequiredViewAsType(source, R.id.btnAnterior, "field 'btnAnterior'", TextView.class);
    target.btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnSiguiente, "field 'btnSiguiente'", TextView.class);
    target.btnValidar = Utils.findRequiredViewAsType(source, R.id.btnValidar, "field 'btnValidar'", TextView.class);
    // Throws if btn1 is missing from source. The string names the handler method in that error.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onClickBtnResult'");
    btn1View = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has been posted on the
    // main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the final constructor parameter, not the field, so it still reaches the fragment.
        // unbind removes this listener before it could run after clearing.
        target.onClickBtnResult();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onClickBtnPhoto'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtnPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "method 'onClickBtnEstado'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtnEstado();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn5, "method 'onClickBtnInforme'");
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtnInforme();
      }
    });
  }

  @Override
  public void unbind() {
    SendActaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes a second unbind throw.
    this.target = null;

    target.pagerFragment = null;
    target.indicator = null;
    target.btnAnterior = null;
    target.btnSiguiente = null;
    target.btnValidar = null;

    // Removing each listener drops the anonymous object that holds the fragment before the view
    // reference is released.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
  }
}
