/*
 * Shows and sends a referee report for the match held by RESTHelper. onViewCreated reads the
 * session token from preferences, picks the beach or court parameter list by match type and asks
 * RESTHelper for the report. The reply arrives at informeOK, which fills the avatar, spinners,
 * observation and parameter list, or at informeKO. The mode argument decides what happens: mode 0
 * shows the button bar and lets the user edit the referee fields, validate them and confirm a
 * summary panel before sendInformeArbitro is called. Mode 1 shows the other set of values, the
 * ones read through the Inf getters, read-only. sendOK and the retry in sendKO depend on
 * arbitroSend, which mostrarResumen stores.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;

import es.dmoral.toasty.Toasty;
import es.velvenex.misquadarbitros.GlideApp;
import es.velvenex.misquadarbitros.MainActivity;
import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.ConstantsHelper;
import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMInformeArbitroListener;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMSendInfromeArbitroListener;
import es.velvenex.misquadarbitros.helpers.pojos.ArbitroInforme;
import es.velvenex.misquadarbitros.helpers.pojos.Match;
import es.velvenex.misquadarbitros.helpers.pojos.Parameter;
import es.velvenex.misquadarbitros.module.adapter.SpinerParametersAdapter;
import es.velvenex.misquadarbitros.module.adapter.ValoracionAdapter;

import java.util.List;

public class InformeFragment extends Fragment implements ArbitrosRFEBMInformeArbitroListener, ArbitrosRFEBMSendInfromeArbitroListener {

    /**
     * Bundle key under which newInstance stores the mode and onCreate reads it back.
     */
    private static String editableStr = "editable";

    /**
     * Set in onAttach. Every later use casts it to MainActivity, so the host must be a
     * MainActivity.
     */
    private Activity act;
    /**
     * Built in onViewCreated and driven by the scroll listener. It must exist before the first
     * scroll event arrives.
     */
    private ExpectAnim expectAnimMove;
    /**
     * Beach or court parameters, chosen by match type. The same list feeds the adapter,
     * validarArbitro and the summary text, so all three stay consistent.
     */
    private List<Parameter> listParametros;

    /**
     * The report shown in the summary panel. It stays null until mostrarResumen runs, and sendOK
     * and the sendKO retry read it after that.
     */
    private ArbitroInforme arbitroSend = null;
    /**
     * Created on the first informeOK. Later calls reuse it through setList instead of building a
     * new adapter.
     */
    private ValoracionAdapter adapterParam = null;
    private Match match = null;
    private SpinerParametersAdapter adapterTipo = null;
    private SpinerParametersAdapter adapterInfluencia = null;

    private SharedPreferences squadPref;



    /**
     * Mode flag. 0 means the button bar is visible and the referee fields are editable; 1 means
     * the bar is hidden and the report values are read-only. Any other value matches neither
     * switch, so the view keeps its layout defaults and no adapter is set.
     */
    private int editable = 0;

    @BindView(R.id.background)
    View background;
    @BindView(R.id.imgArbitro)
    ImageView imgArbitro;
    @BindView(R.id.txtArbitro)
    TextView nombreArbitro;

    @BindView(R.id.recyclerParameters)
    RecyclerView recyclerParameters;

    @BindView(R.id.txtEnviar)
    TextView txtEnviar;

    @BindView(R.id.nestedSrollView)
    NestedScrollView scrollView;
    /**
     * The pm80 dimension in pixels. It is the height the background shrinks to when the scroll
     * animation completes.
     */
    @BindDimen(R.dimen.pm80)
    int height;
    @BindView(R.id.spinnerTipo)
    Spinner spinnerTipo;
    @BindView(R.id.spinnerInfluencia)
    Spinner spinnerInfluencia;
    @BindView(R.id.editObservacion)
    EditText editObservacion;

    @BindView(R.id.contentResArb)
    RelativeLayout contentResArb;
    @BindView(R.id.txtTituResArb)
    TextView txtTituResArb;
    @BindView(R.id.btnAceptArb)
    TextView btnAceptArb;
    @BindView(R.id.btnCancelArb)
    TextView btnCancelArb;
    @BindView(R.id.txtDescResArb)
    TextView txtDescResArb;
    @BindView(R.id.txtInforme)
    TextView txtInforme;
    @BindView(R.id.txtResultBtn)
    TextView txtResultBtn;
    @BindView(R.id.imgInforme)
    ImageView imgInforme;
    @BindView(R.id.imgResultBtn)
    ImageView imgResultBtn;
    @BindView(R.id.contentBotonera)
    LinearLayout contentBotonera;


    Long idUsuario;
    /**
     * Read from the "Token" preference with a null default and passed unchanged to every request.
     */
    String tokenUruario;

    /**
     * The mode goes into the arguments Bundle rather than a field so that it survives the fragment
     * being recreated.
     */
    public static InformeFragment newInstance(int editable) {
        InformeFragment fragment = new InformeFragment();

        Bundle args = new Bundle();
        args.putInt(editableStr, editable);
        fragment.setArguments(args);

        return fragment;
    }

    public InformeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the mode keeps its default of 0.
        if (getArguments() != null) {
            editable = getArguments().getInt(editableStr);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_informe, container, false);
    }

    @Override
    public void onResume() {
        ((MainActivity) this.act).setCurrentSection(11);
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.act= (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before any bound view or dimension is touched below.
        ButterKnife.bind(this, view);

        // The user id falls back to 0 and the token to null when the preferences hold no session.
        squadPref = ((MainActivity)act).getSquadPref();
        this.idUsuario = squadPref.getLong("Id", 0);
        this.tokenUruario = squadPref.getString("Token", null);

        // The match must already be set on RESTHelper, because isPlaya and getId are read from it
        // right after.
        match = RESTHelper.getInstance().getPartido();



        // Highlights the report tab and dims the result tab in the bottom bar.
        txtInforme.setTextColor(getResources().getColor(R.color.colorPrimary));
        txtResultBtn.setTextColor(getResources().getColor(R.color.txt_btn));

        GlideApp.with(act)
                .load(R.drawable.ic_edit_informe_primary)
                .into(imgInforme);
        GlideApp.with(act)
                .load(R.drawable.ic_result)
                .into(imgResultBtn);

        if(match.isPlaya()){
            listParametros = RESTHelper.getInstance().getRoles().getParam_playa();
        }else{
            listParametros = RESTHelper.getInstance().getRoles().getParam_pista();
        }

        // Only the button-bar visibility depends on the mode here. The rest is decided in
        // informeOK.
        switch (editable){
            case 0:
                contentBotonera.setVisibility(View.VISIBLE);
                break;
            case 1:
                contentBotonera.setVisibility(View.GONE);
                break;
        }

        ((MainActivity)act).mostrarCargando();
        // Asynchronous. Both informeOK and informeKO hide the loading indicator shown just above.
        RESTHelper.getInstance().getInformeArbitro(this, tokenUruario, match.getId());



        // At full progress the avatar moves to the top-left with 20dp margins at half size, the
        // name sits 16dp to its right, centred on it and fully opaque, and the background
        // collapses to the pm80 height.
        this.expectAnimMove = new ExpectAnim()
                .expect(imgArbitro)
                .toBe( //we want our avatar at the top of it parent...
                        Expectations.topOfParent().withMarginDp(20),
                        Expectations.leftOfParent().withMarginDp(20), //...and at the left
                        Expectations.scale(0.5f, 0.5f)
                )
                .expect(nombreArbitro)
                .toBe( //the textview has his position dependent on the avatar (->the avatar has to be expected in toBe)
                        Expectations.toRightOf(imgArbitro).withMarginDp(16),
                        Expectations.sameCenterVerticalAs(imgArbitro),
                        Expectations.alpha(1f)
                )
                .expect(background)
                .toBe( //we expect our background
                        Expectations.height(height).withGravity(Gravity.LEFT, Gravity.TOP)
                )
        .toAnimation();


        //EVENTO SCROLL
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Progress is scrollY divided by the view's max scroll amount. For example, a
                // scrollY of 150 with a max of 300 gives 0.5, so every view sits halfway between
                // its start and end state.
                expectAnimMove.setPercent(scrollY * 1f / v.getMaxScrollAmount());
            }
        });

    }

    @Override
    public void informeOK(final ArbitroInforme arbitro) {
        ((MainActivity)act).ocultarCargando();

        // A null report sends the user back by loading fragment 2 instead of filling the form.
        if (arbitro != null){

            nombreArbitro.setText(ConstantsHelper.capitalize(arbitro.getNombreArbitro()));

            // The photo is circle-cropped. If it fails to load, the default avatar is shown with
            // the same crop so the shape never changes.
            GlideApp
                    .with(act)
                    .load(arbitro.getFotoArbitro())
                    .circleCrop()
                    .error(GlideApp
                                .with(act)
                                .load(act.getResources().getDrawable(R.drawable.default_user2))
                            .circleCrop()
                    )
                    .into(imgArbitro);


            // Both spinner adapters are rebuilt from the role lists on every successful load.
            adapterTipo = new SpinerParametersAdapter(RESTHelper.getInstance().getRoles().getParam_tipo());
            spinnerTipo.setAdapter(adapterTipo);

            adapterInfluencia = new SpinerParametersAdapter(RESTHelper.getInstance().getRoles().getParam_influencia());
            spinnerInfluencia.setAdapter(adapterInfluencia);




            LinearLayoutManager layoutManager = new LinearLayoutManager(act);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerParameters.setLayoutManager(layoutManager);
            recyclerParameters.setHasFixedSize(true);
            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(act, RecyclerView.VERTICAL);
            recyclerParameters.addItemDecoration(mDividerItemDecoration);
            recyclerParameters.setItemAnimator(new DefaultItemAnimator());
            // The referee side counts as rated only when influenciaArb is non-null and non-zero.
            // valoradoInf is only ever switched to true here and never reset to false.
            if(arbitro.getInfluenciaArb() == null || arbitro.getInfluenciaArb() == 0){
                arbitro.setValoradoArb(false);
            }else{
                arbitro.setValoradoArb(true);
            }
            if(arbitro.getInfluenciaInf() != null && arbitro.getInfluenciaInf() != 0){
                arbitro.setValoradoInf(true);
            }


            switch (editable){
                case 0:

                    if(adapterParam != null){
                        // Mode 0 binds the referee values (PARAM_ARB). The valoradoArb flag tells
                        // the adapter whether the values are already fixed.
                        adapterParam.setList(listParametros, arbitro, arbitro.isValoradoArb(), ValoracionAdapter.PARAM_ARB);
                        recyclerParameters.setAdapter(adapterParam);
                    }else{
                        adapterParam = new ValoracionAdapter(act, listParametros, arbitro, arbitro.isValoradoArb(), ValoracionAdapter.PARAM_ARB);
                        recyclerParameters.setAdapter(adapterParam);
                    }

                    // Spinner position 0 is the empty choice, so the found index is shifted by
                    // one. For example, a type at index 2 selects position 3. A missing or unknown
                    // id selects 0.
                    if(arbitro.getTipoPartidoArb() != null && RESTHelper.getInstance().getRoles().findPositionTipoById(arbitro.getTipoPartidoArb()) != null ){
                        spinnerTipo.setSelection( RESTHelper.getInstance().getRoles().findPositionTipoById(arbitro.getTipoPartidoArb()) + 1 );
                    }else{
                        spinnerTipo.setSelection(0);
                    }
                    if(arbitro.getInfluenciaArb() != null && RESTHelper.getInstance().getRoles().findPositionInfluenciaById(arbitro.getInfluenciaArb()) != null ){
                        spinnerInfluencia.setSelection( RESTHelper.getInstance().getRoles().findPositionInfluenciaById(arbitro.getInfluenciaArb()) + 1 );
                    }else{
                        spinnerInfluencia.setSelection(0);
                    }
                    // A null observation is shown as an empty field so that no stale text from an
                    // earlier load remains.
                    if(arbitro.getObservacionArb() != null){
                        editObservacion.setText(arbitro.getObservacionArb());
                    }else{
                        editObservacion.setText("");
                    }




                    // Each selection writes straight into the report. Position 0 clears the value
                    // to null, and any other position is mapped back to an id by
                    // findIdTipoByPosition.
                    spinnerTipo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            if(i != 0){
                                arbitro.setTipoPartidoArb( RESTHelper.getInstance().getRoles().findIdTipoByPosition(i) );
                            }else{
                                arbitro.setTipoPartidoArb(null);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    // Same pattern for influence. Clearing it to null makes the report count as
                    // unrated on the next load, because of the influenciaArb check above.
                    spinnerInfluencia.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            if(i != 0){
                                arbitro.setInfluenciaArb( RESTHelper.getInstance().getRoles().findIdInfluenciaByPosition(i) );
                            }else{
                                arbitro.setInfluenciaArb(null);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    txtEnviar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The observation is copied only at send time, so text typed after a
                            // failed validation is picked up on the next tap.
                            arbitro.setObservacionArb(editObservacion.getText().toString());
                            // The summary opens only when validation against the current parameter
                            // list passes. Otherwise an error toast appears and nothing is sent.
                            if(arbitro.validarArbitro(listParametros)){

                                mostrarResumen(arbitro);

                            }else{
                                Toasty.error(act, act.getResources().getString(R.string.error_param_validar)).show();
                            }
                        }
                    });

                    // An already rated report locks every input and hides the send button. An
                    // unrated one re-enables them, which matters when the same views are reused.
                    if(arbitro.isValoradoArb()){
                        spinnerTipo.setEnabled(false);
                        spinnerInfluencia.setEnabled(false);
                        editObservacion.setEnabled(false);
                        txtEnviar.setVisibility(View.GONE);
                    }else{
                        txtEnviar.setVisibility(View.VISIBLE);
                        spinnerTipo.setEnabled(true);
                        spinnerInfluencia.setEnabled(true);
                        editObservacion.setEnabled(true);
                    }


                    break;
                case 1:
                    // Mode 1 binds the PARAM_INF values and always passes true, so the adapter
                    // shows them read-only.
                    if(adapterParam != null){
                        adapterParam.setList(listParametros, arbitro, true, ValoracionAdapter.PARAM_INF);
                        recyclerParameters.setAdapter(adapterParam);
                    }else{
                        adapterParam = new ValoracionAdapter(act, listParametros, arbitro, true, ValoracionAdapter.PARAM_INF);
                        recyclerParameters.setAdapter(adapterParam);
                    }


                    // Same one-slot offset as in mode 0, but using the values read through the Inf
                    // getters.
                    if(arbitro.getTipoPartidoInf() != null && RESTHelper.getInstance().getRoles().findPositionTipoById(arbitro.getTipoPartidoInf()) != null ){
                        spinnerTipo.setSelection( RESTHelper.getInstance().getRoles().findPositionTipoById(arbitro.getTipoPartidoInf()) + 1 );
                    }else{
                        spinnerTipo.setSelection(0);
                    }
                    if(arbitro.getInfluenciaInf() != null && RESTHelper.getInstance().getRoles().findPositionInfluenciaById(arbitro.getInfluenciaInf()) != null ){
                        spinnerInfluencia.setSelection( RESTHelper.getInstance().getRoles().findPositionInfluenciaById(arbitro.getInfluenciaInf()) + 1 );
                    }else{
                        spinnerInfluencia.setSelection(0);
                    }

                    if(arbitro.getObservacionInf() != null){
                        editObservacion.setText(arbitro.getObservacionInf());
                    }else{
                        editObservacion.setText("");
                    }

                    // In this mode the inputs are always disabled and no send path is wired.
                    spinnerTipo.setEnabled(false);
                    spinnerInfluencia.setEnabled(false);
                    editObservacion.setEnabled(false);

                    txtEnviar.setVisibility(View.GONE);
                    break;
            }

        }else{
            //VOLVER ATRÁS
            ((MainActivity)act).loadFragment(2);
        }

    }

    @Override
    public void informeKO(String error) {
        ((MainActivity)act).ocultarCargando();
        // Error code "20" is treated as a session error: a warning is shown and fragment 1 is
        // loaded. Any other error offers a retry that reloads the report.
        if(error.equals("20")) {
            Toasty.warning(act,
                    getResources().getString(R.string.error_sesion)
            ).show();
            ((MainActivity)act).loadFragment(1);
        }else {
            SweetAlertDialog sweet = new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Error")
                    .setContentText(getResources().getString(R.string.error_conectividad))
                    .setConfirmText("Recargar")
                    .setCancelText("Cancelar")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            ((MainActivity) act).mostrarCargando();
                            // The retry reads the match id through getId_partido on the partido
                            // currently held by RESTHelper, not through the match field.
                            RESTHelper.getInstance()
                                    .getInformeArbitro(InformeFragment.this, tokenUruario, RESTHelper.getInstance().getPartido().getId_partido());
                        }
                    });
            sweet.show();
        }
    }

    /******************************************
     *            ENVIO DE INFORME            *
     ******************************************/

    private void mostrarResumen(final ArbitroInforme arbitroSend){
        // Stored in the field as well so that sendOK can name the referee and sendKO can resend
        // the same object.
        this.arbitroSend = arbitroSend;
        contentResArb.setVisibility(View.VISIBLE);


        txtTituResArb.setText( ConstantsHelper.capitalize(arbitroSend.getNombreArbitro() ));
        // The summary text is built from the parameter list plus the type and influence lists, so
        // it reflects the values chosen in the spinners.
        txtDescResArb.setText(arbitroSend.getTextResumenArb(
                listParametros,
                RESTHelper.getInstance().getRoles().getParam_tipo(),
                RESTHelper.getInstance().getRoles().getParam_influencia()));




        // Accept hides the panel and sends the stored report. The result arrives at sendOK or
        // sendKO.
        btnAceptArb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)act).mostrarCargando();
                contentResArb.setVisibility(View.GONE);
                RESTHelper.getInstance().sendInformeArbitro(InformeFragment.this, tokenUruario, match.getId(), arbitroSend);
            }
        });
        // Cancel only hides the panel. The edits already written into the report object stay, so a
        // later send includes them.
        btnCancelArb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentResArb.setVisibility(View.GONE);
            }
        });


    }

    @Override
    public void sendOK(boolean isCorrect) {
        ((MainActivity)act).ocultarCargando();

        // The success message is filled with the capitalized referee name taken from arbitroSend.
        String mensaje = act.getResources().getString(R.string.envio_correcto,
                                                        ConstantsHelper.capitalize(arbitroSend.getNombreArbitro()));

        Toasty.success(act, mensaje).show();

        // After a successful send the fragment is left through the activity's back handling.
        this.act.onBackPressed();
    }

    @Override
    public void sendKO(String error) {
        ((MainActivity)act).ocultarCargando();
        // Same error-code split as informeKO. Here the retry resends the stored arbitroSend
        // instead of reloading the report.
        if(error.equals("20")) {
            Toasty.warning(act,
                    getResources().getString(R.string.error_sesion)
            ).show();
            ((MainActivity)act).loadFragment(1);
        }else {
            SweetAlertDialog sweet = new SweetAlertDialog(this.act, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Error")
                    .setContentText(getResources().getString(R.string.error_conectividad))
                    .setConfirmText("Recargar")
                    .setCancelText("Cancelar")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            ((MainActivity) act).mostrarCargando();
                            RESTHelper.getInstance()
                                    .sendInformeArbitro(InformeFragment.this, tokenUruario, match.getId(), arbitroSend);
                        }
                    });
            sweet.show();
        }
    }



    /******************************************
     *                  EVENTS                *
     ******************************************/

    @OnClick(R.id.btn1)
    public void onClickBtnResult(){
        // Records button position 0 on RESTHelper and then loads fragment 4. btn2 and btn3 follow
        // the same pattern with positions 1 and 2.
        RESTHelper.getInstance().setPosBotonera(0);
        ((MainActivity)act).loadFragment(4);
    }

    @OnClick(R.id.btn2)
    public void onClickBtnPhoto(){
        // The photo button only proceeds once a match is held and its local result is set.
        // Otherwise a warning toast appears and no navigation happens.
        if(RESTHelper.getInstance().getPartido() != null && RESTHelper.getInstance().getPartido().getResultado_local() != null){
            RESTHelper.getInstance().setPosBotonera(1);
            ((MainActivity)act).loadFragment(4);

        }else{
            Toasty.warning(act, act.getResources().getString(R.string.warn_result_photo)).show();
        }
    }

    @OnClick(R.id.btn3)
    public void onClickBtnEstado(){
        RESTHelper.getInstance().setPosBotonera(2);
        ((MainActivity)act).loadFragment(4);

    }

    /**
     * Loads fragment 7 directly, without recording a button position.
     */
    @OnClick(R.id.btn4)
    public void onClickBtnActa(){
        ((MainActivity)act).loadFragment(7);
    }
}
