/*
 * Drives the screen where a referee records one match, taken from RESTHelper: it shows teams, date
 * and score, and lets the user enter the result, change the match state, attach cropped photos
 * that enviarActa uploads, and dictate an annex by voice. Three kinds of match share the same
 * fields: a normal match with two totals, a beach match scored by up to three sets with a live
 * mode and a local countdown, and a mini match scored by four parts that are turned into points.
 * User actions call RESTHelper with the stored user id and token, and RESTHelper answers through
 * the listener methods implemented here, which hide the loading overlay and show either a success
 * toast or a retry dialog. Camera, gallery and speech only start when a CameraCall, GaleryCall or
 * AudioCall event arrives on the default EventBus, which the fragment receives between onStart and
 * onStop. onViewCreated must run before any click handler, because it sets match, the preferences
 * and the scores those handlers read.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.joanzapata.iconify.widget.IconTextView;
import com.shawnlin.numberpicker.NumberPicker;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import com.yarolegovich.lovelydialog.LovelyCustomDialog;

import es.dmoral.toasty.Toasty;
import es.velvenex.misquadarbitros.GlideApp;
import es.velvenex.misquadarbitros.MainActivity;
import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.ConstantsHelper;
import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMActualizarListener;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMEstado;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMPartidoLiveListener;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMPlayPausePlayaListener;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMenviarActaListener;
import es.velvenex.misquadarbitros.helpers.interfaces.DeleteImagenListener;
import es.velvenex.misquadarbitros.helpers.pojos.AudioCall;
import es.velvenex.misquadarbitros.helpers.pojos.CameraCall;
import es.velvenex.misquadarbitros.helpers.pojos.GaleryCall;
import es.velvenex.misquadarbitros.helpers.pojos.Match;
import es.velvenex.misquadarbitros.module.adapter.ImagenesAdapter;
import es.velvenex.misquadarbitros.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.gotev.speech.GoogleVoiceTypingDisabledException;
import net.gotev.speech.Speech;
import net.gotev.speech.SpeechDelegate;
import net.gotev.speech.SpeechRecognitionNotAvailable;
import net.gotev.speech.SpeechUtil;
import net.gotev.speech.ui.SpeechProgressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements every RESTHelper callback interface it uses plus SpeechDelegate, so each request
 * passes this (or PartidoFragment.this inside dialog listeners) and each answer comes back to the
 * methods of this same instance.
 */
public class PartidoFragment extends Fragment implements ArbitrosRFEBMActualizarListener, ArbitrosRFEBMPartidoLiveListener, DeleteImagenListener, ArbitrosRFEBMenviarActaListener, ArbitrosRFEBMPlayPausePlayaListener, ArbitrosRFEBMEstado, SpeechDelegate {
    // parámetro de inicialización del fragment
    public static String PARAM_POS = "position";
    /**
     * Host activity saved in onAttach. It is the context for Glide, toasts and dialogs, and every
     * cast to MainActivity below assumes the host is that class.
     */
    private Activity act;
    /**
     * User credentials read from preferences in onViewCreated and passed to every RESTHelper call;
     * an id of 0 or a null token counts as not logged in.
     */
    Long idUsuario;
    String tokenUruario;
    @BindView(R.id.sepResult)
    TextView sepResult;
    @BindView(R.id.textResultadoLocal)
    TextView txtResultadoLocal;
    @BindView(R.id.textResultadoVis)
    TextView txtResultadoVis;
    @BindView(R.id.localTeamNameTextView)
    TextView localNameTextView;
    @BindView(R.id.visTeamNameTextView)
    TextView visNameTextView;
    @BindView(R.id.txtFechaPartido)
    TextView txtFecha;
    @BindView(R.id.txtCategoria)
    TextView txtCategoria;
    @BindView(R.id.numberResultLocal)
    NumberPicker numberLocal;
    @BindView(R.id.numberResultVis)
    NumberPicker numberVis;
    @BindView(R.id.imgResultBtn)
    ImageView imgResult;
    @BindView(R.id.imgCamara)
    ImageView imgCamara;
    @BindView(R.id.imgInforme)
    ImageView imgInforme;
    @BindView(R.id.imgEstado)
    ImageView imgEstado;
    @BindView(R.id.imgActa)
    ImageView imgActa;
    @BindView(R.id.imgLocalCalendar)
    ImageView imgLocalCalendar;
    @BindView(R.id.imgVisCalendar)
    ImageView imgVisCalendar;

    @BindView(R.id.imgLocalPlaya)
    ImageView imgLocalPlaya;
    @BindView(R.id.imgVisPlaya)
    ImageView imgVisPlaya;

    @BindView(R.id.contentModal)
    RelativeLayout contentModal;
    @BindView(R.id.imgResult)
    ImageView imagenResult;
    @BindView(R.id.iconDelete)
    IconTextView iconDelete;
    @BindView(R.id.contentChangeEstado)
    RelativeLayout contentChangeEstado;
    @BindView(R.id.contentEnvResult)
    RelativeLayout contentResultEnv;
    @BindView(R.id.contentModalSet)
    RelativeLayout contentModalSet;
    @BindView(R.id.contentEnvActa)
    RelativeLayout contentActa;
    @BindView(R.id.txtResultBtn)
    TextView txtResultBtn;
    @BindView(R.id.txtCamara)
    TextView txtCamara;
    @BindView(R.id.txtDanger)
    TextView txtDanger;
    @BindView(R.id.txtNotepad)
    TextView txtNotepad;
    @BindView(R.id.pickerPhoto)
    DiscreteScrollView pickerPhoto;
    /**
     * Cropped photo URIs in the order they were added. Its size gives the index for the next file
     * name, and enviarActa uploads the whole list. It is replaced by a new empty list on the first
     * resume and after a successful upload.
     */
    List<Uri> uriList = new ArrayList<>();
    @BindView(R.id.pickerEstado)
    NumberPicker numberEstado;
    @BindView(R.id.numberSet)
    NumberPicker numberSet;
    @BindString(R.string.text_acta_ok)
    String actaOk;
    @BindString(R.string.text_actualizado_ok)
    String updateOK;
    @BindString(R.string.error_no_result)
    String errorNoResult;
    @BindString(R.string.error_no_foto)
    String errorFoto;
    @BindView(R.id.contentEnvNormal)
    RelativeLayout contentEnvNormal;
    @BindView(R.id.contentEnvPlaya)
    RelativeLayout contentEnvPlaya;
    @BindView(R.id.txtLocalEnvPlaya)
    TextView txtLocalEnvPlaya;
    @BindView(R.id.txtVisEnvPlaya)
    TextView txtVisEnvPlaya;
    @BindView(R.id.contentSetPlaya)
    LinearLayout contentSetPlaya;
    @BindView(R.id.txtSet1Local)
    TextView txtSet1Local;
    @BindView(R.id.textBtnSet1)
    TextView textBtnSet1;
    @BindView(R.id.btnSet1)
    RelativeLayout btnSet1;
    @BindView(R.id.txtSet2Local)
    TextView txtSet2Local;
    @BindView(R.id.textBtnSet2)
    TextView textBtnSet2;
    @BindView(R.id.btnSet2)
    RelativeLayout btnSet2;
    @BindView(R.id.txtSet3Local)
    TextView txtSet3Local;
    @BindView(R.id.textBtnSet3)
    TextView textBtnSet3;
    @BindView(R.id.btnSet3)
    RelativeLayout btnSet3;
    @BindString(R.string.cancelar)
    String strCancelar;
    @BindString(R.string.camara)
    String strCamara;
    @BindString(R.string.galeria)
    String strGaleria;
    @BindString(R.string.titu_camara)
    String strTituCamara;
    /**
     * Folder named after the app on external storage, set in onResume. Copies of cropped photos
     * are written here, and the folder is emptied on the first resume and after a successful
     * upload.
     */
    File imagesFolder = null;
    // identificador del modal de set. Utilizado para saber el 1º, 2º o 3º set, asi como si es el local o visitante.
    private int idSelectedSet = 0;
    /**
     * Pending value from the set picker. It becomes a set score only when onClickValidarSet runs,
     * so closing the modal without confirming changes no score.
     */
    private int valorSet = 0;

    /**
     * Values of idSelectedSet: 0 to 2 are sets 1 to 3 of the home team and 3 to 5 are the same
     * sets of the visitor; onClickValidarSet switches on them.
     */
    private final int PARAM_SET_1L=0;
    private final int PARAM_SET_2L=1;
    private final int PARAM_SET_3L=2;
    private final int PARAM_SET_1V=3;
    private final int PARAM_SET_2V=4;
    private final int PARAM_SET_3V=5;

    @BindView(R.id.txtSet1Vis)
    TextView txtSet1Vis;
    @BindView(R.id.txtSet2Vis)
    TextView txtSet2Vis;
    @BindView(R.id.txtSet3Vis)
    TextView txtSet3Vis;
    @BindView(R.id.txtTituModalSet)
    TextView txtTituModalSet;
    @BindView(R.id.btnResultParcial)
    TextView btnResultParcial;
    @BindView(R.id.iconDirecto)
    TextView iconDirecto;
    @BindView(R.id.contentBolitas)
    RelativeLayout contentBolitas;
    @BindView(R.id.progress)
    SpeechProgressView progress;
    @BindView(R.id.iconMicro)
    IconTextView iconMicro;
    @BindView(R.id.contentAnexo)
    RelativeLayout contentAnexo;
    @BindView(R.id.txtAnexo)
    EditText txtAnexo;
    @BindView(R.id.txtResult)
    TextView txtResult;
    @BindView(R.id.txtMinuto)
    TextView txtMinuto;
    @BindView(R.id.txtSegundos)
    TextView txtSegundos;
    @BindView(R.id.imgPlayPause)
    ImageView imgPlayPause;
    @BindView(R.id.contentTimer)
    ConstraintLayout contentTimer;
    @BindView(R.id.iconTimer)
    CardView cardPlayPause;
    @BindDimen(R.dimen.ts15)
    float textSize15;
    @BindDimen(R.dimen.ts25)
    float textSize25;
    @BindView(R.id.resultLocalNumberPicker)
    NumberPicker pickerMiniLocal;
    @BindView(R.id.resultVisitanteNumberPicker)
    NumberPicker pickerMiniVisitante;
    @BindView(R.id.parte1CardView)
    CardView parte1CardView;
    @BindView(R.id.parte2CardView)
    CardView parte2CardView;
    @BindView(R.id.parte3CardView)
    CardView parte3CardView;
    @BindView(R.id.parte4CardView)
    CardView parte4CardView;
    @BindView(R.id.parte1LocalTextView)
    TextView parte1LocalTextView;
    @BindView(R.id.parte1VisitanteTextView)
    TextView parte1VisitanteTextView;
    @BindView(R.id.parte2LocalTextView)
    TextView parte2LocalTextView;
    @BindView(R.id.parte2VisitanteTextView)
    TextView parte2VisitanteTextView;
    @BindView(R.id.parte3LocalTextView)
    TextView parte3LocalTextView;
    @BindView(R.id.parte3VisitanteTextView)
    TextView parte3VisitanteTextView;
    @BindView(R.id.parte4LocalTextView)
    TextView parte4LocalTextView;
    @BindView(R.id.parte4VisitanteTextView)
    TextView parte4VisitanteTextView;
    @BindView(R.id.descPartesTextView)
    TextView descPartesTextView;
    @BindView(R.id.btnValidarResult)
    TextView btnValidarResult;
    @BindView(R.id.miniBalonmanoConstraintLayout)
    ConstraintLayout miniBalonmanoConstraintLayout;

    /**
     * Initial tab index taken from the arguments and passed to changeIconBotonera at the end of
     * onViewCreated; it stays 0 when no argument was given.
     */
    private int position = 0;
    private Match match;
    private SharedPreferences squadPref;
    /**
     * Totals of a normal match, set by the pickers or parsed from the stored result. The photo
     * button refuses to open while both are 0.
     */
    private int resultLocal = 0;
    private int resultVis = 0;
    /**
     * Per set scores for a beach match, or per part scores for a mini match. For beach matches
     * null means the set has not been started or entered, and the live buttons, the set count and
     * validation all test for it.
     */
    private Integer resultLocal1 = null;
    private Integer resultVis1 = null;
    private Integer resultLocal2 = null;
    private Integer resultVis2 = null;
    private Integer resultLocal3 = null;
    private Integer resultVis3 = null;
    private Integer resultLocal4 = null;
    private Integer resultVis4 = null;

    /**
     * Values of valorParte. 0 means no part card is selected, so a picker change stores nothing in
     * any part.
     */
    private final int PARTE_1 = 1;
    private final int PARTE_2 = 2;
    private final int PARTE_3 = 3;
    private final int PARTE_4 = 4;
    private int valorParte = 0;

    /**
     * State word sent by the last onClickValidarEstado. It is kept so estadoKO can resend the same
     * word and estadoOK can show it.
     */
    private String resultEstado = "";
    /**
     * Annex text sent with every result request. It starts from the match's own annex when the
     * match has one, and the annex editor overwrites it.
     */
    private String anexo = "";
    /**
     * Becomes true after the first onResume. Returning from the camera, gallery or crop activities
     * also resumes the fragment, and this flag stops those returns from wiping the photos taken so
     * far.
     */
    private boolean onResume = false;
    private boolean isLive = false;

    /**
     * Remaining set time in milliseconds, where 600000 is 10:00. The countdown subtracts 1000 per
     * tick and the manual buttons keep it within 0 to 600000.
     */
    private long timer = 600000;
    private boolean isPlaying = false;
    /**
     * File URI of the photo the camera is asked to write, kept so request code 2 in
     * onActivityResult can crop it.
     */
    Uri uriResult = null;
    /**
     * The single pending countdown tick and the handler that runs it. timerPlaya removes the old
     * tick before posting a new one, and pausing, ending a set and onDestroy remove it too.
     */
    private Runnable runnable = null;
    private Handler handler = null;

    public PartidoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param pos parameter 1.
     * @return A new instance of fragment PartidoFragment.
     */

    public static PartidoFragment newInstance(int pos) {
        // The position goes into the arguments bundle, which onCreate reads back; a fragment made
        // with the empty constructor keeps position 0.
        PartidoFragment fragment = new PartidoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putInt(PARAM_POS, pos);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was not built through newInstance, and position
        // then stays 0.
        if (getArguments() != null) {
            position = getArguments().getInt(PARAM_POS, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_partido, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first: every @BindView and @BindString field and every @OnClick
        // handler is null or inert until this call.
        ButterKnife.bind(this, view);
        // Preferences come from MainActivity; the same object also stores the per match live flag
        // read below.
        squadPref = ((MainActivity) act).getSquadPref();
        idUsuario = squadPref.getLong("Id", 0L);
        tokenUruario = squadPref.getString("Token", null);
        // Without a stored user id or token the activity is asked to load section 1.
        if (idUsuario == 0L || tokenUruario == null) {
            ((MainActivity) act).loadFragment(1);
        }
        // Takes the match RESTHelper currently holds; when it is null the whole per kind setup is
        // skipped.
        match = RESTHelper.getInstance().getPartido();
        // The countdown stays hidden unless activeDirectoPlaya later turns live mode on.
        contentTimer.setVisibility(View.GONE);
        // carga la información desde el objeto partido.
        if (match != null) {
            txtCategoria.setText(match.getCategoria());
            txtFecha.setText(ConstantsHelper.fechaFormat(match.getFecha()));
            localNameTextView.setText(ConstantsHelper.formatText(match.getLocal()));
            visNameTextView.setText(ConstantsHelper.formatText(match.getVisitante()));
            txtLocalEnvPlaya.setText(ConstantsHelper.formatText(match.getLocal()));
            txtVisEnvPlaya.setText(ConstantsHelper.formatText(match.getVisitante()));
            // resultado del partido si lo hubiera.
            if (match.getResultado_local() != null && match.getResultado_visitante() != null) {
                // Stored scores are strings and are parsed here; for example "24" and "22" become
                // 24 and 22, and the home total is then coloured as the larger.
                resultLocal = Integer.parseInt(match.getResultado_local());
                resultVis = Integer.parseInt(match.getResultado_visitante());
                setTextViewResult(resultLocal, resultVis);
            } else {
                txtResultadoLocal.setText("--");
                txtResultadoVis.setText("--");
            }
            // carga los escudos de los equipos
            GlideApp.with(act).load(match.getEscudo_local())
                    .error(R.drawable.club)
                    .circleCrop()
                    .into(imgLocalCalendar);
            GlideApp.with(act).load(match.getEscudo_visitante())
                    .error(R.drawable.club)
                    .circleCrop()
                    .into(imgVisCalendar);
            // inicializa los componentes a falso para que se muestren cuando cambien
            btnResultParcial.setVisibility(View.GONE);
            iconDirecto.setVisibility(View.GONE);
            // The live flag is stored under the match's id_partido as a string key, so a beach
            // match opens live again if the screen is reopened; updateOK removes the key.
            if(squadPref.getBoolean(""+match.getId_partido(), false)){
                isLive=true;
            }
            if (match.isPlaya()) {
                // This runs before the set fields are parsed below, so at this point its null
                // tests depend on the server results. When not live it fills the set fields with
                // 0, and the parsing below then overwrites them with parsed values or null.
                activeDirectoPlaya(isLive);
                if(!isLive){
                    // When the match is not live yet, the user chooses between going live and
                    // treating the match as finished.
                    new SweetAlertDialog(act, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getResources().getString(R.string.titulo_en_directo))
                            .setCancelButton(R.string.en_directo, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.cancel();
                                    // Going live sets the field, redraws in live mode and saves
                                    // the flag under the match key, so the choice survives
                                    // reopening the screen.
                                    isLive=true;
                                    activeDirectoPlaya(true);
                                    SharedPreferences.Editor editor = squadPref.edit();
                                    editor.putBoolean(""+match.getId_partido(), true);
                                    editor.apply();
                                }
                            })
                            .setConfirmButton(R.string.par_fin, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.cancel();
                                    // The other button leaves isLive false and redraws with it,
                                    // which hides the live controls and turns every null set score
                                    // into 0.
                                    activeDirectoPlaya(isLive);
                                }
                            })
                            .show();
                }
                // controlo lo que se vera en pantalla
                contentEnvNormal.setVisibility(View.GONE);
                contentEnvPlaya.setVisibility(View.VISIBLE);
                miniBalonmanoConstraintLayout.setVisibility(View.GONE);
                // Obtenemos las resultado de los sets que haya sino null
                resultLocal1 = match.getResultado_local() != null ? Integer.parseInt(match.getResultado_local()) : null;
                resultLocal2 = match.getResultado_local2() != null ? Integer.parseInt(match.getResultado_local2()) : null;
                resultLocal3 = match.getResultado_local3() != null ? Integer.parseInt(match.getResultado_local3()) : null;
                resultVis1 = match.getResultado_visitante() != null ? Integer.parseInt(match.getResultado_visitante()) : null;
                resultVis2 = match.getResultado_visitante2() != null ? Integer.parseInt(match.getResultado_visitante2()) : null;
                resultVis3 = match.getResultado_visitante3() != null ? Integer.parseInt(match.getResultado_visitante3()) : null;
                // Both cells of a set are filled together when both values exist. Otherwise the
                // home cell gets "--" here and the visitor cell gets it in the next group of
                // checks.
                if (match.getResultado_local() != null && match.getResultado_visitante() != null) {
                    // pintamos los marcadores de los sets
                    setTextViewResultSet(resultLocal1, resultVis1, txtSet1Local, txtSet1Vis);
                } else {
                    txtSet1Local.setText("--");
                }
                if (match.getResultado_local2() != null && match.getResultado_visitante2() != null) {
                    setTextViewResultSet(resultLocal2, resultVis2, txtSet2Local, txtSet2Vis);
                } else {
                    txtSet2Local.setText("--");
                }
                if (match.getResultado_local3() != null && match.getResultado_visitante3() != null) {
                    setTextViewResultSet(resultLocal3, resultVis3, txtSet3Local, txtSet3Vis);
                } else {
                    txtSet3Local.setText("--");
                }
                // pintamos los marcadores de los sets de los visitantes, sino "--"
                if (match.getResultado_visitante() != null && match.getResultado_local() != null) {
                    setTextViewResultSet(resultLocal1, resultVis1, txtSet1Local, txtSet1Vis);
                } else {
                    txtSet1Vis.setText("--");
                }
                if (match.getResultado_visitante2() != null && match.getResultado_local2() != null) {
                    setTextViewResultSet(resultLocal2, resultVis2, txtSet2Local, txtSet2Vis);
                } else {
                    txtSet2Vis.setText("--");
                }
                if (match.getResultado_visitante3() != null && match.getResultado_local3() != null) {
                    setTextViewResultSet(resultLocal3, resultVis3, txtSet3Local, txtSet3Vis);
                } else {
                    txtSet3Vis.setText("--");
                }
                // carga los escudos de los equipos
                GlideApp.with(act).load(match.getEscudo_local())
                        .error(R.drawable.club)
                        .circleCrop()
                        .into(imgLocalPlaya);
                GlideApp.with(act).load(match.getEscudo_visitante())
                        .error(R.drawable.club)
                        .circleCrop()
                        .into(imgVisPlaya);
                // bind para el numberPicker de los sets.
                numberSet.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int i, int i1) {
                        // guardamos el valor seleccionado del numberPicker en "valorSet" hasta que se valide el set.
                        valorSet = i1;
                    }
                });
                // calculamos el resultado de los sets obtenidos
                calcularResultPartidoPlaya();
            } else if(match.isMiniBalonmano != null &&  match.isMiniBalonmano.equalsIgnoreCase("1")){
                contentEnvNormal.setVisibility(View.GONE);
                contentEnvPlaya.setVisibility(View.GONE);
                miniBalonmanoConstraintLayout.setVisibility(View.VISIBLE);
                // Obtenemos las resultado de las partes que haya sino 0
                resultLocal1 = match.getResultado_local() != null ? Integer.parseInt(match.getResultado_local()) : 0;
                resultLocal2 = match.getResultado_local2() != null ? Integer.parseInt(match.getResultado_local2()) : 0;
                resultLocal3 = match.getResultado_local3() != null ? Integer.parseInt(match.getResultado_local3()) : 0;
                resultLocal4 = match.getResultado_local4() != null ? Integer.parseInt(match.getResultado_local4()) : 0;
                // Obtenemos las partes de los visitantes sino 0.
                resultVis1 = match.getResultado_visitante() != null ? Integer.parseInt(match.getResultado_visitante()) : 0;
                resultVis2 = match.getResultado_visitante2() != null ? Integer.parseInt(match.getResultado_visitante2()) : 0;
                resultVis3 = match.getResultado_visitante3() != null ? Integer.parseInt(match.getResultado_visitante3()) : 0;
                resultVis4 = match.getResultado_visitante4() != null ? Integer.parseInt(match.getResultado_visitante4()) : 0;
                // No part is selected yet, so the normal pickers and the part hint stay hidden
                // until a card is tapped.
                valorParte = 0;
                numberLocal.setVisibility(View.GONE);
                numberVis.setVisibility(View.GONE);
                descPartesTextView.setVisibility(View.GONE);
                // Draws each part card with its home and visitor scores and colours the higher
                // score.
                if(resultLocal1 != null){
                    setTextViewResultSet(resultLocal1, resultVis1, parte1LocalTextView, parte1VisitanteTextView);
                }else{
                    parte1LocalTextView.setText("-");
                    parte1VisitanteTextView.setText("-");
                }
                if(resultLocal2 != null){
                    setTextViewResultSet(resultLocal2, resultVis2, parte2LocalTextView, parte2VisitanteTextView);
                }else{
                    parte2LocalTextView.setText("-");
                    parte2VisitanteTextView.setText("-");
                }
                if(resultLocal3 != null){
                    setTextViewResultSet(resultLocal3, resultVis3, parte3LocalTextView, parte3VisitanteTextView);
                }else{
                    parte3LocalTextView.setText("-");
                    parte3VisitanteTextView.setText("-");
                }
                if(resultLocal4 != null){
                    setTextViewResultSet(resultLocal4, resultVis4, parte4LocalTextView, parte4VisitanteTextView);
                }else{
                    parte4LocalTextView.setText("-");
                    parte4VisitanteTextView.setText("-");
                }
                // Tapping a card loads that part's scores into the two mini pickers and points
                // valorParte at that part. It also shows the pickers and the hint with the part's
                // ordinal, and highlights only this card after resetting all four cards to the
                // plain colour.
                parte1CardView.setOnClickListener(v -> {
                    pickerMiniLocal.setValue(resultLocal1 != null ? resultLocal1 : 0);
                    pickerMiniVisitante.setValue(resultVis1 != null ? resultVis1 : 0);
                    descPartesTextView.setText(getResources().getString(R.string.desc_sel_parte_minibalonmano, "1ª"));
                    valorParte = PARTE_1;
                    cardViewPartesClear();
                    parte1CardView.setCardBackgroundColor(getResources().getColor(R.color.grey_500));
                    pickerMiniLocal.setVisibility(View.VISIBLE);
                    pickerMiniVisitante.setVisibility(View.VISIBLE);
                    descPartesTextView.setVisibility(View.VISIBLE);
                });
                parte2CardView.setOnClickListener(v -> {
                    pickerMiniLocal.setValue(resultLocal2 != null ? resultLocal2 : 0);
                    pickerMiniVisitante.setValue(resultVis2 != null ? resultVis2 : 0);
                    descPartesTextView.setText(getResources().getString(R.string.desc_sel_parte_minibalonmano, "2ª"));
                    valorParte = PARTE_2;
                    cardViewPartesClear();
                    parte2CardView.setCardBackgroundColor(getResources().getColor(R.color.grey_500));
                    pickerMiniLocal.setVisibility(View.VISIBLE);
                    pickerMiniVisitante.setVisibility(View.VISIBLE);
                    descPartesTextView.setVisibility(View.VISIBLE);
                });
                parte3CardView.setOnClickListener(v -> {
                    pickerMiniLocal.setValue(resultLocal3 != null ? resultLocal3 : 0);
                    pickerMiniVisitante.setValue(resultVis3 != null ? resultVis3 : 0);
                    descPartesTextView.setText(getResources().getString(R.string.desc_sel_parte_minibalonmano, "3ª"));
                    valorParte = PARTE_3;
                    cardViewPartesClear();
                    parte3CardView.setCardBackgroundColor(getResources().getColor(R.color.grey_500));
                    pickerMiniLocal.setVisibility(View.VISIBLE);
                    pickerMiniVisitante.setVisibility(View.VISIBLE);
                    descPartesTextView.setVisibility(View.VISIBLE);
                });
                parte4CardView.setOnClickListener(v -> {
                    pickerMiniLocal.setValue(resultLocal4 != null ? resultLocal4 : 0);
                    pickerMiniVisitante.setValue(resultVis4 != null ? resultVis4 : 0);
                    descPartesTextView.setText(getResources().getString(R.string.desc_sel_parte_minibalonmano, "4ª"));
                    valorParte = PARTE_4;
                    cardViewPartesClear();
                    parte4CardView.setCardBackgroundColor(getResources().getColor(R.color.grey_500));
                    pickerMiniLocal.setVisibility(View.VISIBLE);
                    pickerMiniVisitante.setVisibility(View.VISIBLE);
                    descPartesTextView.setVisibility(View.VISIBLE);
                });
                // bind para el numberPicker de las partes del mini balonmano
                pickerMiniLocal.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int i, int i1) {
                        // guardamos el valor seleccionado del numberPicker en la parte seleccionada del local.
                        changeValorParteMinibalonmano(i1, true);
                    }
                });
                pickerMiniVisitante.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int i, int i1) {
                        // guardamos el valor seleccionado del numberPicker en la parte seleccionada del visitante.
                        changeValorParteMinibalonmano(i1, false);
                    }
                });
                // The header shows match points earned from the parts, not goals.
                calcularResultadoTotalMiniBalonmano();
            } else {
                // obtenemos los resultados del partido si los hubiera, para que el picker los muestre
                contentEnvNormal.setVisibility(View.VISIBLE);
                contentEnvPlaya.setVisibility(View.GONE);
                miniBalonmanoConstraintLayout.setVisibility(View.GONE);
                // The pickers start at the stored scores, or 0 when there are none, and each
                // change repaints the header total straight away.
                numberLocal.setValue(match.getResultado_local() != null ? Integer.parseInt(match.getResultado_local()) : 0);
                numberVis.setValue(match.getResultado_visitante() != null ? Integer.parseInt(match.getResultado_visitante()) : 0);
                // bind para el numberPicker del resultado local
                numberLocal.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker numberLocal, int anterior, int actual) {
                        // obtenemos el valor seleccionado del numberPicker y lo pintamos en el textView
                        resultLocal = actual;
                        changeValorPartido();
                    }
                });
                // bind para el numberPicker del resultado visitante
                numberVis.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int i, int i1) {
                        // obtenemos el valor seleccionado del numberPicker y lo pintamos en el textView
                        resultVis = i1;
                        changeValorPartido();
                    }
                });
            }
        }
        // defino el comportamiento de la botonera.
        changeIconBotonera(0);
        // Tab buttons: btn3 opens index 2 (state), btn1 index 0 (result), btn4 index 3, btn5 index
        // 4 and btn2 index 1 (photos).
        contentBtnEstado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeIconBotonera(2);
            }
        });
        contentBtnResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeIconBotonera(0);
            }
        });
        contentBtnActa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeIconBotonera(3);
            }
        });
        contentBtnInforme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeIconBotonera(4);
            }
        });
        contentBtnFotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Photos are refused while the total reads 0-0, so a result must be entered first;
                // updateOK replaces this listener with one that skips the check.
                if (resultLocal == 0 && resultVis == 0) {
                    Toasty.warning(act, act.getResources().getString(R.string.warn_result_photo)).show();
                } else {
                    changeIconBotonera(1);
                }
            }
        });
        // compruebo si tiene anexo el partido
        if (match.getTieneAnexo() == 1) {
            btnValidarResult.setText(getString(R.string.finalizar));
            anexo = match.getAnexo();
        } else {
            btnValidarResult.setText(getString(R.string.validar));
        }
        // The order matters: onClickValidarEstado maps picker values 0, 1 and 2 to these same
        // three words.
        numberEstado.setDisplayedValues(new String[]{"Aplazado", "Suspendido", "Retirado"});
        // Opens the tab requested through the arguments last; values outside 0 to 4 leave the
        // result tab chosen above.
        changeIconBotonera(position);
    }

    @Override
    public void onResume() {
        ((MainActivity) act).setCurrentSection(4);
        super.onResume();
        Speech.init(act, act.getPackageName());
        // On the first resume only, the photo list is reset and every file left in the app folder
        // is deleted, so an upload never mixes in photos from an earlier session.
        if (!onResume) {
            uriList = new ArrayList<>();
            imagesFolder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
            imagesFolder.mkdir();
            imagesFolder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
            File[] files = imagesFolder.listFiles();
            // listFiles returns null when the folder does not exist or cannot be read, so the loop
            // runs only on a real array.
            if (files != null)
                for (File file : files) {
                    file.delete();
                }
        }
        onResume = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; act is the context for all later UI work.
        if (context instanceof Activity) {
            this.act = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The beach countdown ends with the screen.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the camera, gallery and audio events
        // only take effect while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // After leaving the bus, RESTHelper's stop methods for normal, beach and live beach
        // results are called each time the fragment stops.
        RESTHelper.getInstance().stopActualizarResultPartido();
        RESTHelper.getInstance().stopActualizarResultPartidoPlaya();
        RESTHelper.getInstance().stopActualizarResultPartidoPlayaLive();
    }

    private void changeValorPartido() {
        // Repaints the header from the two normal totals; both normal picker listeners call it.
        setTextViewResult(resultLocal, resultVis);
    }

    // calcula y muestra el marcador total de sets ganados de playa
    private void calcularResultPartidoPlaya() {
        // Counts sets won. A null home score skips the set, and a tied set counts for neither
        // side. Example: 21-18, 15-21, 15-12 gives 2-1, and 21-18 with sets 2 and 3 unset gives
        // 1-0.
        int local = 0;
        int visitante = 0;
        if (resultLocal1 != null) {
            if (resultLocal1 > resultVis1) {
                local += 1;
            } else if (resultLocal1 < resultVis1) {
                visitante += 1;
            }
        }
        if (resultLocal2 != null) {
            if (resultLocal2 > resultVis2) {
                local += 1;
            } else if (resultLocal2 < resultVis2) {
                visitante += 1;
            }
        }
        if (resultLocal3 != null) {
            if (resultLocal3 > resultVis3) {
                local += 1;
            } else if (resultLocal3 < resultVis3) {
                visitante += 1;
            }
        }
        setTextViewResult(local, visitante);
    }

    private void changeValorParteMinibalonmano(int actual, boolean esLocal) {
        // Stores the picker value in the home or visitor field of the selected part and redraws
        // that card. With valorParte 0 nothing is stored, but the total is still recomputed.
        switch (valorParte) {
            case PARTE_1:
                if (esLocal) {
                    resultLocal1 = actual;
                } else {
                    resultVis1 = actual;
                }
                if (resultLocal1 != null && resultVis1 != null)
                    setTextViewResultSet(resultLocal1, resultVis1, parte1LocalTextView, parte1VisitanteTextView);
                break;
            case PARTE_2:
                if (esLocal) {
                    resultLocal2 = actual;
                } else {
                    resultVis2 = actual;
                }
                if (resultLocal2 != null && resultVis2 != null)
                    setTextViewResultSet(resultLocal2, resultVis2, parte2LocalTextView, parte2VisitanteTextView);
                break;
            case PARTE_3:
                if (esLocal) {
                    resultLocal3 = actual;
                } else {
                    resultVis3 = actual;
                }
                if (resultLocal3 != null && resultVis3 != null)
                    setTextViewResultSet(resultLocal3, resultVis3, parte3LocalTextView, parte3VisitanteTextView);
                break;
            case PARTE_4:
                if (esLocal) {
                    resultLocal4 = actual;
                } else {
                    resultVis4 = actual;
                }
                if (resultLocal4 != null && resultVis4 != null)
                    setTextViewResultSet(resultLocal4, resultVis4, parte4LocalTextView, parte4VisitanteTextView);
                break;
        }
        calcularResultadoTotalMiniBalonmano();
    }

    private void calcularResultadoTotalMiniBalonmano() {
        // Each part gives each side points from its own point of view: compararPuntosParte(home,
        // visitor) for the home side and the reverse for the visitor. Example with a win worth 3,
        // a draw 2, a loss 1 and parts 5-3, 4-4, 2-6, 7-1: home gets 3+2+1+3 = 9 and the visitor
        // 1+2+3+1 = 7.
        int local = 0;
        int visitante = 0;
        local += compararPuntosParte(resultLocal1, resultVis1);
        local += compararPuntosParte(resultLocal2, resultVis2);
        local += compararPuntosParte(resultLocal3, resultVis3);
        local += compararPuntosParte(resultLocal4, resultVis4);
        visitante += compararPuntosParte(resultVis1, resultLocal1);
        visitante += compararPuntosParte(resultVis2, resultLocal2);
        visitante += compararPuntosParte(resultVis3, resultLocal3);
        visitante += compararPuntosParte(resultVis4, resultLocal4);
        setTextViewResult(local, visitante);
    }

    private void cardViewPartesClear() {
        // Resets all four cards so that only the card tapped next is highlighted.
        parte1CardView.setCardBackgroundColor(getResources().getColor(R.color.grey_white_1000));
        parte2CardView.setCardBackgroundColor(getResources().getColor(R.color.grey_white_1000));
        parte3CardView.setCardBackgroundColor(getResources().getColor(R.color.grey_white_1000));
        parte4CardView.setCardBackgroundColor(getResources().getColor(R.color.grey_white_1000));
    }

    private int compararPuntosParte(Integer nuestro, Integer rival){
        // Returns the points the first side earns in one part: the match's defeat, draw or victory
        // points for a comparison of -1, 0 or 1. Either score being null gives 0.
        if(nuestro != null && rival != null){
            switch (Integer.compare(nuestro, rival)){
                case -1: return match.getPtsDerrotaMinibalonmano();
                case 0: return match.getPtsEmpateMiniBalonmano();
                case 1: return match.getPtsVictoriaMinibalonmano();
            }
        }
        return 0;
    }

    private void setTextViewResult(int numeroLocal, int numeroVis) {
        // Writes both totals and colours the larger one with colorPrimary, leaving both black on a
        // tie; 3-1 colours the home total and 2-2 colours neither.
        txtResultadoLocal.setText(String.format("%s", numeroLocal));
        txtResultadoVis.setText(String.format("%s", numeroVis));

        if (numeroLocal > numeroVis) {
            txtResultadoLocal.setTextColor(act.getResources().getColor(R.color.colorPrimary));
            txtResultadoVis.setTextColor(act.getResources().getColor(R.color.black));
        } else if (numeroLocal < numeroVis) {
            txtResultadoLocal.setTextColor(act.getResources().getColor(R.color.black));
            txtResultadoVis.setTextColor(act.getResources().getColor(R.color.colorPrimary));
        } else {
            txtResultadoLocal.setTextColor(act.getResources().getColor(R.color.black));
            txtResultadoVis.setTextColor(act.getResources().getColor(R.color.black));
        }
    }

    /**
     * The five tab buttons of the bottom bar, bound here and wired in onViewCreated.
     */
    @BindView(R.id.btn1)
    RelativeLayout contentBtnResult;
    @BindView(R.id.btn2)
    RelativeLayout contentBtnFotos;
    @BindView(R.id.btn5)
    RelativeLayout contentBtnInforme;
    @BindView(R.id.btn3)
    RelativeLayout contentBtnEstado;
    @BindView(R.id.btn4)
    RelativeLayout contentBtnActa;

    private void changeIconBotonera(int index) {
        // Shows one panel and highlights its icon and label: 0 is the result panel, 1 the photo
        // panel, 2 the state panel. For a beach match index 2 only warns and leaves the current
        // panel. Index 3 only warns, index 4 asks MainActivity for section 12, and any other index
        // does nothing.
        switch (index) {
            case 0:
                contentResultEnv.setVisibility(View.VISIBLE);
                contentActa.setVisibility(View.GONE);
                contentChangeEstado.setVisibility(View.GONE);
                txtResultBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                txtCamara.setTextColor(getResources().getColor(R.color.txt_btn));
                txtDanger.setTextColor(getResources().getColor(R.color.txt_btn));
                txtNotepad.setTextColor(getResources().getColor(R.color.txt_btn));
                GlideApp.with(act).load(R.drawable.ic_camara).into(imgCamara);
                GlideApp.with(act).load(R.drawable.ic_result_primary).into(imgResult);
                GlideApp.with(act).load(R.drawable.ic_danger).into(imgEstado);
                GlideApp.with(act).load(R.drawable.ic_notepad).into(imgActa);
                break;
            case 1:
                contentResultEnv.setVisibility(View.GONE);
                contentActa.setVisibility(View.VISIBLE);
                contentChangeEstado.setVisibility(View.GONE);
                txtResultBtn.setTextColor(getResources().getColor(R.color.txt_btn));
                txtCamara.setTextColor(getResources().getColor(R.color.colorPrimary));
                txtDanger.setTextColor(getResources().getColor(R.color.txt_btn));
                txtNotepad.setTextColor(getResources().getColor(R.color.txt_btn));
                GlideApp.with(act).load(R.drawable.ic_camara_primary).into(imgCamara);
                GlideApp.with(act).load(R.drawable.ic_result).into(imgResult);
                GlideApp.with(act).load(R.drawable.ic_danger).into(imgEstado);
                GlideApp.with(act).load(R.drawable.ic_notepad).into(imgActa);
                break;
            case 2:
                if (match.isPlaya()) {
                    Toasty.warning(act, act.getResources().getString(R.string.error_estado_playa)).show();
                } else {
                    contentResultEnv.setVisibility(View.GONE);
                    contentActa.setVisibility(View.GONE);
                    contentChangeEstado.setVisibility(View.VISIBLE);
                    txtResultBtn.setTextColor(getResources().getColor(R.color.txt_btn));
                    txtCamara.setTextColor(getResources().getColor(R.color.txt_btn));
                    txtDanger.setTextColor(getResources().getColor(R.color.colorPrimary));
                    txtNotepad.setTextColor(getResources().getColor(R.color.txt_btn));
                    GlideApp.with(act).load(R.drawable.ic_camara).into(imgCamara);
                    GlideApp.with(act).load(R.drawable.ic_result).into(imgResult);
                    GlideApp.with(act).load(R.drawable.ic_danger_primary).into(imgEstado);
                    GlideApp.with(act).load(R.drawable.ic_notepad).into(imgActa);
                }
                break;
            case 3:
                if (match.isPlaya()) {
                    Toasty.warning(act, act.getResources().getString(R.string.error_estado_playa)).show();
                } else
                    Toasty.warning(act, "El apartado estará disponible proximamente.").show();
                break;
            case 4:
                ((MainActivity) act).loadFragment(12);
                break;
        }
    }

    // valida el partido playa.
    private boolean validarPartidoPlaya() {
        // Sets 1 and 2 must both have both scores. All four at 0 counts as no result, and a tie in
        // set 1 or set 2 is rejected.
        if (resultVis1 != null && resultVis2 != null && resultLocal1 != null && resultLocal2 != null) {
            if (resultVis1 == 0 && resultVis2 == 0 && resultLocal1 == 0 && resultLocal2 == 0) {
                Toasty.error(act, getString(R.string.error_not_result)).show();
                return false;
            } else if (resultVis1.equals(resultLocal1) || resultVis2.equals(resultLocal2)) {
                Toasty.error(act, getString(R.string.error_set_iguales)).show();
                return false;
            } else {
                // Counts sets won; sets 1 and 2 cannot be tied at this point, and set 3 counts
                // only when entered and not tied. Example: 21-18 and 15-21 with no set 3 gives 1-1
                // and is rejected, while adding 15-10 gives 2-1 and passes.
                int local = 0;
                int vis = 0;
                if (resultLocal1 > resultVis1) {
                    local++;
                } else {
                    vis++;
                }
                if (resultLocal2 > resultVis2) {
                    local++;
                } else {
                    vis++;
                }
                if (resultLocal3 != null) {
                    if (resultLocal3 > resultVis3) {
                        local++;
                    } else if (resultLocal3 < resultVis3) {
                        vis++;
                    }
                }
                if (local == vis) {
                    Toasty.error(act, getString(R.string.error_result)).show();
                    return false;
                }
            }
        } else {
            Toasty.error(act, getString(R.string.error_not_result)).show();
            return false;
        }
        return true;
    }

    @OnClick(R.id.btnValidarSet)
    public void onClickValidarSet() {
        // Closes the modal and writes valorSet into the set chosen by idSelectedSet. Because the
        // other side is filled too, the set then counts in the set total: home 21 entered for set
        // 2 while its visitor is null shows 21-0, and the home side gains one set won.
        contentModalSet.setVisibility(View.GONE);
        switch (idSelectedSet){
            case PARAM_SET_1L:
                resultLocal1 = valorSet;
                // The side of the set not yet entered counts as 0.
                resultVis1 = resultVis1 != null ? resultVis1 : 0;
                setTextViewResultSet(resultLocal1, resultVis1, txtSet1Local, txtSet1Vis);
                break;
            case PARAM_SET_2L:
                resultLocal2 = valorSet;
                resultVis2 = resultVis2 != null ? resultVis2 : 0;
                setTextViewResultSet(resultLocal2, resultVis2, txtSet2Local, txtSet2Vis);
                break;
            case PARAM_SET_3L:
                resultLocal3 = valorSet;
                resultVis3 = resultVis3 != null ? resultVis3 : 0;
                setTextViewResultSet(resultLocal3, resultVis3, txtSet3Local, txtSet3Vis);
                break;
            case PARAM_SET_1V:
                resultVis1 = valorSet;
                resultLocal1 = resultLocal1 != null ? resultLocal1 : 0;
                setTextViewResultSet(resultLocal1, resultVis1, txtSet1Local, txtSet1Vis);
                break;
            case PARAM_SET_2V:
                resultVis2 = valorSet;
                resultLocal2 = resultLocal2 != null ? resultLocal2 : 0;
                setTextViewResultSet(resultLocal2, resultVis2, txtSet2Local, txtSet2Vis);
                break;
            case PARAM_SET_3V:
                resultVis3 = valorSet;
                resultLocal3 = resultLocal3 != null ? resultLocal3 : 0;
                setTextViewResultSet(resultLocal3, resultVis3, txtSet3Local, txtSet3Vis);
                break;
        }
        calcularResultPartidoPlaya();
    }

    private void setTextViewResultSet(int numeroLocal, int numeroVis, TextView txtLocal, TextView txtVis) {
        // Uses the same colouring as setTextViewResult for any pair of cells. Callers pass Integer
        // fields that are unboxed here, so both values must be non-null.
        txtLocal.setText(String.format("%s", numeroLocal));
        txtVis.setText(String.format("%s", numeroVis));
        if (numeroLocal > numeroVis) {
            txtLocal.setTextColor(act.getResources().getColor(R.color.colorPrimary));
            txtVis.setTextColor(act.getResources().getColor(R.color.black));
        } else if (numeroLocal < numeroVis) {
            txtLocal.setTextColor(act.getResources().getColor(R.color.black));
            txtVis.setTextColor(act.getResources().getColor(R.color.colorPrimary));
        } else {
            txtLocal.setTextColor(act.getResources().getColor(R.color.black));
            txtVis.setTextColor(act.getResources().getColor(R.color.black));
        }
    }

    @OnClick(R.id.iconCloseModalSet)
    public void onClickCloseSet() {
        // Only hides the modal; no score changes.
        contentModalSet.setVisibility(View.GONE);
    }

    @OnClick(R.id.contentTxtSetLocal1)
    public void onClickSetLocal1() {
        // Opens the set modal for home set 1, titled with the set number and the lower-cased team
        // name. The picker and valorSet both start at the stored score or 0. valorSet is set here
        // as well because the picker listener reports only changes, so confirming an untouched
        // picker still writes the value shown.
        idSelectedSet = PARAM_SET_1L;
        txtTituModalSet.setText(String.format(getString(R.string.txt_titu_modal_set), String.valueOf(1), match.getLocal().toLowerCase()));
        contentModalSet.setVisibility(View.VISIBLE);
        numberSet.setValue(resultLocal1 != null ? resultLocal1 :  0);
        valorSet = resultLocal1 != null ? resultLocal1 :  0;
    }

    @OnClick(R.id.contentTxtSetLocal2)
    public void onClickSetLocal2() {
        // Same steps as home set 1, for home set 2.
        idSelectedSet = PARAM_SET_2L;
        txtTituModalSet.setText(String.format(getString(R.string.txt_titu_modal_set), String.valueOf(2), match.getLocal().toLowerCase()));
        contentModalSet.setVisibility(View.VISIBLE);
        numberSet.setValue(resultLocal2 != null ? resultLocal2 :  0);
        valorSet = resultLocal2 != null ? resultLocal2 :  0;
    }

    @OnClick(R.id.contentTxtSetLocal3)
    public void onClickSetLocal3() {
        // Same steps as home set 1, for home set 3.
        idSelectedSet = PARAM_SET_3L;
        txtTituModalSet.setText(String.format(getString(R.string.txt_titu_modal_set), String.valueOf(3), match.getLocal().toLowerCase()));
        contentModalSet.setVisibility(View.VISIBLE);
        numberSet.setValue(resultLocal3 != null ? resultLocal3 :  0);
        valorSet = resultLocal3 != null ? resultLocal3 :  0;
    }

    @OnClick(R.id.contentTxtSetVis1)
    public void onClickSetVis1() {
        // Visitor version of the same steps, using the visitor's name and scores for set 1.
        idSelectedSet = PARAM_SET_1V;
        txtTituModalSet.setText(String.format(getString(R.string.txt_titu_modal_set), String.valueOf(1), match.getVisitante().toLowerCase()));
        contentModalSet.setVisibility(View.VISIBLE);
        numberSet.setValue(resultVis1 != null ? resultVis1 :  0);
        valorSet = resultVis1 != null ? resultVis1 :  0;
    }

    @OnClick(R.id.contentTxtSetVis2)
    public void onClickSetVis2() {
        idSelectedSet = PARAM_SET_2V;
        txtTituModalSet.setText(String.format(getString(R.string.txt_titu_modal_set), String.valueOf(2), match.getVisitante().toLowerCase()));
        contentModalSet.setVisibility(View.VISIBLE);
        numberSet.setValue(resultVis2 != null ? resultVis2 :  0);
        valorSet = resultVis2 != null ? resultVis2 :  0;
    }

    @OnClick(R.id.contentTxtSetVis3)
    public void onClickSetVis3() {
        idSelectedSet = PARAM_SET_3V;
        txtTituModalSet.setText(String.format(getString(R.string.txt_titu_modal_set), String.valueOf(3), match.getVisitante().toLowerCase()));
        contentModalSet.setVisibility(View.VISIBLE);
        numberSet.setValue(resultVis3 != null ? resultVis3 :  0);
        valorSet = resultVis3 != null ? resultVis3 :  0;
    }


    @OnClick(R.id.btnValidarResult)
    public void onClickValidar() {
        // With an annex, the editor opens prefilled and sending waits for btnValidarAnexo; without
        // one, the result is sent at once.
        if (match.getTieneAnexo() == 1) {
            contentAnexo.setVisibility(View.VISIBLE);
            txtAnexo.setText(anexo);
        } else {
            enviarResultado();
        }
    }

    @OnClick(R.id.btnResultParcial)
    public void onClickActualizarResult() {
        // A live update needs set 1 to have started. It sends all three set pairs, nulls included,
        // and the answer comes to updateLiveOK or updateLiveKO.
        if (resultLocal1 != null) {
            ((MainActivity) act).mostrarCargando();
            RESTHelper.getInstance().actualizarResultPartidoPlayaLive(this, idUsuario, tokenUruario, match.getId(), resultLocal1, resultVis1, resultLocal2, resultVis2, resultLocal3, resultVis3);
        } else {
            Toasty.warning(act, getString(R.string.warn_inicio_partido)).show();
        }
    }

    private void enviarResultado() {
        ((MainActivity) act).mostrarCargando();
        // Picks the request by match kind, checking mini first, then normal, then beach. Every
        // request carries anexo, and the callbacks hide the loading overlay shown just before.
        if(match.isMiniBalonmano != null &&  match.isMiniBalonmano.equalsIgnoreCase("1")){
            RESTHelper.getInstance().actualizarResultPartidoMini(this, idUsuario, tokenUruario, match.getId(), resultLocal1, resultVis1,  resultLocal2, resultVis2,  resultLocal3, resultVis3,  resultLocal4, resultVis4, anexo);
        } else if (!match.isPlaya()) {
            RESTHelper.getInstance().actualizarResultPartido(this, idUsuario, tokenUruario, match.getId(), resultLocal, resultVis, anexo);
        } else {
            // A beach result is checked locally first. On failure no request is made, so the
            // overlay is hidden here, because no callback will do it.
            if (validarPartidoPlaya())
                RESTHelper.getInstance().actualizarResultPartidoPlaya(this, idUsuario, tokenUruario, match.getId(), resultLocal1, resultVis1, resultLocal2, resultVis2, resultLocal3, resultVis3, anexo);
            else
                ((MainActivity) act).ocultarCargando();
        }
    }

    @OnClick(R.id.btnValidarActa)
    public void onClickActa() {
        // At least one photo is needed; the list goes to enviarActa with the activity as context.
        if (uriList.size() > 0) {
            ((MainActivity) act).mostrarCargando();
            RESTHelper.getInstance().enviarActa(this, idUsuario, tokenUruario, match.getId(), uriList, act);
        } else {
            Toasty.warning(act, errorFoto).show();
        }
    }

    @OnClick(R.id.btnValidarEstado)
    public void onClickValidarEstado() {
        ((MainActivity) act).mostrarCargando();
        // The picker value picks the word to send; any other value keeps the previous
        // resultEstado.
        switch (numberEstado.getValue()) {
            case 0:
                resultEstado = "Aplazado";
                break;
            case 1:
                resultEstado = "Suspendido";
                break;
            case 2:
                resultEstado = "Retirado";
                break;
        }
        RESTHelper.getInstance().cambiarEstado(this, idUsuario, tokenUruario, match.getId(), resultEstado);
    }

    @Override
    public void onSpeechRmsChanged(float value) {
        //empty
    }

    @Override
    public void onStartOfSpeech() {
        // The preview starts from the annex already typed plus a space, so dictated words appear
        // after it.
        txtResult.setText(txtAnexo.getText());
        txtResult.append(" ");
    }

    @Override
    public void onSpeechPartialResults(List<String> list) {
        // Partial results are rebuilt from the annex text each time, so newer partials replace
        // older ones instead of piling up.
        txtResult.setText(txtAnexo.getText());
        for (String partial : list) {
            txtResult.append(partial + " ");
        }
    }

    @Override
    public void onSpeechResult(String result) {
        // The final result is appended to the editable annex with a leading space, and the
        // listening dots are hidden.
        contentBolitas.setVisibility(View.GONE);
        txtAnexo.append(" " + result);
    }

    @Override
    public void updateOK() {
        ((MainActivity) act).ocultarCargando();
        // After a successful send the match's live flag is removed from preferences and live mode
        // is switched off, which also turns null set scores into 0.
        SharedPreferences.Editor editor = squadPref.edit();
        editor.remove(""+match.getId_partido());
        editor.apply();
        isLive=false;
        activeDirectoPlaya(false);
        btnResultParcial.setVisibility(View.GONE);
        iconDirecto.setVisibility(View.GONE);
        Toasty.success(act, getString(R.string.text_actualizado_ok, getString(R.string.app_name))).show();
        // The photo button is rewired without the 0-0 check, so photos can be added once a result
        // has been saved.
        contentBtnFotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeIconBotonera(1);
            }
        });
    }

    @Override
    public void updateKO(String errorS) {
        ((MainActivity) act).ocultarCargando();
        // Shows a retry dialog; cancelling just closes it.
        new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Error")
                .setContentText(getResources().getString(R.string.error_conectividad))
                .setConfirmText("Recargar")
                .setCancelText("Cancelar")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // The retry sends what the send button sends for this kind of match.
                        enviarResultado();
                    }
                })
                .show();
    }

    @Override
    public void updateLiveOK() {
        ((MainActivity) act).ocultarCargando();
        // Live mode is redrawn so that start buttons of sets begun since the last draw are hidden
        // and their scores are shown.
        this.activeDirectoPlaya(this.isLive);
        Toasty.success(act, getString(R.string.text_actualizado_ok, getString(R.string.app_name))).show();
    }

    @Override
    public void updateLiveKO(String errorS) {
        ((MainActivity) act).ocultarCargando();
        new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Error")
                .setContentText(getResources().getString(R.string.error_conectividad))
                .setConfirmText("Recargar")
                .setCancelText("Cancelar")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        ((MainActivity) act).mostrarCargando();
                        // The retry reads the set fields at the moment of the tap.
                        RESTHelper.getInstance().actualizarResultPartidoPlayaLive(PartidoFragment.this, idUsuario, tokenUruario, match.getId(), resultLocal1, resultVis1, resultLocal2, resultVis2, resultLocal3, resultVis3);
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes from llamarGaleria and 2 from llamarCamara. Both go on to the crop
        // screen, whose result comes back with CropImage's request code.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery returns the picked image in the intent data.
                    Uri uri = data.getData();
                    CropImage.activity(uri).setMultiTouchEnabled(true)
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .setAutoZoomEnabled(false)
                            .start(Objects.requireNonNull(getContext()), this);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // This case does not read the intent; it crops the file URI that llamarCamara
                    // stored in uriResult before launching the camera.
                    CropImage.activity(uriResult).setMultiTouchEnabled(true)
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .setAutoZoomEnabled(false)
                            .start(Objects.requireNonNull(getContext()), this);
                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Uri resultUri = result.getUri();
                        // The cropped image is copied into imagesFolder under a name built from
                        // the current list size, which is the index it is about to take, and then
                        // the crop output URI is appended. If the copy throws, the URI is not
                        // added.
                        ConstantsHelper.copyFile(act.getContentResolver().openInputStream(resultUri), new File(imagesFolder, ConstantsHelper.getNombreFile(uriList.size())));
                        uriList.add(resultUri);
                        actualizarPikerFotos();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    result.getError();
                }
                break;
        }
    }

    @OnClick(R.id.btnAddImagen)
    public void onClickAddImagen() {
        // muestra el modal para elegir entre galería o cámara
        mostrarModalCamara();
    }

    public void mostrarModalCamara() {

        // Reuses the item_contacto layout as a chooser: its two buttons are relabelled gallery and
        // camera and the contact text is hidden. The choice is handed to MainActivity, and the
        // fragment opens the camera or gallery only when the matching event arrives.
        final LovelyCustomDialog dialog = new LovelyCustomDialog(act);
        View v = LayoutInflater.from(act).inflate(R.layout.item_contacto, null, true);
        TextView textContent = v.findViewById(R.id.textContent);
        TextView textViewContacto = v.findViewById(R.id.textViewContacto);
        Button btnContactoTribuna = v.findViewById(R.id.btnContactoTribuna);
        Button btnAppMovil = v.findViewById(R.id.btnAppMovil);
        Button btnCancelarCon = v.findViewById(R.id.btnCancelarCon);

        btnContactoTribuna.setText(strGaleria);
        btnAppMovil.setText(strCamara);
        btnCancelarCon.setText(strCancelar);
        textContent.setText(strTituCamara);
        textViewContacto.setVisibility(View.GONE);

        dialog
                .setView(v)
                .setIcon(R.drawable.misquad_notifi)
                .setTopColorRes(R.color.colorPrimary)
                .setListener(R.id.btnContactoTribuna, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ((MainActivity) act).llamarGaleria();
                    }
                })
                .setListener(R.id.btnAppMovil, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ((MainActivity) act).llamarCamera();
                    }
                })
                .setCancelable(true);
        dialog.show();
        // The cancel button's listener is set after show, and it only dismisses the dialog.
        btnCancelarCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallCamera(CameraCall call) {
        // ThreadMode.MAIN delivers these events on the main thread, so the intents and the speech
        // view start from the UI thread.
        llamarCamara();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallGalery(GaleryCall call) {
        llamarGaleria();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallAudio(AudioCall call) {
        onRecordAudioPermissionGranted();
    }

    private void llamarCamara() {
        // The camera writes to a file in imagesFolder named by the next index. It receives a
        // provider URI from FileUtils.getUriForFile, while the plain URI from FileUtils.getUri is
        // kept in uriResult for cropping; request code 2.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File file = new File(imagesFolder, ConstantsHelper.getNombreFile(uriList.size()));
        Uri uri = FileUtils.getUriForFile(act, act.getApplicationContext().getPackageName() + ".my.package.name.provider", file);
        uriResult = FileUtils.getUri(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 2);
    }

    private void llamarGaleria() {
        // Opens a picker over the MediaStore images collection with request code 1, passing the
        // next file name in imagesFolder as the output extra.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File file = new File(imagesFolder, ConstantsHelper.getNombreFile(uriList.size()));
        Uri uri = FileUtils.getUri(file);
        pickPhoto.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(pickPhoto, 1);
    }

    private void actualizarPikerFotos() {
        // Sets up the scroller again and installs a new adapter over a copy of uriList, so list
        // changes only show after the next call; the fragment is passed as the delete listener.
        pickerPhoto.setOrientation(DSVOrientation.HORIZONTAL);
        pickerPhoto.setSlideOnFling(true);
        pickerPhoto.setSlideOnFlingThreshold(500);
        pickerPhoto.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.7f)
                .build());
        pickerPhoto.setAdapter(new ImagenesAdapter(act, new ArrayList<>(uriList), PartidoFragment.this));
    }

    @OnClick(R.id.iconClose)
    public void onClickClose() {
        // Clearing the delete listener means a later tap on the icon cannot delete a photo from a
        // closed preview.
        iconDelete.setOnClickListener(null);
        contentModal.setVisibility(View.GONE);
    }

    @Override
    public void deleteImagen(final int adapterPosition) {
        // Opens the preview for the photo at adapterPosition, loading it from its path with
        // Glide's disk cache turned off.
        contentModal.setVisibility(View.VISIBLE);
        GlideApp.with(act).load(uriList.get(adapterPosition).getPath()).diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.ic_launcher).into(imagenResult);
        iconDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the file at the URI path and the list entry at the same index. Indexes
                // stay in line because the adapter is rebuilt from the shorter list right after.
                File file = new File(uriList.get(adapterPosition).getPath());
                file.delete();
                imagesFolder.listFiles();
                uriList.remove(adapterPosition);

                onClickClose();
                actualizarPikerFotos();
            }
        });
    }

    @Override
    public void enviarOK() {
        ((MainActivity) act).ocultarCargando();
        // After the upload the list becomes empty, every file in the app folder is deleted, and
        // the scroller is rebuilt with no photos.
        Toasty.success(act, actaOk).show();
        uriList = new ArrayList<>();
        imagesFolder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        imagesFolder.mkdir();
        imagesFolder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        File[] files = imagesFolder.listFiles();
        if (files != null)
            for (File file : files) {
                file.delete();
            }
        actualizarPikerFotos();
    }

    @Override
    public void enviarKO(String error) {
        ((MainActivity) act).ocultarCargando();
        new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Error")
                .setContentText(getResources().getString(R.string.error_conectividad))
                .setConfirmText("Recargar")
                .setCancelText("Cancelar")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        ((MainActivity) act).mostrarCargando();
                        // The retry uploads the current uriList, including photos added or removed
                        // since the failed call.
                        RESTHelper.getInstance().enviarActa(PartidoFragment.this, idUsuario, tokenUruario, match.getId(), uriList, act);
                    }
                })
                .show();
    }

    @Override
    public void estadoOK(boolean estadoOK) {
        ((MainActivity) act).ocultarCargando();
        Toasty.success(act, getString(R.string.text_estado_ok)).show();
        // cambiamos los campos a los que corresponden con el estado.
        txtResultadoLocal.setText("");
        txtResultadoVis.setText("");
        sepResult.setText(resultEstado);
    }

    @Override
    public void estadoKO(String error) {
        ((MainActivity) act).ocultarCargando();
        new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Error")
                .setContentText(getResources().getString(R.string.error_conectividad))
                .setConfirmText("Recargar")
                .setCancelText("Cancelar")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        ((MainActivity) act).mostrarCargando();
                        // The retry resends resultEstado, the word chosen at the last validation.
                        RESTHelper.getInstance().cambiarEstado(PartidoFragment.this, idUsuario, tokenUruario, match.getId(), resultEstado);
                    }
                })
                .show();
    }

    /**
     * Here, we know we have got the permission,
     * so we can proceed further
     */
    private void onRecordAudioPermissionGranted() {
        // Shows the listening dots, stops any speech output and then listens, with progress as the
        // level view and this fragment receiving the results. If recognition is missing or voice
        // typing is disabled, the matching dialog opens instead.
        contentBolitas.setVisibility(View.VISIBLE);
        try {
            Speech.getInstance().stopTextToSpeech();
            Speech.getInstance().startListening(progress, this);
        } catch (SpeechRecognitionNotAvailable exc) {
            showSpeechNotSupportedDialog();
        } catch (GoogleVoiceTypingDisabledException exc) {
            showEnableGoogleVoiceTyping();
        }
    }

    /**
     * Muestra un diálogo indicando que el reconocimiento de voz no está disponible
     */
    private void showSpeechNotSupportedDialog() {
        // Only the positive button acts, opening the store page through SpeechUtil; the negative
        // button just closes the dialog.
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE)
                    SpeechUtil.redirectUserToGoogleAppOnPlayStore(act);
            }
        };

        new AlertDialog.Builder(act)
                .setMessage(R.string.speech_not_available)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, click)
                .setNegativeButton(R.string.no, click)
                .show();
    }

    /**
     * Muestra un diálogo pidiendo activar el dictado por voz de Google
     */
    private void showEnableGoogleVoiceTyping() {
        new AlertDialog.Builder(act)
                .setMessage(R.string.enable_google_voice_typing)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @OnClick(R.id.iconMicro)
    public void onClickIconTitulo() {
        ((MainActivity) act).llamarAudio();
    }

    @OnClick(R.id.btnValidarAnexo)
    public void onClickBtnAnexo() {
        // The edited annex replaces anexo before sending, so both the send and any retry carry it.
        contentAnexo.setVisibility(View.GONE);
        anexo = txtAnexo.getText().toString();
        enviarResultado();

    }

    @OnClick(R.id.btnCancelarAnexo)
    public void onClickBtnCancelAnexo() {
        // Cancelling empties the editor and restores the match's own annex.
        txtAnexo.setText("");
        anexo = match.getAnexo();
        contentAnexo.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnSet1)
    public void onClickBtnSet1(){
        // After confirmation set 1 starts at 0-0, the clock resets to 10:00 and starts counting
        // locally, and the live state is sent.
        new SweetAlertDialog(act, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.warn_inicio_set_1))
                .setCancelButton(R.string.no, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                    }
                })
                .setConfirmButton(R.string.yes, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        resultLocal1 = 0;
                        resultVis1 = 0;
                        timer = 600000;
                        isPlaying = true;
                        cardPlayPause.setCardBackgroundColor(getResources().getColor(R.color.red_500));
                        GlideApp.with(act).load(R.drawable.btn_pause).into(imgPlayPause);
                        timerPlaya();
                        RESTHelper.getInstance().actualizarResultPartidoPlayaLive(PartidoFragment.this, idUsuario, tokenUruario, match.getId(), resultLocal1, resultVis1, resultLocal2, resultVis2, resultLocal3, resultVis3);
                    }
                })
                .show();
    }

    @OnClick(R.id.btnSet2)
    public void onClickBtnSet2(){
        if(resultLocal1 != null){
            // Requires set 1. The button has two roles decided by its label. When it reads the
            // fin_set_1 string, it ends set 1: it relabels to ini_set_2, removes the tick and
            // resets the clock to 10:00, paused. Otherwise it asks before starting set 2 the same
            // way as set 1, this time with the loading overlay.
            if(textBtnSet2.getText().equals(getResources().getString(R.string.fin_set_1))){
                textBtnSet2.setText(getResources().getText(R.string.ini_set_2));
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
                timer = 600000;
                isPlaying=false;
                cardPlayPause.setCardBackgroundColor(getResources().getColor(R.color.light_green_500));
                GlideApp.with(act).load(R.drawable.btn_play).into(imgPlayPause);
                pintarTimer();
            } else {
                new SweetAlertDialog(act, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getResources().getString(R.string.warn_inicio_set_2))
                        .setCancelButton(R.string.no, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                            }
                        })
                        .setConfirmButton(R.string.yes, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                                ((MainActivity) act).mostrarCargando();
                                resultLocal2 = 0;
                                resultVis2 = 0;
                                timer = 600000;
                                isPlaying = true;
                                cardPlayPause.setCardBackgroundColor(getResources().getColor(R.color.red_500));
                                GlideApp.with(act).load(R.drawable.btn_pause).into(imgPlayPause);
                                timerPlaya();
                                RESTHelper.getInstance().actualizarResultPartidoPlayaLive(PartidoFragment.this, idUsuario, tokenUruario, match.getId(), resultLocal1, resultVis1, resultLocal2, resultVis2, resultLocal3, resultVis3);
                            }
                        })
                        .show();
            }
        } else {
            Toasty.warning(act, getString(R.string.error_set_2)).show();
        }
    }

    @OnClick(R.id.btnSet3)
    public void onClickBtnSet3(){
        if (resultLocal1 != null && resultLocal2 != null){
            // Needs sets 1 and 2. The same label test ends set 2. Starting set 3 zeroes its scores
            // and sends the live state, leaving the clock as it is.
            if(textBtnSet3.getText().equals(getResources().getString(R.string.fin_set_2))){
                textBtnSet3.setText(getResources().getText(R.string.ini_set_3));
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
                timer = 600000;
                isPlaying=false;
                cardPlayPause.setCardBackgroundColor(getResources().getColor(R.color.light_green_500));
                GlideApp.with(act).load(R.drawable.btn_play).into(imgPlayPause);
                pintarTimer();
            } else {
                new SweetAlertDialog(act, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getResources().getString(R.string.warn_inicio_set_3))
                        .setCancelButton(R.string.no, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                            }
                        })
                        .setConfirmButton(R.string.yes, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                                ((MainActivity) act).mostrarCargando();
                                resultLocal3 = 0;
                                resultVis3 = 0;
                                RESTHelper.getInstance().actualizarResultPartidoPlayaLive(PartidoFragment.this, idUsuario, tokenUruario, match.getId(), resultLocal1, resultVis1, resultLocal2, resultVis2, resultLocal3, resultVis3);
                            }
                        })
                        .show();
            }
        } else {
            Toasty.warning(act, getString(R.string.error_set_3)).show();
        }
    }

    private void activeDirectoPlaya(boolean estado){
        // Live mode shows the clock, the partial button, the live icon and the set panel. A set's
        // start button stays visible only while both the server result and the local score are
        // null, and once set 1 or 2 exists the next set's button gets fondo_set instead of
        // fondo_set_oculto.
        if(estado){
            contentTimer.setVisibility(View.VISIBLE);
            btnResultParcial.setVisibility(View.VISIBLE);
            iconDirecto.setVisibility(View.VISIBLE);
            contentSetPlaya.setVisibility(View.VISIBLE);
            if(match.getResultado_local() == null && resultLocal1 == null){
                btnSet1.setVisibility(View.VISIBLE);
                textBtnSet2.setBackground(getResources().getDrawable(R.drawable.fondo_set_oculto));
                textBtnSet3.setBackground(getResources().getDrawable(R.drawable.fondo_set_oculto));
            } else {
                btnSet1.setVisibility(View.INVISIBLE);
                textBtnSet2.setBackground(getResources().getDrawable(R.drawable.fondo_set));
            }
            if(match.getResultado_local2() == null && resultLocal2 == null){
                btnSet2.setVisibility(View.VISIBLE);
                textBtnSet3.setBackground(getResources().getDrawable(R.drawable.fondo_set_oculto));
            } else {
                btnSet2.setVisibility(View.INVISIBLE);
                textBtnSet3.setBackground(getResources().getDrawable(R.drawable.fondo_set));
            }
            if(match.getResultado_local3() == null && resultLocal3 == null){
                btnSet3.setVisibility(View.VISIBLE);
            } else {
                btnSet3.setVisibility(View.INVISIBLE);
            }
            // Set cells: a started set shows both scores, and an unstarted one gets "--" in each
            // cell across the two groups of checks.
            if(resultLocal1 !=null){
                setTextViewResultSet(resultLocal1, resultVis1, txtSet1Local, txtSet1Vis);
            } else {
                txtSet1Local.setText("--");
            }
            if(resultLocal2 !=null){
                setTextViewResultSet(resultLocal2, resultVis2, txtSet2Local, txtSet2Vis);
            } else {
                txtSet2Local.setText("--");
            }
            if(resultLocal3 !=null){
                setTextViewResultSet(resultLocal3, resultVis3, txtSet3Local, txtSet3Vis);
            } else {
                txtSet3Local.setText("--");
            }

            if(resultLocal1 !=null){
                setTextViewResultSet(resultLocal1, resultVis1, txtSet1Local, txtSet1Vis);
            } else {
                txtSet1Vis.setText("--");
            }
            if(resultLocal2 !=null){
                setTextViewResultSet(resultLocal2, resultVis2, txtSet2Local, txtSet2Vis);
            } else {
                txtSet2Vis.setText("--");
            }
            if(resultLocal3 !=null){
                setTextViewResultSet(resultLocal3, resultVis3, txtSet3Local, txtSet3Vis);
            } else {
                txtSet3Vis.setText("--");
            }
        } else {
            // Leaving live mode turns every null set score into 0, so validation and the send get
            // numbers; the live controls are then hidden.
            if(resultLocal1 == null)
                resultLocal1 = 0;
            if(resultLocal2 == null)
                resultLocal2 = 0;
            if(resultLocal3 == null)
                resultLocal3 = 0;
            if(resultVis1 == null)
                resultVis1 = 0;
            if(resultVis2 == null)
                resultVis2 = 0;
            if(resultVis3 == null)
                resultVis3 = 0;
            contentTimer.setVisibility(View.GONE);
            btnResultParcial.setVisibility(View.GONE);
            iconDirecto.setVisibility(View.GONE);
            contentSetPlaya.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iconTimer)
    public void onClickTimer(){
        // Works once set 1 exists. The state and the button flip at once and the remaining
        // milliseconds go to the server; the local tick starts or stops only in playPauseOK.
        if(resultLocal1 != null){
            if(isPlaying) {
                isPlaying = false;
                cardPlayPause.setCardBackgroundColor(getResources().getColor(R.color.light_green_500));
                GlideApp.with(act).load(R.drawable.btn_play).into(imgPlayPause);
            } else {
                isPlaying = true;
                cardPlayPause.setCardBackgroundColor(getResources().getColor(R.color.red_500));
                GlideApp.with(act).load(R.drawable.btn_pause).into(imgPlayPause);
            }
            RESTHelper.getInstance().playPausePartidoPlaya(this, tokenUruario, match.getId(), timer, isPlaying ? 1 : 0);
        }
    }

    @OnClick(R.id.txtMaxMin)
    public void onClickMinMax(){
        if(isPlaying){
            Toasty.warning(act, getString(R.string.warn_timer)).show();
        } else {
            // Manual changes apply only while paused and keep the clock within [0, 600000], the
            // ten minutes of a set. Red digits mark a time not yet synchronised;
            // ajustarTiempoOK turns them black.
            if(timer >= 0 && timer <= 600000){
                // Example: 09:30 (570000) plus one minute is capped at 600000, which is 10:00.
                timer = Math.min(timer + 60000, 600000);
                pintarTimer();
                cambiarColorTimer(true);
            }
        }
    }

    @OnClick(R.id.txtMaxSeg)
    public void onClickMinSeg(){
        if(isPlaying){
            Toasty.warning(act, getString(R.string.warn_timer)).show();
        } else {
            if(timer >= 0 && timer <= 600000){
                // Adds one second, so 05:59 becomes 06:00 and 10:00 stays 10:00.
                timer = Math.min(timer + 1000, 600000);
                pintarTimer();
                cambiarColorTimer(true);
            }
        }
    }

    @OnClick(R.id.txtMenMin)
    public void onClickMenMin(){
        if(isPlaying){
            Toasty.warning(act, getString(R.string.warn_timer)).show();
        } else {
            if(timer >= 0 && timer <= 600000){
                // Removes one minute with a floor of 0; 00:40 becomes 00:00.
                timer = Math.max(timer - 60000, 0);
                pintarTimer();
                cambiarColorTimer(true);
            }
        }
    }

    @OnClick(R.id.txtMinSeg)
    public void onClickMenSeg(){
        if(isPlaying){
            Toasty.warning(act, getString(R.string.warn_timer)).show();
        } else {
            if(timer >= 0 && timer <= 600000){
                // Removes one second, never going below 00:00.
                timer = Math.max(timer - 1000, 0);
                pintarTimer();
                cambiarColorTimer(true);
            }
        }
    }

    @OnClick(R.id.cardEnvTimer)
    public void onClickSync(){
        // Only while paused and once set 1 exists, the time shown is sent; success turns the
        // digits black again.
        if(isPlaying){
            Toasty.warning(act, getString(R.string.warn_timer)).show();
        } else {
            if(resultLocal1 != null){
                ((MainActivity) act).mostrarCargando();
                RESTHelper.getInstance().tiempoPlaya(this, tokenUruario, match.getId(), timer);
            }
        }
    }

    private void pintarTimer(){
        // Splits the milliseconds into whole minutes and leftover seconds and pads single digits:
        // 125000 shows 02:05 and 600000 shows 10:00.
        long minLong = timer /60000;
        String min = minLong+"";
        long segLong = timer % 60000 / 1000;
        String seg = segLong+"";
        txtMinuto.setText(min.length() == 1 ? "0"+min : min);
        txtSegundos.setText(seg.length() == 1 ? "0"+seg : seg);
    }


    private void timerPlaya() {
        // Each tick removes 1000 ms, repaints and schedules the next tick through this same
        // method, which first removes the previous runnable so only one tick is ever pending. At 0
        // it stops rescheduling and clears isPlaying; from 600000 that takes 600 ticks. With no
        // bound txtSegundos nothing is scheduled.
        if (txtSegundos != null) {
            if (handler != null) {
                handler.removeCallbacks(runnable);
            } else {
                handler = new Handler();
            }
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (timer > 0) {
                        timer = timer - 1000;
                        pintarTimer();
                        timerPlaya();
                    } else {
                        isPlaying = false;
                    }
                }
            };
            handler.postDelayed(runnable, 1000);
        }
    }

    private void cambiarColorTimer(boolean estado){
        // Red marks a time changed by hand and not yet sent; black marks a time the server
        // accepted.
        if(estado){
            txtSegundos.setTextColor(getResources().getColor(R.color.red_500));
            txtMinuto.setTextColor(getResources().getColor(R.color.red_500));
        } else {
            txtSegundos.setTextColor(getResources().getColor(R.color.black));
            txtMinuto.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void playPauseOK() {
        ((MainActivity) act).ocultarCargando();
        // Confirmation applies the state already flipped in onClickTimer: start the countdown or
        // remove the pending tick.
        if(isPlaying){
            timerPlaya();
        } else {
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
    }

    @Override
    public void playPauseKO(String errorS) {
        ((MainActivity) act).ocultarCargando();
        // Shows a retry dialog; cancelling leaves the flipped state without a running tick change.
        new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Error")
                .setContentText(getResources().getString(R.string.error_conectividad))
                .setConfirmText("Recargar")
                .setCancelText("Cancelar")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        ((MainActivity) act).mostrarCargando();
                        // The retry sends the current timer and play state, which may have moved
                        // on since the failed call.
                        RESTHelper.getInstance().playPausePartidoPlaya(PartidoFragment.this, tokenUruario, match.getId(), timer, isPlaying ? 1 : 0);
                    }
                })
                .show();
    }

    @Override
    public void ajustarTiempoOK() {
        ((MainActivity) act).ocultarCargando();
        // The server accepted the time, so the digits go back to black.
        cambiarColorTimer(false);
    }

    @Override
    public void ajustarTiempoKO(String errorS) {
        ((MainActivity) act).ocultarCargando();
        new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Error")
                .setContentText(getResources().getString(R.string.error_conectividad))
                .setConfirmText("Recargar")
                .setCancelText("Cancelar")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        ((MainActivity) act).mostrarCargando();
                        // The retry sends the time shown at the moment of the tap.
                        RESTHelper.getInstance().tiempoPlaya(PartidoFragment.this, tokenUruario, match.getId(), timer);
                    }
                })
                .show();
    }
}
