/*
 * Drives the login screen of a freshly launched activity against one server shared by the class.
 * Credentials go into the two fields and the ok button is tapped. The outcome is then read from
 * the session preferences, the latest SweetAlert dialog or the shown fragment. Tests that change
 * the server's status restore it in finally. One test destroys the activity mid-request and reads
 * the login fragment's private loging flag by reflection to know when the answer has been handled.
 */
package es.velvenex.misquadarbitros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import es.velvenex.misquadarbitros.helpers.RESTHelper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Jobs 2 and 4: log in, its errors, the info pager, and the initial data. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static StubServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = TestSupport.server();
    }

    /**
     * Returns the content text of the showing dialog, or null when none is up, so that waitUntil
     * can poll it. Callers put the expected string on the left of equals so that a null never
     * throws.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                ? ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString() : null;
    }

    @Test
    public void loginStoresSessionAndOpensPendingMatches() throws Exception {
        MainActivity activity = TestSupport.launch();
        TestSupport.login(activity, "lucia.marin@arbitros.test", "pista2021", 0, true);

        SharedPreferences pref = activity.getSquadPref();
        // The handball account's session holds id 101, a token with its limit, sport 0 and
        // Remember. Even with Remember on, no password is stored.
        assertEquals(101L, pref.getLong("Id", 0));
        assertNotNull(pref.getString("Token", null));
        assertNotNull(pref.getString("Token_limit", null));
        assertEquals(0, pref.getInt("deporteType", -1));
        assertTrue(pref.getBoolean("Remember", false));
        assertNull(pref.getString("Pass", null));
        // The initial data loaded at start gives the roles the report screens read
        TestSupport.waitUntil(() -> RESTHelper.getInstance().getRoles() != null);
        assertFalse(RESTHelper.getInstance().getRoles().getRoles().isEmpty());
    }

    @Test
    public void rugbyLoginUsesRugbyApiAndHidesLicences() throws Exception {
        MainActivity activity = TestSupport.launch();
        TestSupport.login(activity, "irene.sanz@rugby.test", "melee2021", 1, false);

        // The rugby account stores id 201 and sport 1. Because remember was passed as false, the
        // Remember flag stays false.
        assertEquals(201L, activity.getSquadPref().getLong("Id", 0));
        assertEquals(1, activity.getSquadPref().getInt("deporteType", -1));
        assertFalse(activity.getSquadPref().getBoolean("Remember", false));
        assertEquals(View.GONE, activity.findViewById(R.id.nav_licencias).getVisibility());
    }

    @Test
    public void malformedEmailShowsErrorAndSendsNothing() throws Exception {
        MainActivity activity = TestSupport.launch();
        ((EditText) activity.findViewById(R.id.user_edittext)).setText("lucia.marin");
        ((EditText) activity.findViewById(R.id.passwd_edittext)).setText("pista2021");
        // A user field that is not an email is refused before anything is sent: the
        // usuario_password message shows, no id is stored and the button stays enabled.
        activity.findViewById(R.id.ok_button).performClick();
        TestSupport.waitUntil(() -> dialogText() != null);
        assertEquals(activity.getString(R.string.usuario_password), dialogText());
        assertEquals(0, activity.getSquadPref().getLong("Id", 0));
        assertTrue(activity.findViewById(R.id.ok_button).isEnabled());
    }

    @Test
    public void wrongPasswordShowsLoginErrorAndButtonComesBack() throws Exception {
        MainActivity activity = TestSupport.launch();
        ((EditText) activity.findViewById(R.id.user_edittext)).setText("lucia.marin@arbitros.test");
        ((EditText) activity.findViewById(R.id.passwd_edittext)).setText("wrong");
        activity.findViewById(R.id.ok_button).performClick();
        // After the refusal the button is enabled again with its login_entrar label, and the login
        // fragment is still shown.
        TestSupport.waitUntil(() -> activity.getString(R.string.error_login).equals(dialogText()));

        TextView button = activity.findViewById(R.id.ok_button);
        assertTrue(button.isEnabled());
        assertEquals(activity.getString(R.string.login_entrar), button.getText().toString());
        assertTrue(TestSupport.shown(activity, "FRAGMENT_LOGIN"));
    }

    @Test
    public void serverErrorShowsLoginError() throws Exception {
        MainActivity activity = TestSupport.launch();
        ((EditText) activity.findViewById(R.id.user_edittext)).setText("lucia.marin@arbitros.test");
        ((EditText) activity.findViewById(R.id.passwd_edittext)).setText("pista2021");
        // The status is reset to 0 in finally so that the next test is not left with the error
        // status.
        server.setStatus(500);
        try {
            activity.findViewById(R.id.ok_button).performClick();
            TestSupport.waitUntil(() -> activity.getString(R.string.error_login).equals(dialogText()));
        } finally {
            server.setStatus(0);
        }
        assertTrue(activity.findViewById(R.id.ok_button).isEnabled());
    }

    @Test
    public void refusalAnsweredAfterTheScreenIsGoneIsDropped() throws Exception {
        MainActivity activity = TestSupport.launch();
        // A reference is kept so the fragment can still be inspected after its activity is
        // destroyed.
        Fragment login = activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_LOGIN");
        ((EditText) activity.findViewById(R.id.user_edittext)).setText("lucia.marin@arbitros.test");
        ((EditText) activity.findViewById(R.id.passwd_edittext)).setText("wrong");
        activity.findViewById(R.id.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the request goes out
        TestSupport.controller.pause().stop().destroy(); // the screen goes: its login is detached
        // loging is private, so it is read by reflection. The wait ends once it turns false, which
        // is taken as the refusal having been handled.
        Field loging = login.getClass().getDeclaredField("loging");
        loging.setAccessible(true);
        TestSupport.waitUntil(() -> {
            try {
                return !loging.getBoolean(login);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // The extra idle time lets any delayed handler from the answer run before the test checks
        // that the fragment stayed detached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertFalse(login.isAdded());
    }

    @Test
    public void infoPagerDotsFollowThePage() throws Exception {
        MainActivity activity = TestSupport.launch();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Moving to page 1 must select the second dot and leave the other two unselected.
        TestSupport.waitUntil(() -> dot(activity, R.id.dot2) == R.drawable.dot_selected);
        assertEquals(R.drawable.dot_unselected, dot(activity, R.id.dot1));
        assertEquals(R.drawable.dot_unselected, dot(activity, R.id.dot3));
    }

    private static int dot(MainActivity activity, int id) {
        // Drawables are compared by the resource id they were created from, read through
        // Robolectric's shadow.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
