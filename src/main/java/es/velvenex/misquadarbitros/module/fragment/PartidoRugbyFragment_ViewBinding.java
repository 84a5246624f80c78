/*
 * Wires a rugby match fragment to its inflated layout. The constructor looks up each view field by
 * resource id and assigns it into the target fragment, and unbind clears those same fields. The
 * fragment's view fields are null before construction and after unbind, so it may only use them
 * between the two. One construction is followed by a single unbind.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shawnlin.numberpicker.NumberPicker;

import es.velvenex.misquadarbitros.R;

public class PartidoRugbyFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind knows which fragment to clear; it is set to null there so that a second
   * unbind can be detected.
   */
  private PartidoRugbyFragment target;

  /**
   * Each lookup fails at once if the id is missing from source or the view is not of the requested
   * class. The quoted text names the field in that failure, so a layout change surfaces here
   * rather than as a later null.
   */
  public PartidoRugbyFragment_ViewBinding(PartidoRugbyFragment target, View source) {
    this.target = target;

    target.imgLocalCalendar = Utils.findRequiredViewAsType(source, R.id.imgLocalCalendar, "field 'imgLocalCalendar'", ImageView.class);
    target.imgVisCalendar = Utils.findRequiredViewAsType(source, R.id.imgVisCalendar, "field 'imgVisCalendar'", ImageView.class);
    target.visNameTextView = Utils.findRequiredViewAsType(source, R.id.visTeamNameTextView, "field 'visNameTextView'", TextView.class);
    target.localNameTextView = Utils.findRequiredViewAsType(source, R.id.localTeamNameTextView, "field 'localNameTextView'", TextView.class);
    target.txtResultadoLocal = Utils.findRequiredViewAsType(source, R.id.textResultadoLocal, "field 'txtResultadoLocal'", TextView.class);
    target.txtResultadoVis = Utils.findRequiredViewAsType(source, R.id.textResultadoVis, "field 'txtResultadoVis'", TextView.class);
    target.sepResult = Utils.findRequiredViewAsType(source, R.id.sepResult, "field 'sepResult'", TextView.class);
    target.txtFecha = Utils.findRequiredViewAsType(source, R.id.txtFechaPartido, "field 'txtFecha'", TextView.class);
    target.txtCategoria = Utils.findRequiredViewAsType(source, R.id.txtCategoria, "field 'txtCategoria'", TextView.class);
    target.txtOpcion = Utils.findRequiredViewAsType(source, R.id.txtTituOpcion, "field 'txtOpcion'", TextView.class);
    target.txtDescConfirmar = Utils.findRequiredViewAsType(source, R.id.txtDescConfirmar, "field 'txtDescConfirmar'", TextView.class);
    target.btnAnterior = Utils.findRequiredViewAsType(source, R.id.btnAnterior, "field 'btnAnterior'", TextView.class);
    target.btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnSiguiente, "field 'btnSiguiente'", TextView.class);
    target.btnValidar = Utils.findRequiredViewAsType(source, R.id.btnValidarResult, "field 'btnValidar'", TextView.class);
    target.btnCancelConfirm = Utils.findRequiredViewAsType(source, R.id.btnCancelConfirm, "field 'btnCancelConfirm'", TextView.class);
    target.btnAceptComfirm = Utils.findRequiredViewAsType(source, R.id.btnAceptComfirm, "field 'btnAceptComfirm'", TextView.class);
    target.contentDelete = Utils.findRequiredViewAsType(source, R.id.contentDelete, "field 'contentDelete'", RelativeLayout.class);
    // The three content fields take the btn2, btn3 and btn4 ids and are typed as RelativeLayout,
    // so those ids must be RelativeLayout containers in the layout.
    target.content2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'content2'", RelativeLayout.class);
    target.content3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'content3'", RelativeLayout.class);
    target.content4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'content4'", RelativeLayout.class);
    // Both score pickers are NumberPicker widgets from the shawnlin library, not the platform
    // class, so the layout must use that widget for the cast to succeed.
    target.numberLocal = Utils.findRequiredViewAsType(source, R.id.numberResultLocal, "field 'numberLocal'", NumberPicker.class);
    target.numberVis = Utils.findRequiredViewAsType(source, R.id.numberResultVis, "field 'numberVis'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    PartidoRugbyFragment target = this.target;
    // The target is read and cleared before any field is reset, so a repeat call throws
    // IllegalStateException instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference lets the fragment drop its old view hierarchy. This list must
    // mirror the assignments in the constructor.
    target.imgLocalCalendar = null;
    target.imgVisCalendar = null;
    target.visNameTextView = null;
    target.localNameTextView = null;
    target.txtResultadoLocal = null;
    target.txtResultadoVis = null;
    target.sepResult = null;
    target.txtFecha = null;
    target.txtCategoria = null;
    target.txtOpcion = null;
    target.txtDescConfirmar = null;
    target.btnAnterior = null;
    target.btnSiguiente = null;
    target.btnValidar = null;
    target.btnCancelConfirm = null;
    target.btnAceptComfirm = null;
    target.contentDelete = null;
    target.content2 = null;
    target.content3 = null;
    target.content4 = null;
    target.numberLocal = null;
    target.numberVis = null;
  }
}
