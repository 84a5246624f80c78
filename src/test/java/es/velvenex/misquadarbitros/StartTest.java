/*
 * Checks the two launcher starts: with no saved session the login fragment shows and the toolbar
 * is hidden. After a login with remember-me set, the activity is finished, and a new launch goes
 * straight to the pending matches with the toolbar shown.
 */
package es.velvenex.misquadarbitros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the start from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.server();
    }

    @Test
    public void freshStartShowsLogin() throws Exception {
        MainActivity activity = TestSupport.launch();
        TestSupport.waitUntil(() -> TestSupport.shown(activity, "FRAGMENT_LOGIN"));
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ok_button).getVisibility());
    }

    @Test
    public void rememberedStartShowsPendingMatches() throws Exception {
        MainActivity first = TestSupport.launch();
        // Remember-me is set, so the session outlives this activity.
        TestSupport.login(first, "lucia.marin@arbitros.test", "pista2021", 0, true);
        first.finish();

        MainActivity activity = TestSupport.launch();
        // Asserted without waiting, since the remembered start shows the pending list right after
        // setup.
        assertTrue(TestSupport.shown(activity, "FRAGMENT_PENDIENTES"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
    }
}
