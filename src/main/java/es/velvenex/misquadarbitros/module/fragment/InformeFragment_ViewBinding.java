/*
 * Connects an InformeFragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it in the fragment. It also gives four buttons click
 * listeners that call the fragment's handlers, and reads one dimension into the fragment's height.
 * unbind reverses this: it nulls the fragment's view fields, removes the four listeners and drops
 * its own references. It marks itself spent, so a second call fails.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvenex.misquadarbitros.R;

public class InformeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, and a null value here means the bindings are
   * already cleared.
   */
  private InformeFragment target;

  /**
   * Kept only so unbind can remove the listener set on this button; the fragment itself has no
   * field for it.
   */
  private View btn1;

  private View btn2;

  private View btn3;

  private View btn4;

  /**
   * source must be the root that contains every id below. The Utils lookups throw
   * IllegalStateException if an id is missing or its view is not of the requested type. The quoted
   * text names the field or method in that error message.
   */
  public InformeFragment_ViewBinding(final InformeFragment target, View source) {
    this.target = target;

    View view;
    target.nombreArbitro = Utils.findRequiredViewAsType(source, R.id.txtArbitro, "field 'nombreArbitro'", TextView.class);
    target.imgArbitro = Utils.findRequiredViewAsType(source, R.id.imgArbitro, "field 'imgArbitro'", ImageView.class);
    // background is stored as a plain View, so any view type with that id is accepted.
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    target.spinnerTipo = Utils.findRequiredViewAsType(source, R.id.spinnerTipo, "field 'spinnerTipo'", Spinner.class);
    target.spinnerInfluencia = Utils.findRequiredViewAsType(source, R.id.spinnerInfluencia, "field 'spinnerInfluencia'", Spinner.class);
    target.editObservacion = Utils.findRequiredViewAsType(source, R.id.editObservacion, "field 'editObservacion'", EditText.class);
    target.recyclerParameters = Utils.findRequiredViewAsType(source, R.id.recyclerParameters, "field 'recyclerParameters'", RecyclerView.class);
    target.txtEnviar = Utils.findRequiredViewAsType(source, R.id.txtEnviar, "field 'txtEnviar'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nestedSrollView, "field 'scrollView'", NestedScrollView.class);
    target.contentBotonera = Utils.findRequiredViewAsType(source, R.id.contentBotonera, "field 'contentBotonera'", LinearLayout.class);
    target.imgInforme = Utils.findRequiredViewAsType(source, R.id.imgInforme, "field 'imgInforme'", ImageView.class);
    target.txtInforme = Utils.findRequiredViewAsType(source, R.id.txtInforme, "field 'txtInforme'", TextView.class);
    target.imgResultBtn = Utils.findRequiredViewAsType(source, R.id.imgResultBtn, "field 'imgResultBtn'", ImageView.class);
    target.txtResultBtn = Utils.findRequiredViewAsType(source, R.id.txtResultBtn, "field 'txtResultBtn'", TextView.class);
    target.contentResArb = Utils.findRequiredViewAsType(source, R.id.contentResArb, "field 'contentResArb'", RelativeLayout.class);
    target.txtTituResArb = Utils.findRequiredViewAsType(source, R.id.txtTituResArb, "field 'txtTituResArb'", TextView.class);
    target.txtDescResArb = Utils.findRequiredViewAsType(source, R.id.txtDescResArb, "field 'txtDescResArb'", TextView.class);
    target.btnCancelArb = Utils.findRequiredViewAsType(source, R.id.btnCancelArb, "field 'btnCancelArb'", TextView.class);
    target.btnAceptArb = Utils.findRequiredViewAsType(source, R.id.btnAceptArb, "field 'btnAceptArb'", TextView.class);
    // The description names the handler that needs this view, so a missing btn1 is reported
    // against onClickBtnResult.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onClickBtnResult'");
    btn1 = view;
    // The debouncing listener drops further clicks that arrive before the main thread moves on to
    // its next frame, so a double tap calls onClickBtnResult once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnResult();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onClickBtnPhoto'");
    btn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "method 'onClickBtnEstado'");
    btn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnEstado();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "method 'onClickBtnActa'");
    btn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnActa();
      }
    });
    // getDimensionPixelSize converts the pm80 dimension to whole pixels for the current screen
    // density, so height is already in pixels when the fragment reads it.
    Context context = source.getContext();
    target.height = context.getResources().getDimensionPixelSize(R.dimen.pm80);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before anything is cleared, so a repeated unbind
    // throws instead of clearing twice.
    InformeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nombreArbitro = null;
    target.imgArbitro = null;
    target.background = null;
    target.spinnerTipo = null;
    target.spinnerInfluencia = null;
    target.editObservacion = null;
    target.recyclerParameters = null;
    target.txtEnviar = null;
    target.scrollView = null;
    target.contentBotonera = null;
    target.imgInforme = null;
    target.txtInforme = null;
    target.imgResultBtn = null;
    target.txtResultBtn = null;
    target.contentResArb = null;
    target.txtTituResArb = null;
    target.txtDescResArb = null;
    target.btnCancelArb = null;
    target.btnAceptArb = null;

    // Each anonymous listener holds the final target, so removing it keeps the views from holding
    // the fragment after unbinding.
    btn1.setOnClickListener(null);
    btn1 = null;
    btn2.setOnClickListener(null);
    btn2 = null;
    btn3.setOnClickListener(null);
    btn3 = null;
    btn4.setOnClickListener(null);
    btn4 = null;
  }
}
