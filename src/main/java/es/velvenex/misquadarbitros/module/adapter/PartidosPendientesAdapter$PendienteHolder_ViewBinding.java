/*
 * Wires the views of one pending-match row into a PendienteHolder and lets them be released again.
 * The constructor looks up each view by id in the inflated row, checks that it is the expected
 * widget type and stores it in the holder's matching field. It then reads the no-result text from
 * the row's resources into the holder. Call unbind() at most once after construction: it clears
 * the view fields and throws if it is called again.
 */
package es.velvenex.misquadarbitros.module.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;

import es.velvenex.misquadarbitros.R;

public class PartidosPendientesAdapter$PendienteHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays set until unbind(), and null afterwards marks the bindings as
   * cleared.
   */
  private PartidosPendientesAdapter.PendienteHolder target;

  public PartidosPendientesAdapter$PendienteHolder_ViewBinding(
      PartidosPendientesAdapter.PendienteHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view is of another
    // type; the quoted field name appears in that error message.
    target.imgLocalCalendar = Utils.findRequiredViewAsType(source, R.id.imgLocalCalendar, "field 'imgLocalCalendar'", ImageView.class);
    target.imgVisCalendar = Utils.findRequiredViewAsType(source, R.id.imgVisCalendar, "field 'imgVisCalendar'", ImageView.class);
    target.visNameTextView = Utils.findRequiredViewAsType(source, R.id.visTeamNameTextView, "field 'visNameTextView'", TextView.class);
    target.localNameTextView = Utils.findRequiredViewAsType(source, R.id.localTeamNameTextView, "field 'localNameTextView'", TextView.class);
    target.texteFecha = Utils.findRequiredViewAsType(source, R.id.textFecha, "field 'texteFecha'", TextView.class);
    target.contentResultado = Utils.findRequiredViewAsType(source, R.id.contentResultado, "field 'contentResultado'", RelativeLayout.class);
    target.txtCategoria = Utils.findRequiredViewAsType(source, R.id.txtCategoria, "field 'txtCategoria'", TextView.class);
    target.txtFechaPartido = Utils.findRequiredViewAsType(source, R.id.txtFechaPartido, "field 'txtFechaPartido'", TextView.class);
    target.textResultadoLocal = Utils.findRequiredViewAsType(source, R.id.textResultadoLocal, "field 'textResultadoLocal'", TextView.class);
    target.textResultadoVis = Utils.findRequiredViewAsType(source, R.id.textResultadoVis, "field 'textResultadoVis'", TextView.class);
    target.sepResult = Utils.findRequiredViewAsType(source, R.id.sepResult, "field 'sepResult'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.imgWhistle = Utils.findRequiredViewAsType(source, R.id.imgWhistle, "field 'imgWhistle'", ImageView.class);
    target.imgEye = Utils.findRequiredViewAsType(source, R.id.imgEye, "field 'imgEye'", ImageView.class);
    target.iconBeach = Utils.findRequiredViewAsType(source, R.id.iconBeach, "field 'iconBeach'", ImageView.class);

    // The string is resolved through the row's own context, so it comes from the same resources
    // the row was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Only this string is set here besides views, and unbind() leaves it in place.
    target.sinResult = res.getString(R.string.sin_result);
  }

  @Override
  public void unbind() {
    PartidosPendientesAdapter.PendienteHolder target = this.target;
    // A second unbind() fails here instead of silently clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference before clearing the fields, so it no longer holds on to the
    // holder.
    this.target = null;

    target.imgLocalCalendar = null;
    target.imgVisCalendar = null;
    target.visNameTextView = null;
    target.localNameTextView = null;
    target.texteFecha = null;
    target.contentResultado = null;
    target.txtCategoria = null;
    target.txtFechaPartido = null;
    target.textResultadoLocal = null;
    target.textResultadoVis = null;
    target.sepResult = null;
    target.swipeLayout = null;
    target.imgWhistle = null;
    target.imgEye = null;
    target.iconBeach = null;
  }
}
