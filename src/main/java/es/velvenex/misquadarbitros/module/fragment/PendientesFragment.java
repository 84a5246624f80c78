/*
 * Shows the user's pending matches in a list, fetched over REST with the stored user id, token and
 * sport type, and adds pull-to-refresh and a side panel that lists a match's referees.
 * onViewCreated reads credentials and settings from the host's shared preferences, then asks
 * RESTHelper for the matches. The result comes back through lastMatchOK or lastMatchKO, which
 * clear the loading indicator and either install a new adapter or show an error. The list adapter
 * gets this fragment as its listener for referee and report requests. The host must be
 * MainActivity, since every call to it casts act.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import es.dmoral.toasty.Toasty;
import es.velvenex.misquadarbitros.MainActivity;
import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMLastMatchListener;
import es.velvenex.misquadarbitros.helpers.interfaces.ModalArbitrosListener;
import es.velvenex.misquadarbitros.helpers.pojos.LastMatchesResponse;
import es.velvenex.misquadarbitros.helpers.pojos.Match;
import es.velvenex.misquadarbitros.module.adapter.ArbitroAdapter;
import es.velvenex.misquadarbitros.module.adapter.PartidosPendientesAdapter;

import java.util.ArrayList;
import java.util.List;

public class PendientesFragment extends Fragment implements ArbitrosRFEBMLastMatchListener, SwipeRefreshLayout.OnRefreshListener, ModalArbitrosListener {

    /**
     * Set only in onAttach, and only when the context is an Activity. The callbacks use it to
     * reach MainActivity and to post work to the UI thread.
     */
    private Activity act;
    @BindView(R.id.recyclerArbitros)
    RecyclerView recyclerArbitros;
    @BindView(R.id.contentHelp)
    RelativeLayout contentHelp;
    @BindView(R.id.swipePendientes)
    RecyclerView recyclerPendientes;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipe;
    @BindView(R.id.no_hay_pendientes)
    View noHayPendientesView;
    @BindView(R.id.contentArbitros)
    RelativeLayout contentArbitros;
    private PartidosPendientesAdapter adapterPendienetes;
    /**
     * Sport type from the deporteType preference, 0 when absent. It selects the licence display
     * and is sent with every matches request.
     */
    private int typeDeporte;
    private ArbitroAdapter adapterArb;

    List<Match> matchListPendientes = new ArrayList<>();
    private Long idUsuario;
    private String tokenUruario;
    private SharedPreferences squadPref;

    /**
     * Attaches an empty argument bundle. Nothing is read from it, because all inputs come from
     * preferences.
     */
    public static PendientesFragment newInstance() {
        PendientesFragment fragment = new PendientesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pendientes, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        squadPref = ((MainActivity) act).getSquadPref();
        idUsuario = squadPref.getLong("Id", 0);
        tokenUruario = squadPref.getString("Token", null);
        typeDeporte = squadPref.getInt("deporteType", 0);

        // The help banner is shown at most eleven times unless dismissed earlier
        if(squadPref.getBoolean("mostrarAyuda", true)){
            // Trace: reading 10 writes 11 and clears the flag, so the banner still shows on this
            // pass and stays hidden from the next view on.
            int numVecesShow = squadPref.getInt("numAyuda",0);
            SharedPreferences.Editor editor = squadPref.edit();
            editor.putInt("numAyuda",numVecesShow+1);
            if(numVecesShow>=10){
                editor.putBoolean("mostrarAyuda",false);
            }
            editor.apply();
            contentHelp.setVisibility(View.VISIBLE);
        }else {
            contentHelp.setVisibility(View.GONE);
        }
        // Type 1 passes false to mostrarLicencias. Type 0, and any other value through the default
        // label, falls into case 0 and passes true.
        switch (typeDeporte){
            default:
            case 0:
                ((MainActivity)act).mostrarLicencias(true);
                break;
            case 1:
                ((MainActivity)act).mostrarLicencias(false);
                break;
        }


        // A user id of 0 or a missing token sends the user to the login section, with no request
        // for the matches.
        if (idUsuario == 0 || tokenUruario==null) {
            ((MainActivity) act).loadFragment(1);
            return;
        }

        LinearLayoutManager llm = new LinearLayoutManager(act);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerPendientes.setLayoutManager(llm);
        recyclerPendientes.setHasFixedSize(true);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.act, DividerItemDecoration.VERTICAL);
        recyclerPendientes.addItemDecoration(dividerItemDecoration);
        recyclerPendientes.setItemAnimator(new DefaultItemAnimator());

        // Pull-to-refresh goes to onRefresh, and the spinner is stopped again in lastMatchOK or
        // lastMatchKO.
        swipe.setOnRefreshListener(this);

        LinearLayoutManager llm2 = new LinearLayoutManager(act);
        llm2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerArbitros.setLayoutManager(llm2);
        recyclerArbitros.setHasFixedSize(true);

        recyclerArbitros.setItemAnimator(new DefaultItemAnimator());


        // The outcome arrives through lastMatchOK or lastMatchKO, and only those callbacks hide
        // the loading overlay shown next.
        RESTHelper.getInstance().getLastMatches(this, idUsuario,tokenUruario, typeDeporte);
        ((MainActivity) act).mostrarCargando();

        contentHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming hides the banner for good by clearing mostrarAyuda. Cancelling only
                // closes the dialog and leaves the counter to decide later showings.
                new SweetAlertDialog(act, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.titu_help))
                        .setContentText(getString(R.string.desc_help))
                        .setConfirmText(getString(R.string.eliminar))
                        .setCancelText(getString(R.string.cancelar))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                SharedPreferences.Editor editor = squadPref.edit();
                                editor.putBoolean("mostrarAyuda", false);
                                editor.apply();
                                contentHelp.setVisibility(View.GONE);
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).show();
            }
        });


    }

    @Override
    public void onResume() {
        ((MainActivity) this.act).setCurrentSection(2);

        super.onResume();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof Activity) {
            this.act = (Activity) activity;
        }
    }

    @Override
    public void lastMatchOK(final LastMatchesResponse response) {
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) act).ocultarCargando();
                    if(swipe.isRefreshing())
                        swipe.setRefreshing(false);

                    adapterPendienetes = new PartidosPendientesAdapter(act, response.getPartidos(),typeDeporte, PendientesFragment.this);
                    recyclerPendientes.setAdapter(adapterPendienetes);


                }
            });
        }
    }

    @Override
    public void lastMatchKO(String code) {
        ((MainActivity) act).ocultarCargando();
        if(swipe.isRefreshing())
            swipe.setRefreshing(false);
        // Code 20 leads to the session warning and section 1, the same section used when no
        // credentials are stored. Any other code offers a retry.
        if(code.equals("20")){
            Toasty.warning(act,act.getResources().getString(R.string.error_sesion)).show();
            ((MainActivity)act).loadFragment(1);
        }
        else {
            new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Error")
                    .setContentText(getResources().getString(R.string.error_conectividad))
                    .setConfirmText("Recargar")
                    .setCancelText("Cancelar")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            ((MainActivity) act).mostrarCargando();
                            // The retry resends the same stored id, token and sport type. Its
                            // outcome returns through these same callbacks, so each further
                            // failure with a code other than 20 reopens this dialog.
                            RESTHelper.getInstance().getLastMatches(PendientesFragment.this, idUsuario,tokenUruario , typeDeporte);
                        }

                    })
                    .show();
        }

    }

    @Override
    public void onRefresh() {
        ((MainActivity) act).mostrarCargando();
        RESTHelper.getInstance().getLastMatches(PendientesFragment.this, idUsuario,tokenUruario, typeDeporte);
    }

    @OnClick(R.id.btnCloseArb)
    public void onClickCloseArb(){
        contentArbitros.setVisibility(View.GONE);
    }
    @Override
    public void selectMatchArbitros(Match match) {

        if(match.getArbitros() != null) {

            contentArbitros.setVisibility(View.VISIBLE);
            if(adapterArb != null){
                adapterArb.setList(match.getArbitros());
                recyclerArbitros.setAdapter(adapterArb);
            }else {
                adapterArb = new ArbitroAdapter(act, match.getArbitros());
                recyclerArbitros.setAdapter(adapterArb);
            }
        }else {
            Toasty.warning(act,act.getResources().getString(R.string.warn_arbitros)).show();
        }

    }

    @Override
    public void showInformeOjeador(Match match) {
        // The match is handed over through the RESTHelper singleton, so it must be stored before
        // section 11 is loaded.
        RESTHelper.getInstance().setPartido(match);
        ((MainActivity)act).loadFragment(11);
    }
}
