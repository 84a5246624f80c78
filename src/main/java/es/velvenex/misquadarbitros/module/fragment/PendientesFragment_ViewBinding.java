/*
 * Connects the pending-matches fragment to its layout. The constructor assigns the bound view
 * fields and attaches the referee panel's close button to onClickCloseArb, and unbind clears the
 * fields and detaches that listener.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvenex.misquadarbitros.R;

public class PendientesFragment_ViewBinding implements Unbinder {
  private PendientesFragment target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View btnCloseArbView;

  public PendientesFragment_ViewBinding(final PendientesFragment target, View source) {
    this.target = target;

    target.recyclerPendientes = Utils.findRequiredViewAsType(source, R.id.swipePendientes, "field 'recyclerPendientes'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipe'", SwipeRefreshLayout.class);
    target.noHayPendientesView = Utils.findRequiredView(source, R.id.no_hay_pendientes, "field 'noHayPendientesView'");
    target.contentHelp = Utils.findRequiredViewAsType(source, R.id.contentHelp, "field 'contentHelp'", RelativeLayout.class);
    target.contentArbitros = Utils.findRequiredViewAsType(source, R.id.contentArbitros, "field 'contentArbitros'", RelativeLayout.class);
    target.recyclerArbitros = Utils.findRequiredViewAsType(source, R.id.recyclerArbitros, "field 'recyclerArbitros'", RecyclerView.class);
    View view;
    // The description starts with "method" because this view is looked up only to carry a click
    // handler, not to fill a field.
    view = Utils.findRequiredView(source, R.id.btnCloseArb, "method 'onClickCloseArb'");
    btnCloseArbView = view;
    // ButterKnife's debouncing listener filters taps that arrive in quick succession before it
    // calls the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCloseArb();
      }
    });
  }

  @Override
  public void unbind() {
    PendientesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPendientes = null;
    target.swipe = null;
    target.noHayPendientesView = null;
    target.contentHelp = null;
    target.contentArbitros = null;
    target.recyclerArbitros = null;

    // Removing the listener drops its reference to the target fragment, which the anonymous class
    // captured from the final constructor parameter.
    btnCloseArbView.setOnClickListener(null);
    btnCloseArbView = null;
  }
}
