/*
 * Shows one rugby match taken from the shared RESTHelper instance and lets the referee enter its
 * result in four steps using two number pickers: final score, tries, bonus points and points. The
 * typeResult field chooses which pair of int fields the pickers edit. The Siguiente and Anterior
 * buttons move between steps and reload the pickers from those fields, so each step keeps what was
 * entered before. The last step shows Validar, which fills a confirmation panel; accepting it
 * sends all eight values through RESTHelper, and the reply arrives at updateOK or updateKO. The
 * host must be a MainActivity, because it supplies the preferences, the loading indicator and
 * fragment navigation.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.shawnlin.numberpicker.NumberPicker;

import es.dmoral.toasty.Toasty;
import es.velvenex.misquadarbitros.GlideApp;
import es.velvenex.misquadarbitros.MainActivity;
import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.ConstantsHelper;
import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMActualizarListener;
import es.velvenex.misquadarbitros.helpers.pojos.Match;

/**
 * Implements the update listener so it can hand itself to RESTHelper and receive the outcome of
 * saving the result.
 */
public class PartidoRugbyFragment extends Fragment implements ArbitrosRFEBMActualizarListener {
    /**
     * Host activity captured in onAttach. Every later cast to MainActivity, every Glide call and
     * every colour lookup goes through it, so it stays null if the fragment is attached to a
     * context that is not an Activity.
     */
    private Activity act;
    /**
     * Match being edited, read once in onViewCreated. When it is null, no view is filled and no
     * listener is set.
     */
    private Match match;

    @BindView(R.id.txtCategoria)
    TextView txtCategoria;
    @BindView(R.id.txtFechaPartido)
    TextView txtFecha;
    @BindView(R.id.localTeamNameTextView)
    TextView localNameTextView;
    @BindView(R.id.visTeamNameTextView)
    TextView visNameTextView;
    @BindView(R.id.imgLocalCalendar)
    ImageView imgLocalCalendar;
    @BindView(R.id.imgVisCalendar)
    ImageView imgVisCalendar;
    @BindView(R.id.sepResult)
    TextView sepResult;
    @BindView(R.id.textResultadoLocal)
    TextView txtResultadoLocal;
    @BindView(R.id.textResultadoVis)
    TextView txtResultadoVis;
    @BindView(R.id.btnSiguiente)
    TextView btnSiguiente;
    @BindView(R.id.btnAnterior)
    TextView btnAnterior;
    @BindView(R.id.btnValidarResult)
    TextView btnValidar;
    /**
     * Three panels whose only action is the shared warning toast set up as noDisponible.
     */
    @BindView(R.id.btn2)
    RelativeLayout content2;
    @BindView(R.id.btn3)
    RelativeLayout content3;
    @BindView(R.id.btn4)
    RelativeLayout content4;
    @BindView(R.id.numberResultLocal)
    NumberPicker numberLocal;
    @BindView(R.id.numberResultVis)
    NumberPicker numberVis;
    @BindView(R.id.txtTituOpcion)
    TextView txtOpcion;

    /**
     * Confirmation overlay. Validar shows it, and either of its two buttons hides it again.
     */
    @BindView(R.id.contentDelete)
    RelativeLayout contentDelete;
    @BindView(R.id.txtDescConfirmar)
    TextView txtDescConfirmar;

    @BindView(R.id.btnCancelConfirm)
    TextView btnCancelConfirm;
    @BindView(R.id.btnAceptComfirm)
    TextView btnAceptComfirm;

    private SharedPreferences squadPref;
    /**
     * Session credentials read from preferences. A stored id of 0 or a missing token is treated as
     * no session.
     */
    private Long idUsuario;
    private String tokenUruario;
    /**
     * One pair of fields per step. The picker listeners write to whichever pair typeResult
     * selects, and each value stays 0 unless the match supplies one.
     */
    private int resultLocal = 0;
    private int resultVis = 0;
    private int ensayosLocal = 0;
    private int ensayosVis = 0;
    private int bonusLocal = 0;
    private int bonusVis = 0;
    private int puntosLocal = 0;
    private int puntosVis = 0;
    // Current step of the pickers: 0 result, 1 tries, 2 bonus points, 3 points
    private int typeResult = 0;

    public PartidoRugbyFragment() {
        // Required empty public constructor
    }

    public static PartidoRugbyFragment newInstance() {
        return new PartidoRugbyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_partido_rugby, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the context only when it is an Activity.
        if (context instanceof Activity) {
            act = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every @BindView field is null until this call.
        ButterKnife.bind(this, view);
        squadPref = ((MainActivity) act).getSquadPref();
        idUsuario = squadPref.getLong("Id", 0);
        tokenUruario = squadPref.getString("Token", null);
        // Without a stored session the activity is asked to load fragment 1, but this method keeps
        // going and still reads the match below.
        if (idUsuario == 0 || tokenUruario == null) {
            ((MainActivity) act).loadFragment(1);
        }

        match = RESTHelper.getInstance().getPartido();
        if (match != null) {
            txtCategoria.setText(match.getCategoria());
            txtFecha.setText(ConstantsHelper.fechaFormat(match.getFecha()));
            localNameTextView.setText(ConstantsHelper.formatText(match.getLocal()));
            visNameTextView.setText(ConstantsHelper.formatText(match.getVisitante()));
            // The score is shown in numbers, with the leader coloured, only when both scores
            // exist; if either is missing, both sides show dashes. Integer.parseInt throws
            // NumberFormatException if a stored value is not a plain integer.
            if (match.getResultado_local() != null && match.getResultado_visitante() != null) {
                resultLocal = Integer.parseInt(match.getResultado_local());
                resultVis = Integer.parseInt(match.getResultado_visitante());
                setTextViewResult(resultLocal, resultVis);
            } else {
                txtResultadoLocal.setText("--");
                txtResultadoVis.setText("--");
            }

            // A failed or missing crest falls back to R.drawable.club, cropped to a circle like a
            // loaded image.
            GlideApp.with(act)
                    .load(match.getEscudo_local())
                    .error(R.drawable.club)
                    .circleCrop()
                    .into(imgLocalCalendar);

            GlideApp.with(act)
                    .load(match.getEscudo_visitante())
                    .error(R.drawable.club)
                    .circleCrop()
                    .into(imgVisCalendar);

            txtOpcion.setText(R.string.resultado);

            // Every stored counter is parsed again, with 0 for a missing value. For example, a
            // match with only a local score of 12 gets resultLocal 12 and resultVis 0, while the
            // header still shows dashes.
            resultLocal = match.getResultado_local() != null ? Integer.parseInt(match.getResultado_local()) : 0;
            resultVis = match.getResultado_visitante() != null ? Integer.parseInt(match.getResultado_visitante()) : 0;

            ensayosLocal = match.getEnsayos_locales() != null ? Integer.parseInt(match.getEnsayos_locales()) : 0;
            ensayosVis = match.getEnsayos_visitantes() != null ? Integer.parseInt(match.getEnsayos_visitantes()) : 0;

            puntosLocal = match.getPuntos_locales() != null ? Integer.parseInt(match.getPuntos_locales()) : 0;
            puntosVis = match.getPuntos_visitantes() != null ? Integer.parseInt(match.getPuntos_visitantes()) : 0;

            bonusLocal = match.getBonus_locales() != null ? Integer.parseInt(match.getBonus_locales()) : 0;
            bonusVis = match.getBonus_visitantes() != null ? Integer.parseInt(match.getBonus_visitantes()) : 0;

            // Starts on step 0 with the score in the pickers and only Siguiente visible.
            numberLocal.setValue(resultLocal);
            numberVis.setValue(resultVis);

            btnSiguiente.setVisibility(View.VISIBLE);
            btnAnterior.setVisibility(View.GONE);
            btnValidar.setVisibility(View.GONE);


            // Goes back one step: it sets typeResult, loads that step's saved pair into the
            // pickers, and sets the three buttons and the step title. Step 0 has no case, since
            // its Anterior button is hidden.
            btnAnterior.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (typeResult) {
                        case 1:
                            // typeResult changes before the pickers are loaded, so the value
                            // listeners, which branch on it, pair any later edit with the step now
                            // shown.
                            typeResult = 0;

                            numberLocal.setValue(resultLocal);
                            numberVis.setValue(resultVis);

                            btnSiguiente.setVisibility(View.VISIBLE);
                            btnAnterior.setVisibility(View.GONE);
                            btnValidar.setVisibility(View.GONE);
                            txtOpcion.setText(R.string.resultado);
                            break;
                        case 2:
                            typeResult = 1;

                            numberLocal.setValue(ensayosLocal);
                            numberVis.setValue(ensayosVis);

                            btnSiguiente.setVisibility(View.VISIBLE);
                            btnAnterior.setVisibility(View.VISIBLE);
                            btnValidar.setVisibility(View.GONE);
                            txtOpcion.setText(R.string.ensayo);
                            break;
                        case 3:
                            typeResult = 2;

                            numberLocal.setValue(bonusLocal);
                            numberVis.setValue(bonusVis);

                            btnSiguiente.setVisibility(View.VISIBLE);
                            btnAnterior.setVisibility(View.VISIBLE);
                            btnValidar.setVisibility(View.GONE);
                            txtOpcion.setText(R.string.puntos_bonus);
                            break;
                    }

                }
            });

            // Moves forward one step in the same pattern. Reaching step 3 (points) hides Siguiente
            // and shows Validar, which is the only path to the confirmation panel.
            btnSiguiente.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (typeResult) {
                        case 0:
                            typeResult = 1;

                            numberLocal.setValue(ensayosLocal);
                            numberVis.setValue(ensayosVis);

                            btnSiguiente.setVisibility(View.VISIBLE);
                            btnAnterior.setVisibility(View.VISIBLE);
                            btnValidar.setVisibility(View.GONE);
                            txtOpcion.setText(R.string.ensayo);
                            break;
                        case 1:
                            typeResult = 2;

                            numberLocal.setValue(bonusLocal);
                            numberVis.setValue(bonusVis);

                            btnSiguiente.setVisibility(View.VISIBLE);
                            btnAnterior.setVisibility(View.VISIBLE);
                            btnValidar.setVisibility(View.GONE);
                            txtOpcion.setText(R.string.puntos_bonus);
                            break;
                        case 2:
                            typeResult = 3;

                            numberLocal.setValue(puntosLocal);
                            numberVis.setValue(puntosVis);

                            btnSiguiente.setVisibility(View.GONE);
                            btnAnterior.setVisibility(View.VISIBLE);
                            btnValidar.setVisibility(View.VISIBLE);
                            txtOpcion.setText(R.string.puntos);
                            break;

                    }
                }
            });

            // Picks the win, loss or draw text by comparing the final score. For example, 21 to 14
            // picks txt_desc_rugby_win, 14 to 21 picks txt_desc_rugby_lost, and 10 to 10 picks
            // txt_desc_rugby_empate. The same twelve arguments fill each text, with points before
            // bonus for each side.
            btnValidar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (resultLocal > resultVis) {
                        txtDescConfirmar.setText(getString(R.string.txt_desc_rugby_win,
                                match.getLocal(), match.getVisitante(),
                                resultLocal, resultVis,
                                ensayosLocal, ensayosVis,
                                puntosLocal, bonusLocal, match.getLocal(),
                                puntosVis, bonusVis, match.getVisitante()));
                    } else if (resultVis > resultLocal) {
                        txtDescConfirmar.setText(getString(R.string.txt_desc_rugby_lost,
                                match.getLocal(), match.getVisitante(),
                                resultLocal, resultVis,
                                ensayosLocal, ensayosVis,
                                puntosLocal, bonusLocal, match.getLocal(),
                                puntosVis, bonusVis, match.getVisitante()));
                    } else {
                        txtDescConfirmar.setText(getString(R.string.txt_desc_rugby_empate,
                                match.getLocal(), match.getVisitante(),
                                resultLocal, resultVis,
                                ensayosLocal, ensayosVis,
                                puntosLocal, bonusLocal, match.getLocal(),
                                puntosVis, bonusVis, match.getVisitante()));
                    }
                    // The panel appears only after its text is set, so it never shows an older
                    // summary.
                    contentDelete.setVisibility(View.VISIBLE);
                }
            });

            // Hides the panel, shows the loading indicator and sends the match id with the stored
            // user id and token. The values come straight from the fields, so edits made on any
            // step count. The fragment passes itself, so the outcome comes back to updateOK or
            // updateKO. Note that points come before bonus in this argument order.
            btnAceptComfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentDelete.setVisibility(View.GONE);
                    ((MainActivity) act).mostrarCargando();
                    RESTHelper.getInstance().actualizarResultRugby(
                            PartidoRugbyFragment.this, idUsuario, tokenUruario, match.getId_partido(),
                            resultLocal, resultVis,
                            ensayosLocal, ensayosVis,
                            puntosLocal, puntosVis,
                            bonusLocal, bonusVis);
                }
            });

            btnCancelConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentDelete.setVisibility(View.GONE);
                }
            });

            numberLocal.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Writes the new value to the current step's field. Only step 0 refreshes the
                    // header, because the header shows the final score alone. For example, turning
                    // the picker to 7 on step 1 sets ensayosLocal to 7 and leaves the header
                    // unchanged.
                    switch (typeResult) {
                        case 0:
                            resultLocal = newVal;
                            changeValorPartido();
                            break;
                        case 1:
                            ensayosLocal = newVal;
                            break;
                        case 2:
                            bonusLocal = newVal;
                            break;
                        case 3:
                            puntosLocal = newVal;
                            break;
                    }
                }
            });

            // One listener shared by the three panels; it only shows a warning toast.
            View.OnClickListener noDisponible = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toasty.warning(act, getString(R.string.txt_apartado_not)).show();
                }
            };

            content2.setOnClickListener(noDisponible);
            content3.setOnClickListener(noDisponible);
            content4.setOnClickListener(noDisponible);

            // Mirrors the local picker's listener for the visiting side, with the same step rules.
            numberVis.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    switch (typeResult) {
                        case 0:
                            resultVis = newVal;
                            changeValorPartido();
                            break;
                        case 1:
                            ensayosVis = newVal;
                            break;
                        case 2:
                            bonusVis = newVal;
                            break;
                        case 3:
                            puntosVis = newVal;
                            break;
                    }
                }
            });
        }
    }

    /**
     * Refreshes the header from the current score fields. Both pickers call it, but only while on
     * step 0.
     */
    private void changeValorPartido() {
        setTextViewResult(resultLocal, resultVis);
    }

    /**
     * The parameters shadow the fields of the same name, so the text follows whatever values are
     * passed in. The side ahead takes colorPrimary and the other black; a draw such as 3 and 3
     * colours both black.
     */
    private void setTextViewResult(int resultLocal, int resultVis) {
        txtResultadoLocal.setText(String.format("%s", resultLocal));
        txtResultadoVis.setText(String.format("%s", resultVis));
        if (resultLocal > resultVis) {
            txtResultadoLocal.setTextColor(act.getResources().getColor(R.color.colorPrimary));
            txtResultadoVis.setTextColor(act.getResources().getColor(R.color.black));
        } else if (resultLocal < resultVis) {
            txtResultadoLocal.setTextColor(act.getResources().getColor(R.color.black));
            txtResultadoVis.setTextColor(act.getResources().getColor(R.color.colorPrimary));
        } else {
            txtResultadoLocal.setTextColor(act.getResources().getColor(R.color.black));
            txtResultadoVis.setTextColor(act.getResources().getColor(R.color.black));
        }
    }


    /**
     * Success callback: hides the loading indicator, shows a toast whose text includes the app
     * name, and asks the activity to load fragment 2.
     */
    @Override
    public void updateOK() {
        ((MainActivity) act).ocultarCargando();
        Toasty.success(act, getString(R.string.text_actualizado_ok, getString(R.string.app_name))).show();
        ((MainActivity) act).loadFragment(2);
    }

    /**
     * Failure callback: hides the loading indicator and shows an error dialog with a fixed
     * connectivity message. The error string passed in does not appear in it.
     */
    @Override
    public void updateKO(String error) {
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
                        RESTHelper.getInstance().actualizarResultRugby(
                                PartidoRugbyFragment.this, idUsuario, tokenUruario, match.getId_partido(),
                                resultLocal, resultVis,
                                ensayosLocal, ensayosVis,
                                puntosLocal, puntosVis,
                                bonusLocal, bonusVis);
                    }
                })
                .show();
    }
}
