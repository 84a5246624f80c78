/*
 * Shows the technical staff of one team of the current match, with a segmented control switching
 * between the home and away team. The match comes from the RESTHelper singleton. Each team switch,
 * and each StaffCall event, runs cargarDatosRecycler, which fills two lists: the full staff list
 * with sticky headers, and a horizontal strip of selected staff. The adapters are built on the
 * first load and only refilled after that. When an item asks for the player modal, the list,
 * position and team logo are stored in RESTHelper and MainActivity loads section 13. Events from
 * the default EventBus are received only between onStart and onStop.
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
import es.velvenex.misquadarbitros.helpers.pojos.StaffCall;
import es.velvenex.misquadarbitros.module.adapter.PlayerSelectedAdapter;
import es.velvenex.misquadarbitros.module.adapter.StaffAdapter;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StaffTecnicoFragment extends Fragment implements ModalPlayerListener {

    /**
     * Host activity from onAttach. It serves as the Context for layout managers and adapters, and
     * is cast to MainActivity for navigation.
     */
    private Activity act;

    @BindView(R.id.segmentTeam)
    SegmentedGroup segmentedTeam;
    @BindView(R.id.btnLocalTeam)
    RadioButton btnLocalTeam;
    @BindView(R.id.btnVisTeam)
    RadioButton btnVisTeam;
    @BindView(R.id.recyclerStaff)
    RecyclerView recyclerViewStaff;
    @BindView(R.id.recyclerStaffSelected)
    RecyclerView recyclerStaffSelected;
    @BindView(R.id.contentNotStaff)
    RelativeLayout contentNotStaff;
    @BindView(R.id.txtNotStaff)
    TextView txtNotStaff;
    /**
     * Both adapters are created together on the first load and reused afterwards.
     * cargarDatosRecycler tests only adapterPlayer and expects adapterSelected to exist whenever
     * it does.
     */
    private StaffAdapter adapterPlayer;
    private PlayerSelectedAdapter adapterSelected;
    /**
     * Layout manager of the selected-staff strip, kept so its stack-from-end flag can be changed
     * per team.
     */
    private LinearLayoutManager layoutManagerPelotas;
    /**
     * Created together with adapterPlayer; each later load removes it and adds it again.
     */
    private StickyHeaderDecoration decorationPlayer;
    /**
     * Id of the checked team segment. Until a segment change is reported, it names the home team.
     */
    private int btnSelected = R.id.btnLocalTeam;

    private Match match;

    public static StaffTecnicoFragment newInstance() {
        StaffTecnicoFragment fragment = new StaffTecnicoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_staff_tecnico, container, false);
    }

    @Override
    public void onResume() {
        MainActivity activity = (MainActivity)act;
        activity.setCurrentSection(9);
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.act = (Activity) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means StaffCall events posted while the
        // fragment is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, because cargarDatosRecycler changes views and adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallStaff(StaffCall call){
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

        this.match = RESTHelper.getInstance().getPartido();
        // Names longer than 20 characters are cut to their first 18 plus "...". A 25-character
        // name therefore shows as 21 characters, while a name of exactly 20 is shown whole.
        if (this.match.getEquipo_local().getNombre().length() > 20) {
            btnLocalTeam.setText(this.match.getEquipo_local().getNombre().substring(0, 18) + "...");
        }
        else {
            btnLocalTeam.setText(this.match.getEquipo_local().getNombre());
        }
        if (this.match.getEquipo_visitante().getNombre().length() > 20) {
            btnVisTeam.setText(this.match.getEquipo_visitante().getNombre().substring(0, 18) + "...");
        }
        else {
            btnVisTeam.setText(this.match.getEquipo_visitante().getNombre());
        }

        // Vertical list with dividers for the full staff of the selected team.
        LinearLayoutManager llm = new LinearLayoutManager(act);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerViewStaff.setLayoutManager(llm);
        recyclerViewStaff.setHasFixedSize(false);
        DividerItemDecoration itemDecora = new DividerItemDecoration(act, DividerItemDecoration.VERTICAL);
        recyclerViewStaff.addItemDecoration(itemDecora);
        recyclerViewStaff.setItemAnimator(new DefaultItemAnimator());

        // Horizontal strip of selected staff; cargarDatosRecycler changes its stacking for each
        // team.
        layoutManagerPelotas = new LinearLayoutManager(act);
        layoutManagerPelotas.setOrientation(RecyclerView.HORIZONTAL);
        recyclerStaffSelected.setLayoutManager(layoutManagerPelotas);
        recyclerStaffSelected.setHasFixedSize(false);
        recyclerStaffSelected.setItemAnimator(new DefaultItemAnimator());

        // Each segment change records the checked id and reloads both lists for that team.
        segmentedTeam.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                btnSelected = i;
                cargarDatosRecycler();
            }
        });
        // Selects the home team at start. If this changes the checked id, the listener above loads
        // its data.
        segmentedTeam.check(R.id.btnLocalTeam);
    }

    /**
     * Rebuilds both lists for the team in btnSelected; any other id leaves them as they are. An
     * empty staff list shows the notice with the team name, and the empty list is still set on the
     * adapters.
     */
    private void cargarDatosRecycler() {
        if (btnSelected == R.id.btnLocalTeam) {
            layoutManagerPelotas.setStackFromEnd(false);
            recyclerStaffSelected.setLayoutManager(layoutManagerPelotas);

            if (this.match.getEquipo_local().getTotalStaff().size() == 0) {
                contentNotStaff.setVisibility(View.VISIBLE);
                // The not_staff string is formatted with the name from match.getLocal(), not from
                // the team object.
                txtNotStaff.setText(getString(R.string.not_staff, this.match.getLocal()));
            }
            else {
                contentNotStaff.setVisibility(View.GONE);
            }

            if (adapterPlayer != null) {
                // The home branch passes true as the last flag and the away branch passes false.
                // The staff list and escudo come from the same team object.
                adapterPlayer.setList(this.match.getEquipo_local().getTotalStaff(), this.match.getEquipo_local().getEscudo(), true);
                recyclerViewStaff.setAdapter(adapterPlayer);
                // Removing before adding keeps a single sticky-header decoration; adding alone
                // would stack another one on every reload.
                recyclerViewStaff.removeItemDecoration(decorationPlayer);
                recyclerViewStaff.addItemDecoration(decorationPlayer);

                // Refills the strip with the team's selected staff from getTotalStaffSeledted.
                adapterSelected.setList(this.match.getEquipo_local().getTotalStaffSeledted());
                recyclerStaffSelected.setAdapter(adapterSelected);
            }
            else {
                // First load: builds both adapters and the header decoration tied to
                // adapterPlayer, and passes this fragment as the ModalPlayerListener. Later loads
                // use the branch above.
                adapterPlayer = new StaffAdapter(act, this.match.getEquipo_local().getTotalStaff(), this.match.getEquipo_local().getEscudo(), true, this);
                recyclerViewStaff.setAdapter(adapterPlayer);
                decorationPlayer = new StickyHeaderDecoration(adapterPlayer);
                recyclerViewStaff.addItemDecoration(decorationPlayer);

                adapterSelected = new PlayerSelectedAdapter(act, this.match.getEquipo_local().getTotalStaffSeledted());
                recyclerStaffSelected.setAdapter(adapterSelected);
            }
        }
        else if (btnSelected == R.id.btnVisTeam) {
            // The away strip stacks from the end, while the home strip stacks from the start.
            layoutManagerPelotas.setStackFromEnd(true);
            recyclerStaffSelected.setLayoutManager(layoutManagerPelotas);

            if (this.match.getEquipo_visitante().getTotalStaff().size() == 0) {
                contentNotStaff.setVisibility(View.VISIBLE);
                txtNotStaff.setText(getString(R.string.not_staff, this.match.getVisitante()));
            }
            else {
                contentNotStaff.setVisibility(View.GONE);
            }

            if (adapterPlayer != null) {
                // Same refill as the home branch, using the away team's data and false as the
                // flag.
                adapterPlayer.setList(this.match.getEquipo_visitante().getTotalStaff(), this.match.getEquipo_visitante().getEscudo(), false);
                recyclerViewStaff.setAdapter(adapterPlayer);
                recyclerViewStaff.removeItemDecoration(decorationPlayer);
                recyclerViewStaff.addItemDecoration(decorationPlayer);

                adapterSelected.setList(this.match.getEquipo_visitante().getTotalStaffSeledted());
                recyclerStaffSelected.setAdapter(adapterSelected);
            }
            else {
                adapterPlayer = new StaffAdapter(act, this.match.getEquipo_visitante().getTotalStaff(), this.match.getEquipo_visitante().getEscudo(), false, this);
                recyclerViewStaff.setAdapter(adapterPlayer);
                decorationPlayer = new StickyHeaderDecoration(adapterPlayer);
                recyclerViewStaff.addItemDecoration(decorationPlayer);

                adapterSelected = new PlayerSelectedAdapter(act, this.match.getEquipo_visitante().getTotalStaffSeledted());
                recyclerStaffSelected.setAdapter(adapterSelected);
            }
        }
    }

    @Override
    public void mostrarModalPlayer(List<Player> listaPlayers, String teamLogo, int position) {
        // Passes the data to the next screen through RESTHelper fields instead of arguments, with
        // isStaff set to true. Section 13 is loaded afterwards.
        RESTHelper.getInstance().playerList = listaPlayers;
        RESTHelper.getInstance().position = position;
        RESTHelper.getInstance().teamLogo = teamLogo;
        RESTHelper.getInstance().isStaff = true;

        MainActivity mainAct = (MainActivity) act;
        mainAct.loadFragment(13);
    }
}
