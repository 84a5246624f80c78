/*
 * Binds MainActivity's view fields and click handlers with ButterKnife, and undoes the binding
 * again. The constructor looks up each view under source, casts it to the type of its field and
 * stores it in the activity. It then attaches debounced click listeners that call
 * onClickLicencias, onClickPartidos and onClickLogOut. The views that carry a listener are also
 * kept in this object, so unbind can remove those listeners after clearing every field. The layout
 * must already be in place when the binding is built, and unbind can run only once.
 */
package es.velvenex.misquadarbitros;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.shawnlin.numberpicker.NumberPicker;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewNavLicencias;

  private View viewNavPartidos;

  private View viewIconLogOut;

  /**
   * Uses the window's decor view as the search root, so it has to run after the activity's layout
   * is set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is missing or the view has another type, and the
   * quoted text names the field or method in that error.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgToolbar = Utils.findRequiredViewAsType(source, R.id.imgToolbar, "field 'imgToolbar'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.contentMain, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationViewLeft = Utils.findRequiredViewAsType(source, R.id.navigation_view_left, "field 'navigationViewLeft'", NavigationView.class);
    target.contentView = Utils.findRequiredView(source, R.id.content, "field 'contentView'");
    target.byVelvenexContent = Utils.findRequiredView(source, R.id.byVelvenexContent, "field 'byVelvenexContent'");
    target.contentToolBar = Utils.findRequiredViewAsType(source, R.id.contentToolBar, "field 'contentToolBar'", RelativeLayout.class);
    // This view serves both a field and a click handler, so it is found once, cast separately and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.nav_licencias, "field 'btnLicencias' and method 'onClickLicencias'");
    target.btnLicencias = Utils.castView(view, R.id.nav_licencias, "field 'btnLicencias'", TextView.class);
    viewNavLicencias = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread's next
    // posted pass, so a double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLicencias();
      }
    });
    target.modalSelect = Utils.findRequiredViewAsType(source, R.id.contentModalSelect, "field 'modalSelect'", RelativeLayout.class);
    target.tituSelect = Utils.findRequiredViewAsType(source, R.id.titulo, "field 'tituSelect'", TextView.class);
    target.subTituSelect = Utils.findRequiredViewAsType(source, R.id.tituSelector, "field 'subTituSelect'", TextView.class);
    target.btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnSiguiente, "field 'btnSiguiente'", TextView.class);
    target.btnCerrar = Utils.findRequiredViewAsType(source, R.id.btnCerrar, "field 'btnCerrar'", TextView.class);
    target.numberString = Utils.findRequiredViewAsType(source, R.id.numberString, "field 'numberString'", NumberPicker.class);
    target.contenedorFragment = Utils.findRequiredViewAsType(source, R.id.contenedorFragment, "field 'contenedorFragment'", FrameLayout.class);
    // Only a click handler is bound here and no field, so viewNavPartidos is the only reference
    // through which unbind can reach the view.
    view = Utils.findRequiredView(source, R.id.nav_partidos, "method 'onClickPartidos'");
    viewNavPartidos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPartidos();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconLogOut, "method 'onClickLogOut'");
    viewIconLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLogOut();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and clears the field first, so a second call finds null and
    // throws.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgToolbar = null;
    target.drawerLayout = null;
    target.navigationViewLeft = null;
    target.contentView = null;
    target.byVelvenexContent = null;
    target.contentToolBar = null;
    target.btnLicencias = null;
    target.modalSelect = null;
    target.tituSelect = null;
    target.subTituSelect = null;
    target.btnSiguiente = null;
    target.btnCerrar = null;
    target.numberString = null;
    target.contenedorFragment = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes, which capture target.
    viewNavLicencias.setOnClickListener(null);
    viewNavLicencias = null;
    viewNavPartidos.setOnClickListener(null);
    viewNavPartidos = null;
    viewIconLogOut.setOnClickListener(null);
    viewIconLogOut = null;
  }
}
