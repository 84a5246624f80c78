/*
 * Shows one player's or staff member's match record and lets the user fill it in through a sliding
 * picker panel. The player, team logo and staff flag arrive in the argument Bundle built by
 * newInstance. onViewCreated binds the views, loads the images, and turns each EditText into a
 * read-only trigger that opens mostrarModal for its field. mostrarModal sets up the pickers for
 * one section, writes the chosen value into the fragment's Player, and moves on to the next
 * section, ending at direct disqualification. cargarDatosPlayer redraws the fields from the Player
 * after each change, and switching the toggle off clears both the fields and the Player.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shawnlin.numberpicker.NumberPicker;
import com.suke.widget.SwitchButton;
import com.wrapp.floatlabelededittext.FloatLabeledEditText;

import es.dmoral.toasty.Toasty;
import es.velvenex.misquadarbitros.GlideApp;
import es.velvenex.misquadarbitros.MainActivity;
import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.ConstantsHelper;
import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.pojos.Match;
import es.velvenex.misquadarbitros.helpers.pojos.Player;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Instances are meant to come from newInstance so that onCreate finds its player; the public
 * no-argument constructor lets the framework recreate the fragment.
 */
public class PlayerFragment extends Fragment
{
    /**
     * Header and buttons of the sliding picker panel; each mostrarModal call rewrites their text
     * and click handlers.
     */
    @BindView(R.id.titulo) TextView tituSelect;
    @BindView(R.id.tituSelector) TextView subTituSelect;
    @BindView(R.id.btnCerrar) TextView btnCerrar;
    @BindView(R.id.btnSiguiente) TextView btnSiguiente;

    @BindView(R.id.contentModalSelect) RelativeLayout modalSelect;
    /**
     * numberMinutes and numberSeconds, inside contentTime, pick a time; numberString is the single
     * picker used for either the dorsal number or the role name.
     */
    @BindView(R.id.numberMinutes) NumberPicker numberMinutes;
    @BindView(R.id.numberSeconds) NumberPicker numberSeconds;
    @BindView(R.id.numberString) NumberPicker numberString;
    @BindView(R.id.contentTime) RelativeLayout contentTime;

    /**
     * The seven record fields; onViewCreated removes their keyboard input, so a tap only opens the
     * picker for that field.
     */
    @BindView(R.id.editRol) EditText editRol;
    @BindView(R.id.editDorsal) EditText editDorsal;
    @BindView(R.id.editDescali) EditText editDescali;
    @BindView(R.id.editDescaliDirec) EditText editDescaliDirec;
    @BindView(R.id.editAmonestacion) EditText editAmonestacion;
    @BindView(R.id.edit1Exclusion) EditText edit1Exclusion;
    @BindView(R.id.edit2Exclusion) EditText edit2Exclusion;

    /**
     * Turning the toggle off clears every field and the Player's data; turning it on enables the
     * fields again.
     */
    @BindView(R.id.switchBtn) SwitchButton switchButton;
    /**
     * Only one of these two wrappers is visible at a time: the role for staff, the dorsal for
     * players.
     */
    @BindView(R.id.contentDorsal) FloatLabeledEditText contentDorsal;
    @BindView(R.id.contentRol) FloatLabeledEditText contentRol;

    @BindView(R.id.txtNombrePlayer) TextView txtNombrePlayer;
    @BindView(R.id.imgPlayer) ImageView imgPlayer;
    @BindView(R.id.imgFondo) ImageView imgFondo;

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static String paramLogo = "logo";
    private static String paramIsStaff = "staff";
    private static String paramPlayer = "player";

    /**
     * Section ids passed to mostrarModal. They are final ints with constant initializers, which
     * lets them serve as case labels in its switch.
     */
    private final int paramRol = 0;
    private final int paramAmonestacion = 1;
    private final int paramExclusion1 = 2;
    private final int paramExclusion2 = 3;
    private final int paramDescalificaion = 4;
    private final int paramDesDirecta = 5;
    private final int paramDorsal = 6;

    /**
     * Host activity stored in onAttach; used for resources, screen height, toasts and the section
     * report in onResume.
     */
    private Activity act;

    /**
     * Set from the arguments in onCreate. The picker runnables and the switch listener change this
     * same object in place.
     */
    private Player player = null;
    private String logoTeam = null;
    private boolean isStaff = false;
    private Match match;

    public PlayerFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments travel in a Bundle rather than in fields, so the framework can restore them
     * when it recreates the fragment; putSerializable requires Player to be Serializable.
     */
    public static PlayerFragment newInstance(Player _player, String _logo, boolean _staff) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putSerializable(paramPlayer, _player);
        args.putString(paramLogo, _logo);
        args.putBoolean(paramIsStaff, _staff);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments, player stays null while onViewCreated dereferences it, so this
        // fragment has to be built through newInstance.
        if (getArguments() != null) {
            player = (Player) getArguments().getSerializable(paramPlayer);
            logoTeam = getArguments().getString(paramLogo);
            isStaff = getArguments().getBoolean(paramIsStaff);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_player, container, false);
    }

    /**
     * Reports the shown section to the host before the base call; the cast assumes the host is a
     * MainActivity, and act was already set in onAttach.
     */
    @Override
    public void onResume() {
        ((MainActivity)act).setCurrentSection(13);
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // act is only assigned when the context is an Activity, so with any other context it stays
        // null.
        if (context instanceof Activity){
            act = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen first, since every step below uses the bound views.
        ButterKnife.bind(this, view);
        match = RESTHelper.getInstance().getPartido();

        // Staff members get a role instead of a dorsal, so only the matching wrapper is shown.
        if (isStaff){
            contentDorsal.setVisibility(View.GONE);
            contentRol.setVisibility(View.VISIBLE);
        }else{
            contentDorsal.setVisibility(View.VISIBLE);
            contentRol.setVisibility(View.GONE);
        }

        // The player's photo URL fills the background image; the team logo is cropped to a circle.
        GlideApp.with(this).load(player.getUrl_foto()).into(imgFondo);
        GlideApp.with(this).load(logoTeam).circleCrop().into(imgPlayer);
        txtNombrePlayer.setText(player.getNombre());

        // Switching on only enables the fields. Switching off also empties them and calls
        // player.clearPlayer(), so the data is dropped from the Player itself, not just hidden.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked)
            {

                if (isChecked){
                    editRol.setEnabled(true);
                    editDorsal.setEnabled(true);
                    edit1Exclusion.setEnabled(true);
                    editAmonestacion.setEnabled(true);
                    edit2Exclusion.setEnabled(true);
                    editDescali.setEnabled(true);
                    editDescaliDirec.setEnabled(true);
                }else{

                    editRol.setText("");
                    editRol.setEnabled(false);
                    editDorsal.setText("");
                    editDorsal.setEnabled(false);
                    edit1Exclusion.setText("");
                    edit1Exclusion.setEnabled(false);
                    editAmonestacion.setText("");
                    editAmonestacion.setEnabled(false);
                    edit2Exclusion.setText("");
                    edit2Exclusion.setEnabled(false);
                    editDescali.setText("");
                    editDescali.setEnabled(false);
                    editDescaliDirec.setText("");
                    editDescaliDirec.setEnabled(false);
                    player.clearPlayer();
                }

            }
        });

        // A record counts as existing when its identifying field is set: the role for staff, the
        // dorsal for players. In either case the switch is turned on and the fields are filled
        // from the Player.
        if (player.getAli_tipo() != null && isStaff) {
            switchButton.setChecked(true);
            cargarDatosPlayer();
        }else if (player.getAli_dorsal() != null && !isStaff) {
            switchButton.setChecked(true);
            cargarDatosPlayer();
        }else{
            // With no record, the fields are disabled here directly, without emptying them or
            // calling clearPlayer as the switch-off branch does.
            switchButton.setChecked(false);
            editDorsal.setEnabled(false);
            editRol.setEnabled(false);
            editAmonestacion.setEnabled(false);
            edit2Exclusion.setEnabled(false);
            editDescaliDirec.setEnabled(false);
            edit1Exclusion.setEnabled(false);
            editDescali.setEnabled(false);
        }
        // Removing the key listener stops keyboard editing, so values can only be entered through
        // the picker panel opened by the click listeners below.
        editDorsal.setKeyListener(null);
        editRol.setKeyListener(null);
        edit1Exclusion.setKeyListener(null);
        editAmonestacion.setKeyListener(null);
        edit2Exclusion.setKeyListener(null);
        editDescali.setKeyListener(null);
        editDescaliDirec.setKeyListener(null);

        // Role and dorsal each open the chain at its first step; the other fields open it part
        // way, and each step then carries on to the ones after it.
        editRol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarModal(paramRol);
            }
        });
        editDorsal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarModal(paramDorsal);
            }
        });

        editAmonestacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarModal(paramAmonestacion);
            }
        });
        edit1Exclusion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarModal(paramExclusion1);
            }
        });
        edit2Exclusion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarModal(paramExclusion2);
            }
        });
        editDescali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarModal(paramDescalificaion);
            }
        });
        editDescaliDirec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarModal(paramDesDirecta);
            }
        });
    }

    /**
     * Runs when the view is created and after each picker step. Role and dorsal are written only
     * when set, so a null leaves the field's existing text in place, while the time fields are
     * always rewritten.
     */
    public void cargarDatosPlayer(){
        if (player.getAli_tipo() != null)  editRol.setText( player.getAli_tipo() );
        if (player.getAli_dorsal() != null)  editDorsal.setText( player.getAli_dorsal() );
        // Times are stored as seconds (double) and formatted by ConstantsHelper.timeToString for
        // display; a cleared time (null) empties its field.
        editAmonestacion.setText( player.getAmonestacion() != null ? ConstantsHelper.timeToString(player.getAmonestacion()) : "" );
        edit1Exclusion.setText( player.getExclusion1() != null ? ConstantsHelper.timeToString(player.getExclusion1()) : "" );
        edit2Exclusion.setText( player.getExclusion2() != null ? ConstantsHelper.timeToString(player.getExclusion2()) : "" );
        editDescali.setText( player.getDescalificacion() != null ? ConstantsHelper.timeToString(player.getDescalificacion()) : "" );
        editDescaliDirec.setText( player.getDescaliDirecta() != null ? ConstantsHelper.timeToString(player.getDescaliDirecta()) : "" );
    }

    /**
     * Opens the sliding picker panel for one section. It resets both pickers, adapts them to the
     * section, and binds btnSiguiente to a runnable that saves the choice into player, closes the
     * panel and, except for the last section, opens the next one 250 ms later. The order is Rol or
     * Dorsal, then Amonestacion, Exclusion1, Exclusion2, Descalificacion and DesDirecta.
     */
    private void mostrarModal(final int section)
    {
        // Slides the panel over 400 ms from y equal to the screen height, below the visible area,
        // up to y = 0; the panel becomes visible when the animation starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(modalSelect, "y", ConstantsHelper.getScreenHeight(act), 0);
        animator.setDuration(400);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                modalSelect.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                modalSelect.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }
        });

        animator.start();

        // The closing animation runs the opposite way in 200 ms and hides the panel when it ends.
        // It is created on every call, and the buttons of the current section use this instance.
        final ObjectAnimator aniClose = ObjectAnimator.ofFloat(modalSelect, "y", 0, ConstantsHelper.getScreenHeight(act));
        aniClose.setDuration(200);
        aniClose.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                modalSelect.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                modalSelect.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });

        // Defaults for a time section; the dorsal and role cases swap in the single picker, and
        // the last case changes the button label.
        contentTime.setVisibility(View.VISIBLE);
        numberString.setVisibility(View.GONE);
        btnSiguiente.setText(act.getResources().getString(R.string.elegir_siguiente));

        // Picker index 0 means "no value"; index n stands for n - 1
        List<String> minutes = new ArrayList<>();
        List<String> seconds = new ArrayList<>();
        minutes.add("--");
        seconds.add("--");
        // Sixty values from 0 to 59 plus the "--" entry give 61 labels, so each picker's maximum
        // value is 60.
        for (int i = 0; i< 60; i++){
            minutes.add( String.format(new Locale("es_ES"), "%02d", i) );
            seconds.add( String.format(new Locale("es_ES"), "%02d", i) );
        }

        numberMinutes.setMinValue(0);
        numberMinutes.setMaxValue(minutes.size()-1);
        numberMinutes.setDisplayedValues( minutes.toArray(new String[minutes.size() - 1]) );
        // Both pickers start at "--" on every call; a stored time then replaces this in its case
        // below.
        numberMinutes.setValue( 0 );

        numberSeconds.setMinValue(0);
        numberSeconds.setMaxValue(seconds.size()-1);
        numberSeconds.setDisplayedValues( seconds.toArray(new String[seconds.size() - 1]) );
        numberSeconds.setValue( 0 );

        Runnable runnable = null;

        switch (section){
            case paramDorsal:
                tituSelect.setText( act.getResources().getString(R.string.dorsal) );
                subTituSelect.setText( act.getResources().getString(R.string.desc_dorsal, player.getNombre()) );
                contentTime.setVisibility(View.GONE);
                numberString.setVisibility(View.VISIBLE);

                numberString.setMinValue(0);
                numberString.setMaxValue(99);
                // The dorsal is stored as a decimal string, the form the runnable below writes, so
                // parseInt reads it back. The 0–99 range has no empty entry.
                numberString.setValue(player.getAli_dorsal()!=null ? Integer.parseInt( player.getAli_dorsal() ) : 0);

                runnable = new Runnable() {
                    @Override
                    public void run() {

                        // Stored as a plain decimal string, so 7 becomes "7", not "07".
                        player.setAli_dorsal( ""+numberString.getValue() );
                        aniClose.start();

                        // The next panel opens 250 ms later, after the 200 ms close has ended, so
                        // the same view is not slid in while it is still sliding out.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mostrarModal(paramAmonestacion);
                                cargarDatosPlayer();
                            }
                        }, 250);
                    }
                };
                break;
            case paramRol:
                tituSelect.setText( act.getResources().getString(R.string.rol) );
                subTituSelect.setText( act.getResources().getString(R.string.desc_rol, player.getNombre()) );

                contentTime.setVisibility(View.GONE);
                numberString.setVisibility(View.VISIBLE);

                // The role labels come from the roles held by RESTHelper. The same roles object
                // maps a name to a picker position here and a position back to a name when saving.
                List<String> array = RESTHelper.getInstance().getRoles().getRolesString();

                numberString.setMinValue(0);
                numberString.setMaxValue( array.size()-1 );
                numberString.setDisplayedValues( array.toArray(new String[array.size() - 1]) );
                numberString.setValue( RESTHelper.getInstance().getRoles().getStringPositionByNombre(player.getAli_tipo()) );

                runnable = new Runnable() {
                    @Override
                    public void run() {

                        // The selected position is turned back into a role name before saving, so
                        // ali_tipo holds a name, which is what the position lookup above reads.
                        player.setAli_tipo( RESTHelper.getInstance().getRoles().getStringNombreByPosition(numberString.getValue()) );
                        aniClose.start();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mostrarModal(paramAmonestacion);
                                cargarDatosPlayer();
                            }
                        }, 250);
                    }
                };
                break;
            case paramAmonestacion:
                tituSelect.setText( act.getResources().getString(R.string.amonestacion) );
                subTituSelect.setText( act.getResources().getString(R.string.desc_amonestacion, player.getNombre()) );
                if (player.getAmonestacion() != null) {
                    // Stored seconds map to picker indexes by adding 1 for the "--" slot. For
                    // example, 125 s gives a minutes index of floor(125/60)+1 = 3 ("02") and a
                    // seconds index of floor(125 % 60)+1 = 6 ("05").
                    numberMinutes.setValue( (int) Math.floor(player.getAmonestacion()/60) + 1 );
                    numberSeconds.setValue( (int) Math.floor(player.getAmonestacion()%60) + 1 );
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {

                        // Minutes and seconds must both be "--" or both be set. A mix shows a
                        // warning and returns, leaving the panel open with nothing saved.
                        if ((numberMinutes.getValue() == 0 && numberSeconds.getValue() != 0) || (numberMinutes.getValue() != 0 && numberSeconds.getValue() == 0)) {
                            Toasty.warning(act, act.getResources().getString(R.string.error_time)).show();
                            return;
                        }

                        // Removes the "--" offset: indexes 3 and 6 give (2*60)+5 = 125 s. Both
                        // pickers at "--" give (-1*60)+(-1) = -61, which the check below also
                        // stores as null.
                        double seg = (((numberMinutes.getValue()-1)*60) + (numberSeconds.getValue()-1));
                        // A time of 0 (both pickers at "00") is stored as null, the same as never
                        // chosen, so cargarDatosPlayer empties that field.
                        if (seg > 0) player.setAmonestacion( seg );
                        else player.setAmonestacion( null );
                        aniClose.start();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mostrarModal(paramExclusion1);
                                cargarDatosPlayer();
                            }
                        }, 250);
                    }
                };
                break;
            case paramExclusion1:
                tituSelect.setText(act.getResources().getString(R.string.exclusion1));
                subTituSelect.setText( act.getResources().getString(R.string.desc_exclusion1, player.getNombre()) );
                if (player.getExclusion1() != null) {
                    // Same index encoding as the amonestacion case: the stored seconds plus one
                    // slot for "--".
                    numberMinutes.setValue((int)Math.floor(player.getExclusion1()/60) + 1);
                    numberSeconds.setValue((int)Math.floor(player.getExclusion1()%60) + 1);
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Same rule as for amonestacion: a half-filled time is rejected and
                        // nothing is saved.
                        if ((numberMinutes.getValue() == 0 && numberSeconds.getValue() != 0) || (numberMinutes.getValue() != 0 && numberSeconds.getValue() == 0) ){
                            Toasty.warning(act, act.getResources().getString(R.string.error_time)).show();
                            return;
                        }
                        double seg = (((numberMinutes.getValue()-1)*60) + (numberSeconds.getValue()-1));
                        if (seg > 0) player.setExclusion1( seg );
                        else player.setExclusion1( null );
                        aniClose.start();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mostrarModal(paramExclusion2);
                                cargarDatosPlayer();
                            }
                        }, 250);
                    }
                };
                break;
            case paramExclusion2:
                tituSelect.setText( act.getResources().getString(R.string.exclusion2) );
                subTituSelect.setText( act.getResources().getString(R.string.desc_exclusion2, player.getNombre()) );
                if (player.getExclusion2() != null) {
                    numberMinutes.setValue((int)Math.floor(player.getExclusion2()/60) + 1);
                    // Same seconds-to-index mapping; for example, 59 s gives minutes index 1
                    // ("00") and seconds index 60 ("59").
                    numberSeconds.setValue((int)Math.floor(player.getExclusion2()%60) + 1);
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        if ((numberMinutes.getValue() == 0 && numberSeconds.getValue() != 0) || (numberMinutes.getValue() != 0 && numberSeconds.getValue() == 0)){
                            Toasty.warning(act, act.getResources().getString(R.string.error_time)).show();
                            return;
                        }
                        double seg = (((numberMinutes.getValue()-1)*60) + (numberSeconds.getValue()-1));

                        if (seg > 0) player.setExclusion2( seg );
                        else player.setExclusion2( null );
                        aniClose.start();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mostrarModal(paramDescalificaion);
                                cargarDatosPlayer();
                            }
                        }, 250);
                    }
                };
                break;
            case paramDescalificaion:
                tituSelect.setText(act.getResources().getString(R.string.descalificacion));
                subTituSelect.setText(act.getResources().getString(R.string.desc_descalificacion, player.getNombre()));
                if (player.getDescalificacion() != null){
                    numberMinutes.setValue(  (int) Math.floor(player.getDescalificacion()/60) + 1 );
                    // Same seconds-to-index mapping as the earlier time sections.
                    numberSeconds.setValue(  (int) Math.floor(player.getDescalificacion()%60) + 1);
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        if ((numberMinutes.getValue() == 0 && numberSeconds.getValue() != 0) || (numberMinutes.getValue() != 0 && numberSeconds.getValue() == 0)){
                            Toasty.warning(act, act.getResources().getString(R.string.error_time)).show();
                            return;
                        }
                        double seg = (((numberMinutes.getValue()-1)*60) + (numberSeconds.getValue()-1));
                        if (seg > 0) player.setDescalificacion( seg );
                        else player.setDescalificacion( null );
                        aniClose.start();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mostrarModal(paramDesDirecta);
                                cargarDatosPlayer();
                            }
                        }, 250);
                    }
                };
                break;
            case paramDesDirecta:
                tituSelect.setText(act.getResources().getString(R.string.descalifi_directa));
                subTituSelect.setText(act.getResources().getString(R.string.desc_desca_directa, player.getNombre()));
                if (player.getDescaliDirecta() != null){
                    numberMinutes.setValue((int)Math.floor(player.getDescaliDirecta()/60) + 1);
                    numberSeconds.setValue((int)Math.floor(player.getDescaliDirecta()%60) + 1);
                }
                // The last section gets a different button label because no further panel follows
                // it.
                btnSiguiente.setText(act.getResources().getString(R.string.elegir));
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        if ((numberMinutes.getValue() == 0 && numberSeconds.getValue() != 0) || (numberMinutes.getValue() != 0 && numberSeconds.getValue() == 0)){
                            Toasty.warning(act, act.getResources().getString(R.string.error_time)).show();
                            return;
                        }
                        // Same decoding as the other time sections; the result is stored only when
                        // it is above zero.
                        double seg = (((numberMinutes.getValue()-1)*60) + (numberSeconds.getValue()-1));
                        if (seg > 0) player.setDescaliDirecta( seg );
                        else player.setDescaliDirecta( null );
                        // This is the final step: the panel closes and the fields refresh at once,
                        // with no next section to open.
                        aniClose.start();
                        cargarDatosPlayer();
                    }
                };
                break;
        }

        // Clearing the listener and then setting it replaces the one from an earlier call, so the
        // button always runs the current section's runnable.
        btnSiguiente.setOnClickListener(null);

        // runnable is reassigned in the switch, so an effectively final copy is needed for the
        // anonymous listener to capture it.
        final Runnable finalRunnable = runnable;
        btnSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The save runs 200 ms after the tap, posted on a Handler bound to the thread that
                // handles the click.
                new Handler().postDelayed(finalRunnable, 200);
            }
        });

        btnCerrar.setOnClickListener(null);
        btnCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Closing leaves player untouched, because only the btnSiguiente runnables write
                // to it; anything chosen in the open panel is dropped.
                aniClose.start();
            }
        });
    }
}
