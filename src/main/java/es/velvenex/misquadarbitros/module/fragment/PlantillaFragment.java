/*
 * Shows the roster of either the home or the visiting team of the match held by RESTHelper, and a
 * segmented two-button control switches between the two. When the view is created, it binds views,
 * reads the match, shortens long team names and sets up two lists: a vertical one of all players
 * and a horizontal one of selected players. It then checks the local button, so the change
 * listener can call cargarDatosRecycler. That method creates both adapters and the sticky header
 * decoration on the first call and only swaps their data after that. A PlayersCall event, received
 * while the fragment is started, reloads the lists. Tapping a player hands the data to RESTHelper
 * and asks MainActivity for another section.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import es.velvenex.misquadarbitros.MainActivity;
import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.interfaces.ModalPlayerListener;
import es.velvenex.misquadarbitros.helpers.pojos.Match;
import es.velvenex.misquadarbitros.helpers.pojos.Player;
import es.velvenex.misquadarbitros.helpers.pojos.PlayersCall;
import es.velvenex.misquadarbitros.module.adapter.PlayerAdapter;
import es.velvenex.misquadarbitros.module.adapter.PlayerSelectedAdapter;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlantillaFragment extends Fragment implements ModalPlayerListener {

    /**
     * Read once in onViewCreated, so cargarDatosRecycler can only run after the view exists;
     * PlayersCall events arrive after onStart, which follows view creation.
     */
    private Match match;
    /**
     * Set in onAttach only when the context is an Activity; onResume and mostrarModalPlayer cast
     * it to MainActivity and fail if the host is anything else.
     */
    private Activity act;

    @BindView(R.id.segmentTeam)
    SegmentedGroup segmentedTeam;

    @BindView(R.id.recyclerSelected)
    RecyclerView recyclerSelected;

    @BindView(R.id.recyclerPlayer)
    RecyclerView recyclerPlayer;

    @BindView(R.id.btnLocalTeam)
    RadioButton btnLocalTeam;

    @BindView(R.id.btnVisTeam)
    RadioButton btnVisTeam;

    @BindView(R.id.contentNotPlayer)
    RelativeLayout contentNotPlayer;

    @BindView(R.id.txtNotPlayer)
    TextView txtNotPlayer;

    /**
     * Holds the id of the checked team button; cargarDatosRecycler does nothing for an id that is
     * neither of the two team buttons.
     */
    private int btnSelected = R.id.btnLocalTeam;

    /**
     * Shared by the selected-players list across team switches; only its stackFromEnd flag changes
     * between teams.
     */
    private LinearLayoutManager layoutManagerPelotas;
    /**
     * Built once around the first PlayerAdapter; because that adapter object is kept and refilled,
     * the decoration stays valid for both teams.
     */
    private StickyHeaderDecoration decorationPlayer;

    private PlayerSelectedAdapter adapterSelected;
    private PlayerAdapter adapterPlayer;

    /**
     * Arguments are an empty Bundle; the fragment takes its data from RESTHelper instead.
     */
    public static PlantillaFragment newInstance() {
        PlantillaFragment fragment = new PlantillaFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public PlantillaFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_plantilla, container, false);
    }

    /**
     * Reports section 10 to MainActivity on every resume, before the superclass call.
     */
    @Override
    public void onResume() {
        ((MainActivity) act).setCurrentSection(10);
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            act = (Activity) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so PlayersCall events reach this fragment only while
        // it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the reload touches views and adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallPlayers(PlayersCall call) {
        cargarDatosRecycler();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The match must already be stored in RESTHelper; a null match or team fails right here.
        match = RESTHelper.getInstance().getPartido();

        // Names longer than 20 characters keep their first 18 and gain "...", e.g. a 25-character
        // name shows as 21 characters; a name of exactly 20 is shown whole.
        if (match.getEquipo_local().getNombre().length() > 20) {
            btnLocalTeam.setText(match.getEquipo_local().getNombre().substring(0, 18) + "...");
        } else {
            btnLocalTeam.setText(match.getEquipo_local().getNombre());
        }

        if (match.getEquipo_visitante().getNombre().length() > 20) {
            btnVisTeam.setText(match.getEquipo_visitante().getNombre().substring(0, 18) + "...");
        } else {
            btnVisTeam.setText(match.getEquipo_visitante().getNombre());
        }

        // Vertical list of every player, with dividers between rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(act);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerPlayer.setLayoutManager(layoutManager);
        recyclerPlayer.setHasFixedSize(false);

        DividerItemDecoration divider = new DividerItemDecoration(act, DividerItemDecoration.VERTICAL);
        recyclerPlayer.addItemDecoration(divider);

        recyclerPlayer.setItemAnimator(new DefaultItemAnimator());


        // Horizontal list of selected players, reusing the field layout manager so
        // cargarDatosRecycler can change its stacking.
        layoutManagerPelotas = new LinearLayoutManager(act);
        layoutManagerPelotas.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerSelected.setLayoutManager(layoutManagerPelotas);
        recyclerSelected.setHasFixedSize(false);

        recyclerSelected.setItemAnimator(new DefaultItemAnimator());


        segmentedTeam.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Stored before reloading, because cargarDatosRecycler picks the team from this
                // field.
                btnSelected = checkedId;
                cargarDatosRecycler();

            }
        });
        // RadioGroup calls the listener only when the checked id changes; that call fills the
        // lists for the local team.
        segmentedTeam.check(R.id.btnLocalTeam);
    }

    /**
     * Fills both lists and the empty-roster notice for the team in btnSelected; the two branches
     * differ only in the team used, the boolean passed to PlayerAdapter and the stacking side.
     */
    private void cargarDatosRecycler() {
        if (btnSelected == R.id.btnLocalTeam) {

            // The local team's selected players fill from the start edge; the visitor's fill from
            // the end edge.
            layoutManagerPelotas.setStackFromEnd(false);
            recyclerSelected.setLayoutManager(layoutManagerPelotas);

            // An empty roster shows the notice, with the team name from match.getLocal() in the
            // not_player string.
            if (match.getEquipo_local().getTotalPlayer().size() == 0) {
                contentNotPlayer.setVisibility(View.VISIBLE);
                txtNotPlayer.setText(getString(R.string.not_player, match.getLocal()));
            } else {
                contentNotPlayer.setVisibility(View.GONE);
            }

            // Every later call reuses the adapters: it refills them and sets them on the lists
            // again.
            if (adapterPlayer != null) {
                adapterPlayer.setList(match.getEquipo_local().getTotalPlayer(), match.getEquipo_local().getEscudo(), true);
                recyclerPlayer.setAdapter(adapterPlayer);
                // Removing before adding leaves exactly one copy of the decoration instead of
                // adding another on each switch.
                recyclerPlayer.removeItemDecoration(decorationPlayer);
                recyclerPlayer.addItemDecoration(decorationPlayer);

                adapterSelected.setList(match.getEquipo_local().getTotalPlayersSeledted());
                recyclerSelected.setAdapter(adapterSelected);
            } else {
                // First call only; the listener passed in is this fragment, so player taps reach
                // mostrarModalPlayer.
                adapterPlayer = new PlayerAdapter(act, match.getEquipo_local().getTotalPlayer(), match.getEquipo_local().getEscudo(), true, this);
                recyclerPlayer.setAdapter(adapterPlayer);
                decorationPlayer = new StickyHeaderDecoration(adapterPlayer);
                recyclerPlayer.addItemDecoration(decorationPlayer);

                adapterSelected = new PlayerSelectedAdapter(act, match.getEquipo_local().getTotalPlayersSeledted());
                recyclerSelected.setAdapter(adapterSelected);
            }

        } else if (btnSelected == R.id.btnVisTeam) {
            layoutManagerPelotas.setStackFromEnd(true);
            recyclerSelected.setLayoutManager(layoutManagerPelotas);

            if (match.getEquipo_visitante().getTotalPlayer().size() == 0) {
                contentNotPlayer.setVisibility(View.VISIBLE);
                txtNotPlayer.setText(getString(R.string.not_player, match.getVisitante()));
            } else {
                contentNotPlayer.setVisibility(View.GONE);
            }

            if (adapterPlayer != null) {
                adapterPlayer.setList(match.getEquipo_visitante().getTotalPlayer(), match.getEquipo_visitante().getEscudo(), false);
                recyclerPlayer.setAdapter(adapterPlayer);
                recyclerPlayer.removeItemDecoration(decorationPlayer);
                recyclerPlayer.addItemDecoration(decorationPlayer);

                adapterSelected.setList(match.getEquipo_visitante().getTotalPlayersSeledted());
                recyclerSelected.setAdapter(adapterSelected);
            } else {
                adapterPlayer = new PlayerAdapter(act, match.getEquipo_visitante().getTotalPlayer(), match.getEquipo_visitante().getEscudo(), false, this);
                recyclerPlayer.setAdapter(adapterPlayer);
                decorationPlayer = new StickyHeaderDecoration(adapterPlayer);
                recyclerPlayer.addItemDecoration(decorationPlayer);

                adapterSelected = new PlayerSelectedAdapter(act, match.getEquipo_visitante().getTotalPlayersSeledted());
                recyclerSelected.setAdapter(adapterSelected);
            }
        }
    }

    /**
     * Puts the tapped list, position and logo into RESTHelper fields, with isStaff false, for the
     * next section to read, then asks MainActivity to load section 13.
     */
    @Override
    public void mostrarModalPlayer(List<Player> playerList, String teamLogo, int position) {
        RESTHelper.getInstance().playerList = playerList;
        RESTHelper.getInstance().position = position;
        RESTHelper.getInstance().teamLogo = teamLogo;
        RESTHelper.getInstance().isStaff = false;
        ((MainActivity) act).loadFragment(13);
    }

}
