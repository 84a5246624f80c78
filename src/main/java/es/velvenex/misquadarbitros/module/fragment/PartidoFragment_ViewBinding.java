/*
 * Connects a PartidoFragment to the views of an inflated layout and later disconnects it again.
 * The constructor finds each view by resource id under the given root, casts it to the field's
 * type, stores it on the fragment, and attaches click listeners that forward taps to the
 * fragment's no-argument handler methods. It also copies a set of dimensions and strings from
 * resources into fragment fields. unbind reverses the view side: it nulls every view field the
 * constructor set and detaches every listener, using the click views it kept for that purpose, and
 * it may succeed only once per instance.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.shawnlin.numberpicker.NumberPicker;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import es.velvenex.misquadarbitros.R;

import net.gotev.speech.ui.SpeechProgressView;

/**
 * Holds the binding state for one fragment and one inflated view tree; the fragment keeps this
 * object as an Unbinder and calls unbind when its views go away, so that neither side keeps the
 * other reachable.
 */
public class PartidoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value marks an instance
   * whose bindings are already released, which is how a second unbind is detected.
   */
  private PartidoFragment target;

  /**
   * Each ...ClickView field keeps a reference to a view that received a listener. Some of these
   * views, such as the set validation button, are never stored on the fragment, so these fields
   * are the only way unbind can reach them to remove the listener.
   */
  private View iconMicroClickView;

  private View btnValidarResultClickView;

  private View btnResultParcialClickView;

  private View btnSet1ClickView;

  private View btnSet2ClickView;

  private View btnSet3ClickView;

  private View iconTimerClickView;

  /**
   * The view behind this field only triggers onClickValidarSet; no fragment field refers to it,
   * which is why only this binder holds it.
   */
  private View btnValidarSetClickView;

  private View iconCloseModalSetClickView;

  private View contentTxtSetLocal1ClickView;

  private View contentTxtSetLocal2ClickView;

  private View contentTxtSetLocal3ClickView;

  private View contentTxtSetVis1ClickView;

  private View contentTxtSetVis2ClickView;

  private View contentTxtSetVis3ClickView;

  private View btnValidarActaClickView;

  private View btnValidarEstadoClickView;

  private View btnAddImagenClickView;

  private View iconCloseClickView;

  private View btnValidarAnexoClickView;

  private View btnCancelarAnexoClickView;

  /**
   * The four timer adjustment views below are kept separately because their listeners must be
   * cleared in unbind, even though the fragment gets no field for them.
   */
  private View txtMaxMinClickView;

  private View txtMaxSegClickView;

  private View txtMenMinClickView;

  private View txtMinSegClickView;

  /**
   * Tapping the view behind this field runs onClickSync on the fragment; it is released last in
   * unbind.
   */
  private View cardEnvTimerClickView;

  /**
   * Every lookup here is required: if the layout passed as source lacks one of these ids, or the
   * view there has another type, construction stops with an exception whose message uses the
   * quoted description, and the fragment is left partly bound. Any layout variant inflated for
   * this fragment must therefore contain all ids listed below.
   */
  public PartidoFragment_ViewBinding(final PartidoFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field cast and a listener, so the same found instance
    // is both stored and wired without a second lookup.
    View view;
    // findRequiredViewAsType combines lookup and cast in one call; it is used for views that only
    // need a field and no click handler.
    target.imgLocalCalendar = Utils.findRequiredViewAsType(source, R.id.imgLocalCalendar, "field 'imgLocalCalendar'", ImageView.class);
    target.imgVisCalendar = Utils.findRequiredViewAsType(source, R.id.imgVisCalendar, "field 'imgVisCalendar'", ImageView.class);
    // Field names and ids differ here: visNameTextView comes from visTeamNameTextView and
    // localNameTextView from localTeamNameTextView. Renaming either side in the layout must keep
    // the id in this call in step.
    target.visNameTextView = Utils.findRequiredViewAsType(source, R.id.visTeamNameTextView, "field 'visNameTextView'", TextView.class);
    target.localNameTextView = Utils.findRequiredViewAsType(source, R.id.localTeamNameTextView, "field 'localNameTextView'", TextView.class);
    target.txtResultadoLocal = Utils.findRequiredViewAsType(source, R.id.textResultadoLocal, "field 'txtResultadoLocal'", TextView.class);
    target.txtResultadoVis = Utils.findRequiredViewAsType(source, R.id.textResultadoVis, "field 'txtResultadoVis'", TextView.class);
    target.sepResult = Utils.findRequiredViewAsType(source, R.id.sepResult, "field 'sepResult'", TextView.class);
    target.txtFecha = Utils.findRequiredViewAsType(source, R.id.txtFechaPartido, "field 'txtFecha'", TextView.class);
    target.txtCategoria = Utils.findRequiredViewAsType(source, R.id.txtCategoria, "field 'txtCategoria'", TextView.class);
    // Both the normal and the beach layouts are bound at the same time, so both must exist in the
    // same layout file even if only one is shown at a time.
    target.contentEnvNormal = Utils.findRequiredViewAsType(source, R.id.contentEnvNormal, "field 'contentEnvNormal'", RelativeLayout.class);
    target.contentEnvPlaya = Utils.findRequiredViewAsType(source, R.id.contentEnvPlaya, "field 'contentEnvPlaya'", RelativeLayout.class);
    target.imgLocalPlaya = Utils.findRequiredViewAsType(source, R.id.imgLocalPlaya, "field 'imgLocalPlaya'", ImageView.class);
    target.imgVisPlaya = Utils.findRequiredViewAsType(source, R.id.imgVisPlaya, "field 'imgVisPlaya'", ImageView.class);
    target.txtSet1Local = Utils.findRequiredViewAsType(source, R.id.txtSet1Local, "field 'txtSet1Local'", TextView.class);
    target.txtSet2Local = Utils.findRequiredViewAsType(source, R.id.txtSet2Local, "field 'txtSet2Local'", TextView.class);
    target.txtSet3Local = Utils.findRequiredViewAsType(source, R.id.txtSet3Local, "field 'txtSet3Local'", TextView.class);
    target.txtSet1Vis = Utils.findRequiredViewAsType(source, R.id.txtSet1Vis, "field 'txtSet1Vis'", TextView.class);
    target.txtSet2Vis = Utils.findRequiredViewAsType(source, R.id.txtSet2Vis, "field 'txtSet2Vis'", TextView.class);
    target.txtSet3Vis = Utils.findRequiredViewAsType(source, R.id.txtSet3Vis, "field 'txtSet3Vis'", TextView.class);
    // The set-entry modal container, its title and its three pickers (set, local score and visitor
    // score) are bound together. Their handlers further down receive no view argument, so they
    // read the pickers through these fields.
    target.contentModalSet = Utils.findRequiredViewAsType(source, R.id.contentModalSet, "field 'contentModalSet'", RelativeLayout.class);
    target.txtTituModalSet = Utils.findRequiredViewAsType(source, R.id.txtTituModalSet, "field 'txtTituModalSet'", TextView.class);
    target.txtLocalEnvPlaya = Utils.findRequiredViewAsType(source, R.id.txtLocalEnvPlaya, "field 'txtLocalEnvPlaya'", TextView.class);
    target.txtVisEnvPlaya = Utils.findRequiredViewAsType(source, R.id.txtVisEnvPlaya, "field 'txtVisEnvPlaya'", TextView.class);
    target.numberSet = Utils.findRequiredViewAsType(source, R.id.numberSet, "field 'numberSet'", NumberPicker.class);
    target.numberLocal = Utils.findRequiredViewAsType(source, R.id.numberResultLocal, "field 'numberLocal'", NumberPicker.class);
    target.numberVis = Utils.findRequiredViewAsType(source, R.id.numberResultVis, "field 'numberVis'", NumberPicker.class);
    // The status picker is stored as numberEstado but lives under the id pickerEstado; keep this
    // mapping in mind when searching the layout.
    target.numberEstado = Utils.findRequiredViewAsType(source, R.id.pickerEstado, "field 'numberEstado'", NumberPicker.class);
    // contentResultEnv is bound from contentEnvResult and contentActa from contentEnvActa. Here
    // too the field names are not the ids.
    target.contentResultEnv = Utils.findRequiredViewAsType(source, R.id.contentEnvResult, "field 'contentResultEnv'", RelativeLayout.class);
    target.contentActa = Utils.findRequiredViewAsType(source, R.id.contentEnvActa, "field 'contentActa'", RelativeLayout.class);
    target.contentChangeEstado = Utils.findRequiredViewAsType(source, R.id.contentChangeEstado, "field 'contentChangeEstado'", RelativeLayout.class);
    // The photo picker is a DiscreteScrollView, a horizontally snapping list from an external
    // library, so the cast requires that exact class in the layout.
    target.pickerPhoto = Utils.findRequiredViewAsType(source, R.id.pickerPhoto, "field 'pickerPhoto'", DiscreteScrollView.class);
    target.contentModal = Utils.findRequiredViewAsType(source, R.id.contentModal, "field 'contentModal'", RelativeLayout.class);
    target.iconDelete = Utils.findRequiredViewAsType(source, R.id.iconDelete, "field 'iconDelete'", IconTextView.class);
    // imagenResult comes from the id imgResult, while the field named imgResult further down comes
    // from imgResultBtn. The two ImageViews must not be confused when changing either one.
    target.imagenResult = Utils.findRequiredViewAsType(source, R.id.imgResult, "field 'imagenResult'", ImageView.class);
    target.contentAnexo = Utils.findRequiredViewAsType(source, R.id.contentAnexo, "field 'contentAnexo'", RelativeLayout.class);
    // The description names both a field and a method, so an error message points at both uses of
    // this id if the view is missing.
    view = Utils.findRequiredView(source, R.id.iconMicro, "field 'iconMicro' and method 'onClickIconTitulo'");
    // castView checks the already found view against IconTextView and stores it; a view of another
    // class under this id fails here rather than at first use.
    target.iconMicro = Utils.castView(view, R.id.iconMicro, "field 'iconMicro'", IconTextView.class);
    // Kept so unbind can detach this listener after the fragment field iconMicro has been nulled.
    iconMicroClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // debounced, so a fast double tap does not call the fragment handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so the view keeps the
        // fragment reachable until unbind replaces the listener with null.
        target.onClickIconTitulo();
      }
    });
    // The annex text is an EditText, unlike the result labels nearby, so the fragment can read
    // what the user typed from this field.
    target.txtAnexo = Utils.findRequiredViewAsType(source, R.id.txtAnexo, "field 'txtAnexo'", EditText.class);
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.txtResult, "field 'txtResult'", TextView.class);
    target.contentBolitas = Utils.findRequiredViewAsType(source, R.id.contentBolitas, "field 'contentBolitas'", RelativeLayout.class);
    // The progress view comes from an external speech library and sits next to the microphone icon
    // bound above.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpeechProgressView.class);
    // The validation button for the result is both stored and clickable; its handler is
    // onClickValidar, not a method named after the button.
    view = Utils.findRequiredView(source, R.id.btnValidarResult, "field 'btnValidarResult' and method 'onClickValidar'");
    target.btnValidarResult = Utils.castView(view, R.id.btnValidarResult, "field 'btnValidarResult'", TextView.class);
    btnValidarResultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickValidar();
      }
    });
    // The partial result button calls onClickActualizarResult; as with the other handlers, the
    // fragment method takes no arguments and the clicked view p0 is ignored.
    view = Utils.findRequiredView(source, R.id.btnResultParcial, "field 'btnResultParcial' and method 'onClickActualizarResult'");
    target.btnResultParcial = Utils.castView(view, R.id.btnResultParcial, "field 'btnResultParcial'", TextView.class);
    btnResultParcialClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActualizarResult();
      }
    });
    // iconDirecto is declared as a TextView, so the layout view under this id must be a TextView
    // or a subclass of it.
    target.iconDirecto = Utils.findRequiredViewAsType(source, R.id.iconDirecto, "field 'iconDirecto'", TextView.class);
    // The three set buttons are RelativeLayout containers, each with its own handler; their labels
    // are bound separately as textBtnSet1 to textBtnSet3 just below.
    view = Utils.findRequiredView(source, R.id.btnSet1, "field 'btnSet1' and method 'onClickBtnSet1'");
    target.btnSet1 = Utils.castView(view, R.id.btnSet1, "field 'btnSet1'", RelativeLayout.class);
    btnSet1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSet1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSet2, "field 'btnSet2' and method 'onClickBtnSet2'");
    target.btnSet2 = Utils.castView(view, R.id.btnSet2, "field 'btnSet2'", RelativeLayout.class);
    btnSet2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSet2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSet3, "field 'btnSet3' and method 'onClickBtnSet3'");
    target.btnSet3 = Utils.castView(view, R.id.btnSet3, "field 'btnSet3'", RelativeLayout.class);
    btnSet3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSet3();
      }
    });
    // These labels are the text inside the set buttons bound above, so the fragment can change the
    // captions without touching the clickable containers.
    target.textBtnSet1 = Utils.findRequiredViewAsType(source, R.id.textBtnSet1, "field 'textBtnSet1'", TextView.class);
    target.textBtnSet2 = Utils.findRequiredViewAsType(source, R.id.textBtnSet2, "field 'textBtnSet2'", TextView.class);
    target.textBtnSet3 = Utils.findRequiredViewAsType(source, R.id.textBtnSet3, "field 'textBtnSet3'", TextView.class);
    target.contentSetPlaya = Utils.findRequiredViewAsType(source, R.id.contentSetPlaya, "field 'contentSetPlaya'", LinearLayout.class);
    // The five action containers come from the generic ids btn1 to btn5 in order: result, photos,
    // status, report sheet and information.
    target.contentBtnResult = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'contentBtnResult'", RelativeLayout.class);
    target.contentBtnFotos = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'contentBtnFotos'", RelativeLayout.class);
    target.contentBtnEstado = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'contentBtnEstado'", RelativeLayout.class);
    target.contentBtnActa = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'contentBtnActa'", RelativeLayout.class);
    target.contentBtnInforme = Utils.findRequiredViewAsType(source, R.id.btn5, "field 'contentBtnInforme'", RelativeLayout.class);
    target.imgActa = Utils.findRequiredViewAsType(source, R.id.imgActa, "field 'imgActa'", ImageView.class);
    target.imgCamara = Utils.findRequiredViewAsType(source, R.id.imgCamara, "field 'imgCamara'", ImageView.class);
    target.imgEstado = Utils.findRequiredViewAsType(source, R.id.imgEstado, "field 'imgEstado'", ImageView.class);
    // This is the image inside the result action button (id imgResultBtn), not the result image
    // bound earlier as imagenResult.
    target.imgResult = Utils.findRequiredViewAsType(source, R.id.imgResultBtn, "field 'imgResult'", ImageView.class);
    target.imgInforme = Utils.findRequiredViewAsType(source, R.id.imgInforme, "field 'imgInforme'", ImageView.class);
    target.txtResultBtn = Utils.findRequiredViewAsType(source, R.id.txtResultBtn, "field 'txtResultBtn'", TextView.class);
    target.txtCamara = Utils.findRequiredViewAsType(source, R.id.txtCamara, "field 'txtCamara'", TextView.class);
    target.txtDanger = Utils.findRequiredViewAsType(source, R.id.txtDanger, "field 'txtDanger'", TextView.class);
    target.txtNotepad = Utils.findRequiredViewAsType(source, R.id.txtNotepad, "field 'txtNotepad'", TextView.class);
    // Minute and second labels of the timer; the buttons that change the values are bound near the
    // end of the constructor.
    target.txtMinuto = Utils.findRequiredViewAsType(source, R.id.txtMinuto, "field 'txtMinuto'", TextView.class);
    target.txtSegundos = Utils.findRequiredViewAsType(source, R.id.txtSegundos, "field 'txtSegundos'", TextView.class);
    // The view with id iconTimer is stored as cardPlayPause and must be a CardView, even though
    // its id suggests an icon. A tap on it runs onClickTimer.
    view = Utils.findRequiredView(source, R.id.iconTimer, "field 'cardPlayPause' and method 'onClickTimer'");
    target.cardPlayPause = Utils.castView(view, R.id.iconTimer, "field 'cardPlayPause'", CardView.class);
    iconTimerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimer();
      }
    });
    // The image inside the play and pause card; the fragment can swap its drawable while the card
    // itself stays the click target.
    target.imgPlayPause = Utils.findRequiredViewAsType(source, R.id.imgPlayPause, "field 'imgPlayPause'", ImageView.class);
    target.contentTimer = Utils.findRequiredViewAsType(source, R.id.contentTimer, "field 'contentTimer'", ConstraintLayout.class);
    // Start of the block for the four-part score layout: a description label, two pickers and one
    // card with local and visitor labels per part.
    target.miniBalonmanoConstraintLayout = Utils.findRequiredViewAsType(source, R.id.miniBalonmanoConstraintLayout, "field 'miniBalonmanoConstraintLayout'", ConstraintLayout.class);
    target.descPartesTextView = Utils.findRequiredViewAsType(source, R.id.descPartesTextView, "field 'descPartesTextView'", TextView.class);
    // The pickers are stored as pickerMiniLocal and pickerMiniVisitante but use ids
    // resultLocalNumberPicker and resultVisitanteNumberPicker.
    target.pickerMiniLocal = Utils.findRequiredViewAsType(source, R.id.resultLocalNumberPicker, "field 'pickerMiniLocal'", NumberPicker.class);
    target.pickerMiniVisitante = Utils.findRequiredViewAsType(source, R.id.resultVisitanteNumberPicker, "field 'pickerMiniVisitante'", NumberPicker.class);
    // Each part card has a local and a visitor text view; parts 1 to 4 follow the same pattern, so
    // adding a part means adding three lookups here and three nulls in unbind.
    target.parte1CardView = Utils.findRequiredViewAsType(source, R.id.parte1CardView, "field 'parte1CardView'", CardView.class);
    target.parte1LocalTextView = Utils.findRequiredViewAsType(source, R.id.parte1LocalTextView, "field 'parte1LocalTextView'", TextView.class);
    target.parte1VisitanteTextView = Utils.findRequiredViewAsType(source, R.id.parte1VisitanteTextView, "field 'parte1VisitanteTextView'", TextView.class);
    target.parte2CardView = Utils.findRequiredViewAsType(source, R.id.parte2CardView, "field 'parte2CardView'", CardView.class);
    target.parte2LocalTextView = Utils.findRequiredViewAsType(source, R.id.parte2LocalTextView, "field 'parte2LocalTextView'", TextView.class);
    target.parte2VisitanteTextView = Utils.findRequiredViewAsType(source, R.id.parte2VisitanteTextView, "field 'parte2VisitanteTextView'", TextView.class);
    target.parte3CardView = Utils.findRequiredViewAsType(source, R.id.parte3CardView, "field 'parte3CardView'", CardView.class);
    target.parte3LocalTextView = Utils.findRequiredViewAsType(source, R.id.parte3LocalTextView, "field 'parte3LocalTextView'", TextView.class);
    target.parte3VisitanteTextView = Utils.findRequiredViewAsType(source, R.id.parte3VisitanteTextView, "field 'parte3VisitanteTextView'", TextView.class);
    target.parte4CardView = Utils.findRequiredViewAsType(source, R.id.parte4CardView, "field 'parte4CardView'", CardView.class);
    target.parte4LocalTextView = Utils.findRequiredViewAsType(source, R.id.parte4LocalTextView, "field 'parte4LocalTextView'", TextView.class);
    target.parte4VisitanteTextView = Utils.findRequiredViewAsType(source, R.id.parte4VisitanteTextView, "field 'parte4VisitanteTextView'", TextView.class);
    // From here on, views are wired only to handlers and no field is set on the fragment; the
    // description therefore names only the method.
    view = Utils.findRequiredView(source, R.id.btnValidarSet, "method 'onClickValidarSet'");
    btnValidarSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickValidarSet();
      }
    });
    // Closing the set modal goes through onClickCloseSet, which is distinct from onClickClose used
    // for the general modal below.
    view = Utils.findRequiredView(source, R.id.iconCloseModalSet, "method 'onClickCloseSet'");
    iconCloseModalSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseSet();
      }
    });
    // Each of the six set score containers, three local and three visitor, has its own handler,
    // one per set and side, so the fragment knows which score was tapped without inspecting the
    // view.
    view = Utils.findRequiredView(source, R.id.contentTxtSetLocal1, "method 'onClickSetLocal1'");
    contentTxtSetLocal1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetLocal1();
      }
    });
    view = Utils.findRequiredView(source, R.id.contentTxtSetLocal2, "method 'onClickSetLocal2'");
    contentTxtSetLocal2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetLocal2();
      }
    });
    view = Utils.findRequiredView(source, R.id.contentTxtSetLocal3, "method 'onClickSetLocal3'");
    contentTxtSetLocal3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetLocal3();
      }
    });
    // Visitor side of the same set containers, again one handler per set.
    view = Utils.findRequiredView(source, R.id.contentTxtSetVis1, "method 'onClickSetVis1'");
    contentTxtSetVis1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetVis1();
      }
    });
    view = Utils.findRequiredView(source, R.id.contentTxtSetVis2, "method 'onClickSetVis2'");
    contentTxtSetVis2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetVis2();
      }
    });
    view = Utils.findRequiredView(source, R.id.contentTxtSetVis3, "method 'onClickSetVis3'");
    contentTxtSetVis3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetVis3();
      }
    });
    // This button validates the report sheet through onClickActa.
    view = Utils.findRequiredView(source, R.id.btnValidarActa, "method 'onClickActa'");
    btnValidarActaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActa();
      }
    });
    // Confirms the status chosen in numberEstado; the handler reads the picker through the
    // fragment field bound earlier.
    view = Utils.findRequiredView(source, R.id.btnValidarEstado, "method 'onClickValidarEstado'");
    btnValidarEstadoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickValidarEstado();
      }
    });
    // Adds an image; the photo list bound above as pickerPhoto is separate and not touched here.
    view = Utils.findRequiredView(source, R.id.btnAddImagen, "method 'onClickAddImagen'");
    btnAddImagenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddImagen();
      }
    });
    // Closes the general modal through onClickClose.
    view = Utils.findRequiredView(source, R.id.iconClose, "method 'onClickClose'");
    iconCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    // The two annex buttons map to onClickBtnAnexo and onClickBtnCancelAnexo.
    view = Utils.findRequiredView(source, R.id.btnValidarAnexo, "method 'onClickBtnAnexo'");
    btnValidarAnexoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnAnexo();
      }
    });
    // Cancel path for the annex text entered in txtAnexo.
    view = Utils.findRequiredView(source, R.id.btnCancelarAnexo, "method 'onClickBtnCancelAnexo'");
    btnCancelarAnexoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCancelAnexo();
      }
    });
    // Timer adjustment: the view txtMaxMin calls onClickMinMax.
    view = Utils.findRequiredView(source, R.id.txtMaxMin, "method 'onClickMinMax'");
    txtMaxMinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMinMax();
      }
    });
    // The view txtMaxSeg calls onClickMinSeg, and the view txtMinSeg further down calls
    // onClickMenSeg. Id names and handler names do not line up, so check this mapping before
    // renaming either side.
    view = Utils.findRequiredView(source, R.id.txtMaxSeg, "method 'onClickMinSeg'");
    txtMaxSegClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMinSeg();
      }
    });
    // The view txtMenMin calls onClickMenMin.
    view = Utils.findRequiredView(source, R.id.txtMenMin, "method 'onClickMenMin'");
    txtMenMinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenMin();
      }
    });
    // The view txtMinSeg calls onClickMenSeg.
    view = Utils.findRequiredView(source, R.id.txtMinSeg, "method 'onClickMenSeg'");
    txtMinSegClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenSeg();
      }
    });
    // The timer send card calls onClickSync.
    view = Utils.findRequiredView(source, R.id.cardEnvTimer, "method 'onClickSync'");
    cardEnvTimerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSync();
      }
    });

    // Resources come from the context of the root view, so the values below follow that context's
    // configuration at bind time and are read once, not again later.
    Resources res = source.getContext().getResources();
    // getDimension returns the size in pixels for the current screen density as a float, for
    // example a value in sp scaled by density and font scale, ready to pass to pixel-based text
    // size calls.
    target.textSize25 = res.getDimension(R.dimen.ts25);
    target.textSize15 = res.getDimension(R.dimen.ts15);
    // Plain strings are copied into fields so the fragment can use them without a context later;
    // unbind does not clear them.
    target.strCancelar = res.getString(R.string.cancelar);
    target.strGaleria = res.getString(R.string.galeria);
    target.strCamara = res.getString(R.string.camara);
    target.strTituCamara = res.getString(R.string.titu_camara);
    // Messages for a successful update, a missing photo, a validated report sheet and a missing
    // result are read here once, like the labels above.
    target.updateOK = res.getString(R.string.text_actualizado_ok);
    target.errorFoto = res.getString(R.string.error_no_foto);
    target.actaOk = res.getString(R.string.text_acta_ok);
    target.errorNoResult = res.getString(R.string.error_no_result);
  }

  /**
   * Releases what the constructor set up. After this the fragment's view fields are null, so any
   * code that runs later, such as a delayed callback, must check them first.
   */
  @Override
  public void unbind() {
    // Copied into a local variable so the field can be cleared before the work below, while the
    // fragment is still reachable through the local.
    PartidoFragment target = this.target;
    // A second call finds target null and throws, so the fragment must call unbind exactly once
    // for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first ensures a repeated call fails even if a later step throws part way
    // through.
    this.target = null;

    // Only view fields are nulled; the dimension and string fields set at the end of the
    // constructor keep their values.
    target.imgLocalCalendar = null;
    target.imgVisCalendar = null;
    target.visNameTextView = null;
    target.localNameTextView = null;
    target.txtResultadoLocal = null;
    target.txtResultadoVis = null;
    target.sepResult = null;
    target.txtFecha = null;
    target.txtCategoria = null;
    target.contentEnvNormal = null;
    target.contentEnvPlaya = null;
    target.imgLocalPlaya = null;
    target.imgVisPlaya = null;
    target.txtSet1Local = null;
    target.txtSet2Local = null;
    target.txtSet3Local = null;
    target.txtSet1Vis = null;
    target.txtSet2Vis = null;
    target.txtSet3Vis = null;
    target.contentModalSet = null;
    target.txtTituModalSet = null;
    target.txtLocalEnvPlaya = null;
    target.txtVisEnvPlaya = null;
    target.numberSet = null;
    target.numberLocal = null;
    target.numberVis = null;
    target.numberEstado = null;
    target.contentResultEnv = null;
    target.contentActa = null;
    target.contentChangeEstado = null;
    target.pickerPhoto = null;
    target.contentModal = null;
    target.iconDelete = null;
    target.imagenResult = null;
    target.contentAnexo = null;
    // Views that were both stored and given a listener are nulled here and cleared of their
    // listener below; both steps are needed to drop every reference.
    target.iconMicro = null;
    target.txtAnexo = null;
    target.txtResult = null;
    target.contentBolitas = null;
    target.progress = null;
    target.btnValidarResult = null;
    target.btnResultParcial = null;
    target.iconDirecto = null;
    target.btnSet1 = null;
    target.btnSet2 = null;
    target.btnSet3 = null;
    target.textBtnSet1 = null;
    target.textBtnSet2 = null;
    target.textBtnSet3 = null;
    target.contentSetPlaya = null;
    target.contentBtnResult = null;
    target.contentBtnFotos = null;
    target.contentBtnEstado = null;
    target.contentBtnActa = null;
    target.contentBtnInforme = null;
    target.imgActa = null;
    target.imgCamara = null;
    target.imgEstado = null;
    target.imgResult = null;
    target.imgInforme = null;
    target.txtResultBtn = null;
    target.txtCamara = null;
    target.txtDanger = null;
    target.txtNotepad = null;
    target.txtMinuto = null;
    target.txtSegundos = null;
    // The field name differs from the id here, since the CardView under id iconTimer is cleared
    // through cardPlayPause.
    target.cardPlayPause = null;
    target.imgPlayPause = null;
    target.contentTimer = null;
    target.miniBalonmanoConstraintLayout = null;
    target.descPartesTextView = null;
    target.pickerMiniLocal = null;
    target.pickerMiniVisitante = null;
    target.parte1CardView = null;
    target.parte1LocalTextView = null;
    target.parte1VisitanteTextView = null;
    target.parte2CardView = null;
    target.parte2LocalTextView = null;
    target.parte2VisitanteTextView = null;
    target.parte3CardView = null;
    target.parte3LocalTextView = null;
    target.parte3VisitanteTextView = null;
    target.parte4CardView = null;
    target.parte4LocalTextView = null;
    target.parte4VisitanteTextView = null;

    // Setting the listener to null removes the anonymous listener that captured the fragment, so a
    // view that lives on, for example in a retained hierarchy, no longer holds the fragment. The
    // saved view reference is then dropped.
    iconMicroClickView.setOnClickListener(null);
    iconMicroClickView = null;
    btnValidarResultClickView.setOnClickListener(null);
    btnValidarResultClickView = null;
    btnResultParcialClickView.setOnClickListener(null);
    btnResultParcialClickView = null;
    btnSet1ClickView.setOnClickListener(null);
    btnSet1ClickView = null;
    btnSet2ClickView.setOnClickListener(null);
    btnSet2ClickView = null;
    btnSet3ClickView.setOnClickListener(null);
    btnSet3ClickView = null;
    iconTimerClickView.setOnClickListener(null);
    iconTimerClickView = null;
    btnValidarSetClickView.setOnClickListener(null);
    btnValidarSetClickView = null;
    iconCloseModalSetClickView.setOnClickListener(null);
    iconCloseModalSetClickView = null;
    contentTxtSetLocal1ClickView.setOnClickListener(null);
    contentTxtSetLocal1ClickView = null;
    contentTxtSetLocal2ClickView.setOnClickListener(null);
    contentTxtSetLocal2ClickView = null;
    contentTxtSetLocal3ClickView.setOnClickListener(null);
    contentTxtSetLocal3ClickView = null;
    contentTxtSetVis1ClickView.setOnClickListener(null);
    contentTxtSetVis1ClickView = null;
    contentTxtSetVis2ClickView.setOnClickListener(null);
    contentTxtSetVis2ClickView = null;
    contentTxtSetVis3ClickView.setOnClickListener(null);
    contentTxtSetVis3ClickView = null;
    btnValidarActaClickView.setOnClickListener(null);
    btnValidarActaClickView = null;
    btnValidarEstadoClickView.setOnClickListener(null);
    btnValidarEstadoClickView = null;
    btnAddImagenClickView.setOnClickListener(null);
    btnAddImagenClickView = null;
    iconCloseClickView.setOnClickListener(null);
    iconCloseClickView = null;
    btnValidarAnexoClickView.setOnClickListener(null);
    btnValidarAnexoClickView = null;
    btnCancelarAnexoClickView.setOnClickListener(null);
    btnCancelarAnexoClickView = null;
    txtMaxMinClickView.setOnClickListener(null);
    txtMaxMinClickView = null;
    txtMaxSegClickView.setOnClickListener(null);
    txtMaxSegClickView = null;
    txtMenMinClickView.setOnClickListener(null);
    txtMenMinClickView = null;
    txtMinSegClickView.setOnClickListener(null);
    txtMinSegClickView = null;
    // Last listener to release; after this the binder holds no views and no fragment.
    cardEnvTimerClickView.setOnClickListener(null);
    cardEnvTimerClickView = null;
  }
}
