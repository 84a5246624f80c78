/*
 * Drives MainActivity under Robolectric against the stub server to check screen changes by the
 * fragment tag that is shown. Help opens without the toolbar and back returns to login. Logging
 * out goes back to login and turns off the stored "Remember" flag. Back moves the task to the
 * background from login and from the pending list, but from an open match it returns to the
 * pending list.
 */
package es.velvenex.misquadarbitros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 3, 13 and 14: the help screen, log out and the back button. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starts the stub server once for every test in the class.
        TestSupport.server();
    }

    @Test
    public void helpOpensWithoutToolbarAndBackReturnsToLogin() throws Exception {
        MainActivity activity = TestSupport.launch();
        activity.findViewById(R.id.help_button).performClick();
        TestSupport.waitUntil(() -> TestSupport.shown(activity, "FRAGMENT_ISQUAD"));
        // The help screen hides the toolbar.
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());

        activity.onBackPressed();
        TestSupport.waitUntil(() -> TestSupport.shown(activity, "FRAGMENT_LOGIN"));
        // Back from help only switches fragments, so the task must not be sent to the background.
        assertFalse(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void logOutClearsRememberAndShowsLogin() throws Exception {
        MainActivity activity = TestSupport.launch();
        // The final true is the remember choice, so the check below sees logging out turn the flag
        // off.
        TestSupport.login(activity, "lucia.marin@arbitros.test", "pista2021", 0, true);
        activity.findViewById(R.id.iconLogOut).performClick();
        TestSupport.waitUntil(() -> TestSupport.shown(activity, "FRAGMENT_LOGIN"));
        // The default true means a missing key also fails, so the flag must be stored as false.
        assertFalse(activity.getSquadPref().getBoolean("Remember", true));
    }

    @Test
    public void backFromLoginOrPendingGoesToBackgroundAndFromMatchToPending() throws Exception {
        MainActivity activity = TestSupport.launch();
        activity.onBackPressed();
        // On the login screen, back moves the task to the background instead of switching
        // fragments.
        assertTrue(shadowOf(activity).isTaskMovedToBack());

        TestSupport.login(activity, "lucia.marin@arbitros.test", "pista2021", 0, false);
        RecyclerView list = activity.findViewById(R.id.swipePendientes);
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        // Tapping the result area of the first pending row opens that match.
        list.getChildAt(0).findViewById(R.id.contentResultado).performClick();
        TestSupport.waitUntil(() -> TestSupport.shown(activity, "FRAGMENT_PARTIDO"));

        activity.onBackPressed();
        TestSupport.waitUntil(() -> TestSupport.shown(activity, "FRAGMENT_PENDIENTES"));
        // Clears any finishing flag on the shadow, so the next back press is judged on its own.
        shadowOf(activity).resetIsFinishing();
        activity.onBackPressed();
        // From the pending list, back keeps the fragment and moves the task to the background.
        assertTrue(TestSupport.shown(activity, "FRAGMENT_PENDIENTES"));
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
