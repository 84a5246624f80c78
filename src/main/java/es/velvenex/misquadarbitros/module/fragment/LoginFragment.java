/*
 * Login screen. It collects an e-mail, a password and a sport, and animates a three-dot indicator
 * for an info pager. Valid credentials go to RESTHelper.autenticate with this fragment as the
 * listener, and the loging flag keeps a second request from starting while one is pending. loginOK
 * stores the profile and token in preferences named after the app and moves MainActivity to
 * section 2 after 600 ms. loginKO shows a failed state on the button, then reverts it and shows an
 * error dialog. The host is assumed to be MainActivity.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;
import br.com.simplepass.loading_button_lib.interfaces.OnAnimationEndListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.rengwuxian.materialedittext.MaterialEditText;

import es.velvenex.misquadarbitros.MainActivity;
import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.ConstantsHelper;
import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMLoginListener;
import es.velvenex.misquadarbitros.helpers.pojos.TipoDeporte;
import es.velvenex.misquadarbitros.module.adapter.InfoPagerAdapter;
import es.velvenex.misquadarbitros.module.adapter.SpinerTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoginFragment extends Fragment implements ArbitrosRFEBMLoginListener {

    /**
     * Set in onAttach and never cleared; the delayed runnables below check it together with
     * isAdded.
     */
    private Activity act;
    /**
     * Starts at 0, matching the pager's first page, so the first selection of page 0 plays no
     * animation.
     */
    private int previousSelectedPage = 0;
    /**
     * A new spring is built on every page change; springSystem is created once per view in
     * onViewCreated.
     */
    private Spring spring;
    private SpringSystem springSystem;
    private SharedPreferences squadPref;
    /**
     * The field lives as long as the fragment instance, so when the view is rebuilt the existing
     * adapter only gets a fresh sports list.
     */
    private SpinerTypeAdapter adapter = null;

    /**
     * True from an accepted click until loginOK or loginKO runs; it blocks further clicks while a
     * request is pending.
     */
    private boolean loging = false;

    @BindView(R.id.viewpager) ViewPager viewPager;
    @BindView(R.id.passwd_edittext) MaterialEditText passwdEditText;
    @BindView(R.id.ok_button) CircularProgressButton loginButton;
    @BindView(R.id.user_edittext) MaterialEditText userEditText;
    @BindView(R.id.remember_me) CheckBox rememberMe;
    @BindView(R.id.spiner) Spinner spinerType;
    @BindView(R.id.dot1) ImageView dot1;
    @BindView(R.id.dot2) ImageView dot2;
    @BindView(R.id.dot3) ImageView dot3;

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    /**
     * Binding must come before manageListeners, which uses viewPager and the dots, and
     * springSystem must exist before any page change.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        springSystem = SpringSystem.create();
        manageListeners();

        // act is set by onAttach, which runs before this, so the preferences can be opened here.
        squadPref = act.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);

        if(adapter != null){
            adapter.setList(RESTHelper.getInstance().getDeportes());
        }else
            adapter = new SpinerTypeAdapter(RESTHelper.getInstance().getDeportes());

        spinerType.setAdapter(adapter);

    }

    /**
     * Reports section 1 to MainActivity on every resume, before calling super.
     */
    @Override
    public void onResume() {
        ((MainActivity) act).setCurrentSection(1);
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity){
            act=(Activity) context;
        }
    }

    /**
     * Gives the pager its adapter and a listener; only page selection does anything.
     */
    private void manageListeners(){

        viewPager.setAdapter(new InfoPagerAdapter(act));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {

                // Selecting the page already recorded plays no animation; the position is still
                // stored below.
                if (previousSelectedPage != position) {

                    spring = springSystem.createSpring();
                    // The spring starts at -1 and settles at 0. Since scale = 1 - value * 0.5, the
                    // dots begin at 1.5 and end at 1.0, so each page change makes all three dots
                    // swell by half and shrink back.
                    spring.setCurrentValue(-1);
                    spring.addListener(new SpringListener() {

                        @Override
                        public void onSpringUpdate(Spring spring) {
                            float value = (float) spring.getCurrentValue();
                            float scale = 1f - (value * 0.5f);

                            dot1.setScaleX(scale);
                            dot1.setScaleY(scale);

                            dot2.setScaleX(scale);
                            dot2.setScaleY(scale);

                            dot3.setScaleX(scale);
                            dot3.setScaleY(scale);
                        }

                        // Runs when the spring starts moving and swaps in the selected drawable
                        // for the dot matching the captured position. Only positions 0 to 2 have a
                        // dot, so any other page leaves all three unselected.
                        @Override
                        public void onSpringActivate(Spring spring) {
                            if(position == 0) {
                                dot1.setImageResource(R.drawable.dot_selected);
                            } else {
                                dot1.setImageResource(R.drawable.dot_unselected);
                            }

                            if(position == 1) {
                                dot2.setImageResource(R.drawable.dot_selected);
                            } else {
                                dot2.setImageResource(R.drawable.dot_unselected);
                            }
                            if(position == 2) {
                                dot3.setImageResource(R.drawable.dot_selected);
                            } else {
                                dot3.setImageResource(R.drawable.dot_unselected);
                            }
                        }

                        @Override
                        public void onSpringAtRest(Spring spring) {

                        }

                        @Override
                        public void onSpringEndStateChange(Spring spring) {

                        }
                    });
                    // Rebound spring with tension 100 and friction 7, which controls how fast and
                    // how bouncily the value reaches 0.
                    SpringConfig springConfig = new SpringConfig(100, 7);
                    spring.setSpringConfig(springConfig);
                    // Setting the end value starts the motion, which first calls onSpringActivate
                    // and then onSpringUpdate each frame.
                    spring.setEndValue(0);
                }

                previousSelectedPage = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Login button handler. It hides the keyboard, checks both fields, and sends the request only
     * if no earlier one is pending.
     */
    @OnClick(R.id.ok_button)
    public void okButtonClickListener() {
        final View focus = act.getCurrentFocus();
        if(focus != null) {
            final InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }

        // The e-mail must be non-empty and pass ConstantsHelper.checkEmail. Both checks run even
        // when a login is already pending.
        boolean mail_ok = userEditText.getText() != null && userEditText.getText().toString().length() > 0 && ConstantsHelper.checkEmail(userEditText.getText().toString());
        boolean pass_ok = passwdEditText.getText() != null && passwdEditText.getText().toString().length() > 0;

        // While loging is true, a click does nothing else, not even showing the input error.
        if(!loging) {
            loging = true;
            if(mail_ok && pass_ok) {
                final String user = userEditText.getText().toString();
                final String passwd = passwdEditText.getText().toString();
                loginButton.startAnimation();

                // The Handler is created on the click's thread, the UI thread, so the request is
                // started from there 600 ms later.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    public void run() {
                        // The credentials were captured at click time, but the sport id is read
                        // from the spinner when the runnable runs, 600 ms later.
                        RESTHelper.getInstance().autenticate(LoginFragment.this, user, passwd, ((TipoDeporte)spinerType.getSelectedItem()).getIdDeporte());
                    }
                }, 600);
            } else {
                // Invalid input clears the flag right away, so the user can correct the fields and
                // try again.
                loging = false;
                new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getResources().getString(R.string.titu_error))
                        .setContentText(getResources().getString(R.string.usuario_password))
                        .setConfirmText("OK")
                        .showCancelButton(false)
                        .show();
            }
        }
    }

    /**
     * Success callback: clears the flag, shows a tick on the button, saves the session, then
     * switches screens after 600 ms.
     */
    @Override
    public void loginOK(Long idUsuario, Date token_limit, String token, String nombre, String ape, String dni, String fechaNaci, String phone, String idEquipo) {
        loging = false;
        loginButton.doneLoadingAnimation(ContextCompat.getColor(act, R.color.colorPrimary), BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_tick));

        // The token expiry is saved as text in the pattern yyyy-MM-dd HH:mm:ss, using the default
        // locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String tokenLimit = dateFormat.format(token_limit);

        SharedPreferences.Editor editor = squadPref.edit();

        // The e-mail saved is the field's text at answer time, not a copy of what was sent.
        editor.putString("Email", userEditText.getText().toString());
        // The password is not kept on the device; a copy left by an earlier login is dropped.
        editor.remove("Pass");
        editor.putString("Nombre", nombre);
        editor.putString("Apellidos", ape);
        editor.putString("DNI", dni);
        editor.putString("Fecha_Nacimiento", fechaNaci);
        editor.putString("Telefono", phone);
        editor.putLong("Id", idUsuario);
        editor.putString("Token", token);
        editor.putString("Token_limit", tokenLimit);
        editor.putString("idEquipo", idEquipo);
        // The sport is again read from the spinner's current selection rather than from the one
        // used for the request.
        editor.putInt("deporteType", ((TipoDeporte)spinerType.getSelectedItem()).getIdDeporte());
        // Remember is only ever set to true; an unchecked box leaves any value stored earlier
        // untouched.
        if(rememberMe.isChecked())
            editor.putBoolean("Remember", true);
        // apply saves the edits in memory at once and writes them to disk in the background.
        editor.apply();

        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {

                // Guards against the fragment having been removed during the 600 ms wait before
                // asking MainActivity for section 2.
                if(act != null && isAdded()) {
                    ((MainActivity)act).loadFragment(2);
                }
            }
        }, 600);
    }

    /**
     * Failure callback: clears the flag and shows a red fail icon right away, then reverts the
     * button and shows the error after 600 ms.
     */
    @Override
    public void loginKO(String res) {
        loging = false;
        loginButton.doneLoadingAnimation(ContextCompat.getColor(act, R.color.red_300), BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_fail));
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {

                // The same guard as in loginOK, because the view and resources may be gone when
                // the delayed runnable runs.
                if(act != null && isAdded()) {
                    loginButton.revertAnimation(new OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            // Puts back the rounded-border background once the button has returned
                            // to its normal shape.
                            loginButton.setBackground(getResources().getDrawable(R.drawable.boton_bordes_redondeados));
                        }
                    });

                    new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Error")
                            .setContentText(getResources().getString(R.string.error_login))
                            .setConfirmText("OK")
                            .show();
                }
            }
        }, 600);
    }

    /**
     * Help button: asks MainActivity to load section 3.
     */
    @OnClick(R.id.help_button)
    public void onClickAyuda() {
        ((MainActivity) act).loadFragment(3);
    }
}
