/*
 * Hosts the app's single screen: a drawer layout around a toolbar and a container in which each
 * section is a fragment picked by number in loadFragment. onCreate binds the views and requests
 * the initial data, whose result comes back through initialDataOK or initialDataKO. It then opens
 * the pending list if the saved Remember flag is true, or the login screen if it is not. Fragments
 * call back into it for toolbar visibility, a loading dialog, permission checks that post camera,
 * gallery or audio events on EventBus once granted, and a slide-up picker modal. Back navigation
 * combines the section number last passed to setCurrentSection with the fragment back stack.
 */
package es.velvenex.misquadarbitros;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eggheadgames.siren.ISirenListener;
import com.eggheadgames.siren.Siren;
import com.eggheadgames.siren.SirenAlertType;
import com.eggheadgames.siren.SirenVersionCheckType;
import com.google.android.material.navigation.NavigationView;
import com.shawnlin.numberpicker.NumberPicker;
import com.yarolegovich.lovelydialog.LovelyCustomDialog;
import com.yarolegovich.lovelydialog.LovelyProgressDialog;

import es.dmoral.toasty.Toasty;
import es.velvenex.misquadarbitros.helpers.ConstantsHelper;
import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMInitailData;
import es.velvenex.misquadarbitros.helpers.interfaces.SelectedModalListener;
import es.velvenex.misquadarbitros.helpers.pojos.AudioCall;
import es.velvenex.misquadarbitros.helpers.pojos.CameraCall;
import es.velvenex.misquadarbitros.helpers.pojos.GaleryCall;
import es.velvenex.misquadarbitros.helpers.pojos.InitialResponse;
import es.velvenex.misquadarbitros.module.fragment.InformeFragment;
import es.velvenex.misquadarbitros.module.fragment.IsquadFragment;
import es.velvenex.misquadarbitros.module.fragment.LicenciasFragment;
import es.velvenex.misquadarbitros.module.fragment.LoginFragment;
import es.velvenex.misquadarbitros.module.fragment.ModalPlayersFragment;
import es.velvenex.misquadarbitros.module.fragment.PartidoFragment;
import es.velvenex.misquadarbitros.module.fragment.PartidoRugbyFragment;
import es.velvenex.misquadarbitros.module.fragment.PendientesFragment;
import es.velvenex.misquadarbitros.module.fragment.SendActaFragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import net.gotev.speech.Speech;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the initial-data callbacks, so RESTHelper reports the outcome of the request made in
 * onCreate back to this activity.
 */
public class MainActivity extends AppCompatActivity implements ArbitrosRFEBMInitailData {

    private static final String TAG = "MainActivity";

    // Sección actual, usada al pulsar atrás
    private int fragmentSelect = 0;

    @BindView(R.id.navigation_view_left)
    NavigationView navigationViewLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.contentMain)
    DrawerLayout drawerLayout;
    /**
     * Main content panel that the drawer listener shifts sideways and shrinks while the left menu
     * slides open.
     */
    @BindView(R.id.content)
    View contentView;
    @BindView(R.id.byVelvenexContent)
    View byVelvenexContent;

    //Logo View
    @BindView(R.id.imgToolbar)
    ImageView imgToolbar;
    @BindView(R.id.contentToolBar)
    RelativeLayout contentToolBar;
    /**
     * Licencias entry in the drawer, shown or removed from layout by mostrarLicencias.
     */
    @BindView(R.id.nav_licencias)
    TextView btnLicencias;

    /**
     * Every fragment transaction in loadFragment targets this container, so only one section is
     * shown at a time, apart from the player modal, which is added on top.
     */
    @BindView(R.id.contenedorFragment)
    FrameLayout contenedorFragment;

    //Modal Select
    @BindView(R.id.contentModalSelect)
    RelativeLayout modalSelect;
    @BindView(R.id.btnCerrar)
    TextView btnCerrar;
    @BindView(R.id.btnSiguiente)
    TextView btnSiguiente;
    @BindView(R.id.tituSelector)
    TextView subTituSelect;
    @BindView(R.id.titulo)
    TextView tituSelect;

    /**
     * Picker inside the select modal; mostrarModalSelect fills its displayed values and reads the
     * chosen index from it.
     */
    @BindView(R.id.numberString)
    NumberPicker numberString;

    //Preferencias
    private SharedPreferences squadPref;

    /**
     * JSON document that Siren fetches to compare the published version with the installed one.
     */
    private static final String SIREN_JSON_DOCUMENT_URL = "http://versiones.example/jsonApps";
    /**
     * Request codes that let onRequestPermissionsResult tell the storage, camera and audio
     * requests apart; each must stay distinct.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 2;
    private static final int MY_PERMISSIONS_REQUEST_AUDIO = 3;

    /**
     * Progress dialog created lazily by mostrarCargando on first use and then reused.
     */
    private Dialog cargando;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because every @BindView field is looked up in that
        // layout; any use of them before this line finds null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Uses the app name as the preference file name; onClickLogOut opens the same file, so
        // both see the same Remember flag.
        squadPref = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);

        // Roles and assessment parameters that the report, staff and player screens read
        RESTHelper.getInstance().getInitialData(this);

        // Se carga el fragment inicial
        if (squadPref.getBoolean("Remember", false)) {
            // Remember true skips login and opens the pending list (section 2); otherwise section
            // 1, the login screen, is shown.
            loadFragment(2);
        } else {
            loadFragment(1);
        }

        // The toolbar navigation button runs the same logic as the system back button instead of
        // only toggling the drawer.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
        // The toggle keeps the drawer indicator in sync with the drawer's open state; syncState
        // below applies the current state once the listener is registered.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        actionBarDrawerToggle.syncState();
        DrawerArrowDrawable arrowDrawable = new DrawerArrowDrawable(this);
        toolbar.setNavigationIcon(arrowDrawable);


        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Enable icon open drawer method
        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);


        // Not input a color for scrim color
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        // A transparent scrim and zero elevation leave the content visible beside the menu, so the
        // shrinking panel effect below is seen instead of a dark overlay.
        drawerLayout.setDrawerElevation(0.0f);

        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            float scale;
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The menu scale falls from 1.5 at slideOffset 0 to 1.0 at offset 0.5 and stays at
                // 1.0 up to full open; for example, offset 0.2 gives 1.3.
                scale = Math.max(1.5f - slideOffset, 1.0f);
                if (drawerView.getId() == navigationViewLeft.getId()) {
                    // Moves the content right by the part of the drawer width already revealed, so
                    // it stays against the menu edge.
                    contentView.setX(navigationViewLeft.getWidth() * slideOffset);

                    /* Estas tres ultimas líneas preparan una animación para que cuando el menu se desplegue, también lo haga de fondo*/
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                    // Shrinks the content by up to 22 percent as the menu opens. With a height of
                    // 1000 px at offset 1, the height becomes 780 and the top margin (1000 - 780)
                    // / 2 = 110, which keeps the panel vertically centred.
                    layoutParams.height = drawerLayout.getHeight() - (int) (drawerLayout.getHeight() * slideOffset * 0.22f);
                    layoutParams.topMargin = (drawerLayout.getHeight() - layoutParams.height) / 2;
                    layoutParams.width = drawerLayout.getWidth() - (int) (drawerLayout.getWidth() * slideOffset * 0.22f);
                    contentView.setLayoutParams(layoutParams);
                    navigationViewLeft.setScaleX(scale);
                    navigationViewLeft.setScaleY(scale);
                    navigationViewLeft.setAlpha(slideOffset + 0.1f);
                }

                // This view reacts to any drawer: the scale goes from 2.25 when closed to 1.25
                // when fully open, while the alpha rises from 0.1.
                byVelvenexContent.setScaleX(2.25f - slideOffset);
                byVelvenexContent.setScaleY(2.25f - slideOffset);
                byVelvenexContent.setAlpha(slideOffset + 0.1f);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }
        });

        // Posting defers the work until after layout, when getWidth returns real sizes; run
        // directly in onCreate both widths would still be zero.
        drawerLayout.post(new Runnable() {
            @Override public void run() {
                // The right margin equals the space the toolbar content leaves free inside the
                // drawer layout; for example, 1080 - 900 gives a margin of 180 px.
                int px = drawerLayout.getWidth() - contentToolBar.getWidth();

                RelativeLayout.LayoutParams tbParams = (RelativeLayout.LayoutParams) contentToolBar.getLayoutParams();
                // Only the right margin is set; left, top and bottom are reset to zero.
                tbParams.setMargins(0,0,px,0);
                contentToolBar.setLayoutParams(tbParams);
            }
        });


        /**
         *
         * Esta función deja un logo con movimiento en la parte inferior del Navigation Drawer
         *
         */

        final Animation animDown = new ScaleAnimation(1f, 1f, 1f, 0.2f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        // The logo's height shrinks to 20 percent over one second, pivoting on its bottom edge
        // (pivot Y relative 1), while its width keeps a factor of 1; fillAfter holds the end frame
        // until the next animation starts.
        animDown.setFillAfter(true);
        animDown.setDuration(1000);
        // Mirror of animDown: the height grows back from 20 percent to full size, again anchored
        // at the bottom.
        final Animation animUp = new ScaleAnimation(1f, 1f, 0.2f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animUp.setFillAfter(true);
        animUp.setDuration(1000);
        animUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each animation starts the other when it ends, so the logo pulses for as long as
                // the activity lives, with no stop condition.
                imgToolbar.startAnimation(animDown);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgToolbar.startAnimation(animUp);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        imgToolbar.startAnimation(animDown);

        if (getIntent() != null) {
            // A launch intent that carries a "url" extra opens the notification dialog straight
            // away.
            checkIntentNotification(getIntent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only stops speech recognition if it is listening; any exception from the speech library
        // is ignored so the rest of the teardown is not interrupted.
        try {
            if (Speech.getInstance().isListening()) {
                Speech.getInstance().shutdown();
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Salimos al menú, si no hay fragment anterior
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            loadFragment(2);
            moveTaskToBack(true);
            return;
        }

        // fragmentSelect is whatever number was last passed to setCurrentSection; if nothing set
        // it, it stays 0 and falls to the default branch.
        switch (fragmentSelect) {
            case 1:
                // Login (1) and pending (2) are root screens, so back leaves the app instead of
                // popping the stack.
                moveTaskToBack(true);
                break;
            case 2:
                moveTaskToBack(true);
                break;

            /* Si estamos en el informe, el acta o el partido, vamos a pendientes*/
            case 11:
            case 7:
            case 4:
                // Report (11), send-acta (7) and match (4) always return to the pending list,
                // which pops back to its existing back-stack entry rather than stepping back one
                // level.
                loadFragment(2);
                break;
            default:
                // Any other section, including 0, uses normal back-stack popping.
                super.onBackPressed();
                break;
        }
    }

    private void checkCurrentAppVersion() {
        // All five update levels use the OPTION alert type, which shows the update prompt with the
        // choice left to the user; the listener only logs the result.
        Siren siren = Siren.getInstance(getApplicationContext());
        siren.setSirenListener(sirenListener);
        siren.setMajorUpdateAlertType(SirenAlertType.OPTION);
        siren.setMinorUpdateAlertType(SirenAlertType.OPTION);
        siren.setPatchUpdateAlertType(SirenAlertType.OPTION);
        siren.setRevisionUpdateAlertType(SirenAlertType.OPTION);
        siren.setVersionCodeUpdateAlertType(SirenAlertType.OPTION);

        siren.setmDesc(getString(R.string.app_name));
        siren.setmImagen(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        // IMMEDIATELY checks on every call, so each time section 2 is loaded a fresh version check
        // is made.
        siren.checkVersion(this, SirenVersionCheckType.IMMEDIATELY, SIREN_JSON_DOCUMENT_URL);
    }

    public void loadFragment(int item) {
        // The toolbar is shown first for every item; only cases 1 and 3 hide it again, so the
        // other sections never inherit a hidden toolbar.
        mostrarToolbar();

        switch (item) {
            case 1:
                ocultarToolbar();
                // If a back-stack entry named after the login fragment exists, popping with flag 0
                // removes only the entries above it and leaves login on top, so no duplicate is
                // created.
                if (containsFragment(ConstantsHelper.FRAGMENT_LOGIN_STR)) {
                    getSupportFragmentManager().popBackStackImmediate(ConstantsHelper.FRAGMENT_LOGIN_STR, 0);
                } else {
                    LoginFragment loginFragment = LoginFragment.newInstance();
                    getSupportFragmentManager().beginTransaction().replace(R.id.contenedorFragment, loginFragment, ConstantsHelper.FRAGMENT_LOGIN_STR).addToBackStack(ConstantsHelper.FRAGMENT_LOGIN_STR).commit();
                }
                break;

            case 2:
                // Consultamos si tenemos una actualización de la app
                checkCurrentAppVersion();
                // Resets the selected match tab to 0; case 4 later passes this value to
                // PartidoFragment.
                RESTHelper.getInstance().setPosBotonera(0);

                if (containsFragment(ConstantsHelper.FRAGMENT_PENDIENTES_STR)) {
                    getSupportFragmentManager().popBackStackImmediate(ConstantsHelper.FRAGMENT_PENDIENTES_STR, 0);
                } else {
                    PendientesFragment pendienteFragment = PendientesFragment.newInstance();
                    getSupportFragmentManager().beginTransaction().replace(R.id.contenedorFragment, pendienteFragment, ConstantsHelper.FRAGMENT_PENDIENTES_STR).addToBackStack(ConstantsHelper.FRAGMENT_PENDIENTES_STR).commit();
                }
                break;

            case 3:
                ocultarToolbar();
                if (containsFragment(ConstantsHelper.FRAGMENT_ISQUAD_STR)) {
                    getSupportFragmentManager().popBackStackImmediate(ConstantsHelper.FRAGMENT_ISQUAD_STR, 0);
                } else {
                    IsquadFragment isquadFragment = IsquadFragment.newInstance();
                    getSupportFragmentManager().beginTransaction().replace(R.id.contenedorFragment, isquadFragment, ConstantsHelper.FRAGMENT_ISQUAD_STR).addToBackStack(ConstantsHelper.FRAGMENT_ISQUAD_STR).commit();
                }
                break;

            case 4:
                // Match, send-acta and both report cases always build a new instance and push
                // another entry, even if one with the same name is already on the stack.
                PartidoFragment partidoFragment = PartidoFragment.newInstance(RESTHelper.getInstance().getPosBotonera());
                getSupportFragmentManager().beginTransaction().replace(R.id.contenedorFragment, partidoFragment, ConstantsHelper.FRAGMENT_PARTIDO_STR).addToBackStack(ConstantsHelper.FRAGMENT_PARTIDO_STR).commit();
                break;
            case 5:
                if (containsFragment(ConstantsHelper.FRAGMENT_LICENCIAS_STR)) {
                    getSupportFragmentManager().popBackStackImmediate(ConstantsHelper.FRAGMENT_LICENCIAS_STR, 0);
                } else {
                    LicenciasFragment licenciasFragment = LicenciasFragment.newInstance();
                    getSupportFragmentManager().beginTransaction().replace(R.id.contenedorFragment, licenciasFragment, ConstantsHelper.FRAGMENT_LICENCIAS_STR).addToBackStack(ConstantsHelper.FRAGMENT_LICENCIAS_STR).commit();
                }
                break;
            case 6:
                if (containsFragment(ConstantsHelper.FRAGMENT_PARTIDO_RUGBY_STR)) {
                    getSupportFragmentManager().popBackStackImmediate(ConstantsHelper.FRAGMENT_PARTIDO_RUGBY_STR, 0);
                } else {
                    PartidoRugbyFragment partidoRugbyFragment = PartidoRugbyFragment.newInstance();
                    getSupportFragmentManager().beginTransaction().replace(R.id.contenedorFragment, partidoRugbyFragment, ConstantsHelper.FRAGMENT_PARTIDO_RUGBY_STR).addToBackStack(ConstantsHelper.FRAGMENT_PARTIDO_RUGBY_STR).commit();
                }
                break;
            case 7:
                SendActaFragment sendActaFragment = SendActaFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.contenedorFragment, sendActaFragment, ConstantsHelper.FRAGMENT_ACTA_STR).addToBackStack(ConstantsHelper.FRAGMENT_ACTA_STR).commit();
                break;
            case 11:
                // The argument picks the report mode: 1 here and 0 for case 12, and each mode has
                // its own back-stack tag.
                InformeFragment informeFragment = InformeFragment.newInstance(1);
                getSupportFragmentManager().beginTransaction().replace(R.id.contenedorFragment, informeFragment, ConstantsHelper.FRAGMENT_INFORME_STR).addToBackStack(ConstantsHelper.FRAGMENT_INFORME_STR).commit();
                break;
            case 12:
                InformeFragment informeEditFragment = InformeFragment.newInstance(0);
                getSupportFragmentManager().beginTransaction().replace(R.id.contenedorFragment, informeEditFragment, ConstantsHelper.FRAGMENT_INFORME_EDIT_STR).addToBackStack(ConstantsHelper.FRAGMENT_INFORME_EDIT_STR).commit();
                break;
            case 13:
                ModalPlayersFragment modalPlayers = ModalPlayersFragment.newInstance();
                // add instead of replace keeps the current fragment underneath, so the player
                // modal is drawn over it; popping this entry reveals that fragment again.
                getSupportFragmentManager().beginTransaction().add(R.id.contenedorFragment, modalPlayers, ConstantsHelper.FRAGMENT_MODAL_PLAYER_STR).addToBackStack(ConstantsHelper.FRAGMENT_MODAL_PLAYER_STR).commit();
                break;
        }
    }

    /**
     * Metodo que comprueba que el fragment propocionado esta contenido en el backstack
     *
     * @param fragment Nombre del fragmeny
     * @return Boolean
     */
    boolean containsFragment(String fragment) {
        // Scans entries from the bottom of the stack and stops at the first whose name equals the
        // given tag; an empty stack returns false.
        boolean resultado = false;
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
            if (getSupportFragmentManager().getBackStackEntryAt(i).getName().equals(fragment)) {
                resultado = true;
                break;
            }
        }
        return resultado;
    }


    /**
     * Every callback only logs; no choice made in the update dialog changes app state.
     */
    ISirenListener sirenListener = new ISirenListener() {
        @Override
        public void onShowUpdateDialog() {
            Log.d(TAG, "onShowUpdateDialog");
        }

        @Override
        public void onLaunchGooglePlay() {
            Log.d(TAG, "onLaunchGooglePlay");
        }

        @Override
        public void onSkipVersion() {
            Log.d(TAG, "onSkipVersion");
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "onCancel");
        }

        @Override
        public void onDetectNewVersionWithoutAlert(String message) {
            Log.d(TAG, "onDetectNewVersionWithoutAlert: " + message);
        }

        @Override
        public void onError(Exception e) {
            Log.d(TAG, "onError");
            e.printStackTrace();
        }
    };

    @Override
    public void initialDataOK(InitialResponse initialResponse) {
        // Stores the response roles in the RESTHelper singleton, where the screens that need them
        // read them later.
        RESTHelper.getInstance().setRoles(initialResponse.response);
    }

    @Override
    public void initialDataKO(String error) {
        // The error text passed in is not shown; the user always sees the same connectivity
        // message.
        Toasty.error(this, getResources().getString(R.string.error_conectividad)).show();
    }

    public void setCurrentSection(int mCurrentSection) {
        // Fragments report their section number here, and onBackPressed uses it to decide where
        // back goes.
        this.fragmentSelect = mCurrentSection;
    }

    public SharedPreferences getSquadPref() {
        return squadPref;
    }

    @OnClick(R.id.nav_licencias)
    public void onClickLicencias() {
        loadFragment(5);
        // The section is loaded before the drawer closes, so the new fragment is already in place
        // as the menu slides away.
        drawerLayout.closeDrawer(navigationViewLeft);
    }

    @OnClick(R.id.nav_partidos)
    public void onClickPartidos() {
        loadFragment(2);
        drawerLayout.closeDrawer(navigationViewLeft);
    }

    public void mostrarLicencias(boolean mostrar){
        if(mostrar){
            btnLicencias.setVisibility(View.VISIBLE);
        }else{
            // GONE also removes the entry's space, so the items below it move up.
            btnLicencias.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iconLogOut)
    public void onClickLogOut() {
        // Opens the same preference file as onCreate; apply writes asynchronously, but reads in
        // this process see the new value at once.
        squadPref = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = squadPref.edit();
        // Le ponemos a remember false
        editor.putBoolean("Remember", false);
        editor.apply();

        // Goes to login without clearing the back stack; if a login entry exists, it is popped
        // back to.
        loadFragment(1);
    }

    public void ocultarToolbar() {
        // GONE removes the toolbar from layout, so the fragment container can use its height.
        toolbar.setVisibility(View.GONE);
    }

    public void mostrarToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Cancelled requests return empty arrays, which fall into the warning branch.
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EventBus.getDefault().post(new GaleryCall());
                } else {
                    Toasty.warning(this, getResources().getString(R.string.error_permiso)).show();
                }
                break;
            }
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                // The camera request asks for two permissions, write storage then camera, so both
                // grant slots must be checked and the array needs at least two entries.
                if (grantResults.length > 1 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    EventBus.getDefault().post(new CameraCall());
                } else {
                    Toasty.warning(this, getResources().getString(R.string.error_permiso)).show();
                }
                break;
            }
            case MY_PERMISSIONS_REQUEST_AUDIO: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EventBus.getDefault().post(new AudioCall());
                } else {
                    Toasty.warning(this, getResources().getString(R.string.error_permiso_audio)).show();
                }
                break;
            }
        }
    }

    /**
     * Metodo que comprueba el permiso para llamar a la camara
     */
    public void llamarCamera() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA);
        int hasWritePermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // If either permission is missing, both are requested again together; the outcome arrives
        // in the camera case of onRequestPermissionsResult.
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED || hasWritePermission != PackageManager.PERMISSION_GRANTED) {
            Log.e("muestar per camera", ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) + " --");
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
        } else {
            Log.e("llama camera", ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) + " --");
            // With both permissions already granted, the camera event is posted at once, with no
            // permission round trip.
            EventBus.getDefault().post(new CameraCall());
        }
    }

    /**
     * Método que comprueba el permiso para llamar a la galería
     */
    public void llamarGaleria() {
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Log.e("muestar per galery", ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) + " --");
            // Tras una negativa se muestra la explicación antes de volver a pedir el permiso
            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toasty.warning(this, getResources().getString(R.string.error_permiso)).show();
            }
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
            Log.e("llama galeria", ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) + " --");
            // Subscribers to GaleryCall receive this event only when the storage permission is
            // already held; otherwise they receive it from onRequestPermissionsResult.
            EventBus.getDefault().post(new GaleryCall());
        }

    }

    public void llamarAudio() {
        // Same pattern as the gallery check, but without a rationale step; the outcome is handled
        // in the audio case of onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            Log.e("muestar per audio", ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.RECORD_AUDIO) + " --");
            // Request the permission.
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    MY_PERMISSIONS_REQUEST_AUDIO);

        } else {
            Log.e("llama ausio", ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.RECORD_AUDIO) + " --");
            EventBus.getDefault().post(new AudioCall());
        }


    }

    public void mostrarCargando() {
        // The dialog is built once with a fixed "Cargando..." title; later calls show that same
        // instance again.
        if (cargando == null) {
            cargando = new LovelyProgressDialog(this)
                    .setTopTitle("Cargando...")
                    .setTopTitleColor(Color.WHITE)
                    .setTopColorRes(R.color.colorPrimary)
                    .show();
        } else {
            cargando.show();
        }
    }

    public void ocultarCargando() {

        // Does nothing if the dialog was never created.
        if (cargando != null) {
            cargando.dismiss();
        }
    }

    public void checkIntentNotification(Intent intent) {
        if (intent.getExtras() != null) {
            // Only a string extra named "url" triggers the dialog; extras without it are ignored.
            if (intent.getExtras().getString("url") != null) {
                LovelyCustomDialog dialog = new LovelyCustomDialog(this);

                LayoutInflater mInflater = LayoutInflater.from(this);
                // Inflating with a null parent is needed because the dialog itself attaches the
                // view later.
                @SuppressLint("InflateParams") View mViewGroup = mInflater.inflate(R.layout.item_contacto, null, true);

                TextView textContent = mViewGroup.findViewById(R.id.textContent);
                TextView textContacto = mViewGroup.findViewById(R.id.textViewContacto);
                Button btnContactoTribuna = mViewGroup.findViewById(R.id.btnContactoTribuna);
                Button btnAppMovil = mViewGroup.findViewById(R.id.btnAppMovil);
                Button btnCancelarCon = mViewGroup.findViewById(R.id.btnCancelarCon);

                // The shared contact layout is repurposed: the tribune button and contact label
                // are hidden, and the url text becomes the message.
                btnContactoTribuna.setVisibility(View.GONE);
                btnAppMovil.setText(getResources().getString(R.string.ver));
                btnCancelarCon.setText(getResources().getString(R.string.cancelar));
                textContent.setText(intent.getExtras().getString("url"));
                textContacto.setVisibility(View.GONE);


                dialog.setView(mViewGroup)
                        .setIcon(R.drawable.misquad_notifi)
                        .setTopColorRes(R.color.colorPrimary)
                        .setListener(R.id.btnAppMovil, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The link opens in a viewer only if its text contains "http"; any
                                // other value just closes the dialog.
                                if (intent.getExtras().getString("url").contains("http")) {
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(intent.getExtras().getString("url")));
                                    startActivity(i);
                                }

                            }
                        })
                        .setListener(R.id.btnCancelarCon, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(true);

                dialog.show();

                // Dismisses on Cancel, the same action registered through setListener above.
                btnCancelarCon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

            }
        }
    }
    public void mostrarModalSelect(String titulo, String sub, final List<String> listaObjetos, String btsSiguiente,
                                   int posicion, final SelectedModalListener listener) {
        // The panel slides from the bottom of the screen to y 0 in 400 ms; it becomes visible when
        // the animation starts, and a cancel hides it again.
        ObjectAnimator ani = ObjectAnimator.ofFloat(modalSelect, "y", ConstantsHelper.getScreenHeight(this), 0);
        ani.setDuration(400);
        ani.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                modalSelect.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                modalSelect.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ani.start();
        // Inserts "--" at index 0 of the caller's own list, so the list must accept add; index 0
        // means no choice. Each call adds another "--" if the same list is passed again.
        listaObjetos.add(0,"--");
        tituSelect.setText(titulo);
        subTituSelect.setText(sub);
        numberString.setMinValue(0);
        // The range covers the extended list. For example, [A, B] becomes [--, A, B] with max 2,
        // so posicion 1 preselects A.
        numberString.setMaxValue(listaObjetos.size() - 1);
        numberString.setDisplayedValues(listaObjetos.toArray(new String[listaObjetos.size() - 1]));
        numberString.setValue(posicion);


        // The closing slide runs from y 0 to the screen height in 200 ms, and the panel is hidden
        // whether it ends or is cancelled.
        final ObjectAnimator aniClose = ObjectAnimator.ofFloat(modalSelect, "y", 0, ConstantsHelper.getScreenHeight(this));
        aniClose.setDuration(200);
        aniClose.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                modalSelect.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                modalSelect.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        btnSiguiente.setText(btsSiguiente);
        // Each call replaces the previous listeners, so only the latest caller's listener receives
        // the result.
        btnSiguiente.setOnClickListener(null);
        btnSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aniClose.start();
                // The listener runs after 250 ms, once the 200 ms close animation has ended, so the
                // caller gets the picked index once the panel has finished sliding away.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reports the picker index in the extended list, where 0 means "--"; the
                        // caller subtracts one to index its original items.
                        listener.selectedString(numberString.getValue());
                    }
                }, 250);
            }
        });

        btnCerrar.setOnClickListener(null);
        btnCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing with this button only hides the panel; the listener is never called, so
                // the caller gets no result.
                aniClose.start();
            }
        });


    }
}
