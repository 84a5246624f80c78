/*
 * Shows and edits the basic match report fields: spectator count, field delegate, and the home and
 * away team responsibles. On view creation it reads the shared match from RESTHelper and fills
 * each field with the name of the staff member whose id is stored. It then makes the three person
 * fields non-typeable, so a tap opens a selection modal through MainActivity. A choice is written
 * straight into the shared match, and each modal opens the next one: delegate, then home
 * responsible, then away responsible.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvenex.misquadarbitros.MainActivity;
import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.interfaces.SelectedModalListener;
import es.velvenex.misquadarbitros.helpers.pojos.Match;

public class ActaBasicoFragment extends Fragment {
    /**
     * The same Match object that RESTHelper returns; the selection listeners change it in place.
     */
    private Match match;
    /**
     * Set in onAttach only when the context is an Activity; it is cast to MainActivity for the
     * modals and section tracking, and used for the input method service.
     */
    private Activity act;

    @BindView(R.id.editEspectadores)
    EditText editEspectadores;
    @BindView(R.id.editDelegado)
    EditText editDelegado;
    @BindView(R.id.editLocal)
    EditText editLocal;
    @BindView(R.id.editVisitante)
    EditText editVisitante;

    /**
     * Builds the fragment with an empty argument bundle; all data comes from RESTHelper when the
     * view is created.
     */
    public static ActaBasicoFragment newInstance() {
        ActaBasicoFragment fragment = new ActaBasicoFragment();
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
        return inflater.inflate(R.layout.fragment_acta_basico, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any use of the EditText fields below, since they are null until
        // ButterKnife assigns them.
        ButterKnife.bind(this, view);

        // Fetched each time the view is created, so the fields show whatever match RESTHelper
        // holds at that moment.
        match = RESTHelper.getInstance().getPartido();

        // Only a non-null delegate id is looked up, in the home team's total staff; an id with no
        // matching staff member gives an empty field instead of a null name.
        if(match.getDelegado_campo() != null)
            editDelegado.setText((match.getEquipo_local().getPlayerFromTotalStaffById(match.getDelegado_campo()) != null)
                    ? match.getEquipo_local().getPlayerFromTotalStaffById(match.getDelegado_campo()).getNombre() : "");

        // Same lookup for the away responsible, searched in the away team's own staff.
        if(match.getEquipo_visitante().getResponsable() != null)
            editVisitante.setText((match.getEquipo_visitante().getPlayerFromTotalStaffById(match.getEquipo_visitante().getResponsable()) != null)
                    ? match.getEquipo_visitante().getPlayerFromTotalStaffById(match.getEquipo_visitante().getResponsable()).getNombre() : "");

        if(match.getEquipo_local().getResponsable() != null)
            editLocal.setText((match.getEquipo_local().getPlayerFromTotalStaffById(match.getEquipo_local().getResponsable()) != null)
                    ? match.getEquipo_local().getPlayerFromTotalStaffById(match.getEquipo_local().getResponsable()).getNombre() : "");


        // The count becomes text by string concatenation; a null count leaves the field as
        // inflated.
        if(match.getPublico() != null)
            editEspectadores.setText(match.getPublico() + "");

        // With no key listener the field can't be typed into but still takes focus and clicks, so
        // its value comes only from the modal.
        editDelegado.setKeyListener(null);
        editDelegado.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the soft keyboard is hidden and the click handler is invoked,
                // so reaching the field by focus opens the same modal as a tap.
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    editDelegado.callOnClick();
                }
            }
        });

        // A tap opens MainActivity's select modal with the home staff names, the current delegate
        // position and the "choose next" label; the listener receives the chosen position.
        editDelegado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SelectedModalListener selectedModalListener = new SelectedModalListener() {
                    @Override
                    public void selectedString(int pos) {
                        // Position 0 clears the delegate; any other position is shifted down by
                        // one to index the home staff list, so pos 3 reads staff index 2.
                        if (pos != 0) {
                            final int trueindex = pos -1;
                            // The id is stored only when the index resolves to one; otherwise the
                            // previous delegate id stays while the text shows the lookup result.
                            if(match.getEquipo_local().getIdPlayerFromTotalStaff(trueindex) != null)
                                match.setDelegado_campo(match.getEquipo_local().getIdPlayerFromTotalStaff(trueindex));
                            editDelegado.setText((match.getEquipo_local().getPlayerFromTotalStaffByPosition(trueindex) != null)
                                    ? match.getEquipo_local().getPlayerFromTotalStaffByPosition(trueindex).getNombre() : "");
                        }
                        else {
                            match.setDelegado_campo(null);
                            editDelegado.setText("");
                        }
                        // Opens the home responsible modal next, whatever was chosen, so the user
                        // steps through the three choices in order.
                        editLocal.callOnClick();
                    }
                };

                ((MainActivity) act).mostrarModalSelect(getString(R.string.delegado_de_campo),
                        getString(R.string.sel_delegado),
                        Match.getStringFromPlayers(match.getEquipo_local().getTotalStaff()),
                        getString(R.string.elegir_siguiente),
                        match.getPositionDelegado(),
                        selectedModalListener);
            }
        });

        editLocal.setKeyListener(null);
        // Same pattern as the delegate, drawing from the home team's staff and storing the id as
        // the home team's responsible.
        editLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SelectedModalListener selectedModalListener = new SelectedModalListener() {
                    @Override
                    public void selectedString(int pos) {
                        // Position 0 clears the home responsible; others index the staff list one
                        // lower.
                        if (pos != 0) {
                            final int trueindex = pos -1;
                            if(match.getEquipo_local().getIdPlayerFromTotalStaff(trueindex) != null)
                                match.getEquipo_local().setResponsable(match.getEquipo_local().getIdPlayerFromTotalStaff(trueindex));
                            editLocal.setText((match.getEquipo_local().getPlayerFromTotalStaffByPosition(trueindex) != null)
                                    ? match.getEquipo_local().getPlayerFromTotalStaffByPosition(trueindex).getNombre() : "");
                        }
                        else {
                            match.getEquipo_local().setResponsable(null);
                            editLocal.setText("");
                        }
                        // Continues the chain to the away responsible modal.
                        editVisitante.callOnClick();
                    }
                };

                ((MainActivity) act).mostrarModalSelect(getString(R.string.responsable_del_equipo_local),
                        getString(R.string.sel_respon_local),
                        Match.getStringFromPlayers(match.getEquipo_local().getTotalStaff()),
                        getString(R.string.elegir_siguiente),
                        match.getPositionResponsableLocal(),
                        selectedModalListener);
            }
        });

        editVisitante.setKeyListener(null);
        // Draws from the away team's staff and uses the plain "choose" label, since this is the
        // last modal; no further field is opened after a selection.
        editVisitante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SelectedModalListener selectedModalListener = new SelectedModalListener() {
                    @Override
                    public void selectedString(int pos) {
                        // Position 0 clears the away responsible; others index the away staff one
                        // lower, so pos 1 reads index 0.
                        if (pos != 0) {
                            final int trueindex = pos -1;
                            if(match.getEquipo_visitante().getIdPlayerFromTotalStaff(trueindex) != null)
                                match.getEquipo_visitante().setResponsable(match.getEquipo_visitante().getIdPlayerFromTotalStaff(trueindex));
                            editVisitante.setText((match.getEquipo_visitante().getPlayerFromTotalStaffByPosition(trueindex) != null)
                                    ? match.getEquipo_visitante().getPlayerFromTotalStaffByPosition(trueindex).getNombre() : "");
                        }
                        else {
                            match.getEquipo_visitante().setResponsable(null);
                            editVisitante.setText("");
                        }
                    }
                };

                ((MainActivity) act).mostrarModalSelect(getString(R.string.responsable_del_equipo_visitante),
                        getString(R.string.sel_respon_vis),
                        Match.getStringFromPlayers(match.getEquipo_visitante().getTotalStaff()),
                        getString(R.string.elegir),
                        match.getPositionResponsableVis(),
                        selectedModalListener);
            }
        });
    }

    /**
     * Marks section 8 as current on every resume; this needs act to be a MainActivity.
     */
    @Override
    public void onResume() {
        ((MainActivity)act).setCurrentSection(8);
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // act stays null when the context is not an Activity, and the later casts to MainActivity
        // assume it is one.
        if (context instanceof Activity){
            this.act =(Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
