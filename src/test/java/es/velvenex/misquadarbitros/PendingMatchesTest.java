/*
 * Logs a referee in against the stub server and checks the pending matches screen. That covers the
 * list order and row content, pull-to-refresh with its loading dialog, and the help banner
 * counter. It also covers session expiry, an unreachable server with retry, the referees panel,
 * opening a match or report by sport, and the update check. The helpers log in and wait until rows
 * are shown and the latest dialog has closed. They also scroll a position into a bound row and run
 * pending main-looper posts. The server is static and shared, so tests that make it unreachable or
 * change its version undo that in a finally block.
 */
package es.velvenex.misquadarbitros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.pojos.Match;
import es.velvenex.misquadarbitros.module.fragment.PendientesFragment;

import java.time.Duration;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PendingMatchesTest {

    private static StubServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = TestSupport.server();
    }

    /**
     * Sport 0 is the court and beach account whose list the tests below expect.
     */
    private static MainActivity lucia() throws Exception {
        return loggedIn(TestSupport.launch(), "lucia.marin@arbitros.test", "pista2021", 0);
    }

    private static MainActivity loggedIn(MainActivity activity, String email, String pass, int sport) throws Exception {
        TestSupport.login(activity, email, pass, sport, false);
        RecyclerView list = activity.findViewById(R.id.swipePendientes);
        // Waits for rows and for the latest dialog to close, so callers start after the first
        // fetch has finished.
        TestSupport.waitUntil(() -> list.getChildCount() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static View row(MainActivity activity, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.swipePendientes);
        // RecyclerView binds only rows near the screen, so it scrolls first and waits for a layout
        // pass to create the holder.
        list.scrollToPosition(position);
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets a frame pass, so posts held behind a layout run (e.g. ButterKnife's click re-enable). */
    private static void settle() {
        // Advances the paused main looper's clock by 100 ms and runs every task that becomes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static PendientesFragment pendientes(MainActivity activity) {
        // Looks the fragment up by its tag, which is null if that screen is not added.
        return (PendientesFragment) activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_PENDIENTES");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the update check's download thread, then runs what it posted. */
    private static void awaitUpdateCheck() throws InterruptedException {
        // Joins every live thread named "siren-version-check" for up to 10 s each, and does
        // nothing if none is running.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("siren-version-check")) t.join(10_000);
        }
        settle();
    }

    @Test
    public void listsCourtAndBeachMatchesByDateAndRefreshesWithLoadingDialog() throws Exception {
        MainActivity activity = lucia();
        RecyclerView list = activity.findViewById(R.id.swipePendientes);
        // Item ids are read in adapter order, which is the order the rows are displayed in.
        long[] ids = new long[list.getAdapter().getItemCount()];
        for (int i = 0; i < ids.length; i++) ids[i] = list.getAdapter().getItemId(i);
        // 1002 comes before 1001, so the order comes from the matches' dates and not from their
        // ids.
        assertEquals("[1002, 1001, 1003, 2002, 2001]", Arrays.toString(ids));

        View court = row(activity, 1);
        assertEquals("Balonmano Costa Azul", text(court, R.id.localTeamNameTextView));
        assertEquals("Club Deportivo Sierra Norte", text(court, R.id.visTeamNameTextView));
        // Kick-off is shown as day/month/year and 24-hour time.
        assertEquals("08/05/2021 18:00", text(court, R.id.txtFechaPartido));
        assertEquals("Primera Nacional Masculina", text(court, R.id.txtCategoria));
        // The teams have no crest: Glide's failed load leaves the club placeholder
        ImageView crest = court.findViewById(R.id.imgLocalCalendar);
        // Glide loads off the main thread, so the test waits until the view holds a drawable
        // created from R.drawable.club.
        TestSupport.waitUntil(() -> crest.getDrawable() != null
                && shadowOf(crest.getDrawable()).getCreatedFromResId() == R.drawable.club);
        assertEquals("Playa De Levante", text(row(activity, 4), R.id.txtCategoria));

        // Pull to refresh fetches again; the loading dialog shows while the request runs
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Calls the swipe-refresh callback directly instead of performing a pull gesture.
        pendientes(activity).onRefresh();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestSupport.waitUntil(() -> list.getAdapter() != before);
        assertFalse(loading.isShowing());
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void helpBannerStopsAfterEleventhOpenAndCanBeDismissed() throws Exception {
        MainActivity activity = TestSupport.launch();
        SharedPreferences pref = activity.getSquadPref();
        // commit() writes at once, so the counter is 10 before login opens the list.
        pref.edit().putInt("numAyuda", 10).commit();
        loggedIn(activity, "lucia.marin@arbitros.test", "pista2021", 0);

        View banner = activity.findViewById(R.id.contentHelp);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // This open raised the count to 11, so the banner still shows but "mostrarAyuda" is
        // already off for later opens.
        assertEquals(11, pref.getInt("numAyuda", 0));
        assertFalse(pref.getBoolean("mostrarAyuda", true));

        banner.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming in the help dialog closes it and hides the banner.
        dialog.findViewById(R.id.confirm_button).performClick();
        TestSupport.waitUntil(() -> !dialog.isShowing());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void expiredSessionWarnsAndReturnsToLogin() throws Exception {
        MainActivity activity = lucia();
        // From here the server rejects the current session token.
        server.expireTokens();
        pendientes(activity).onRefresh();
        // Taken before waiting, so the check at the end is on the loading dialog of this refresh.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitUntil(() -> TestSupport.shown(activity, "FRAGMENT_LOGIN"));
        // A rejected session shows the error_sesion toast and returns to login.
        assertEquals(activity.getString(R.string.error_sesion), ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
    }

    @Test
    public void unreachableServerOffersRetry() throws Exception {
        MainActivity activity = lucia();
        RecyclerView list = activity.findViewById(R.id.swipePendientes);
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Restored in finally so later tests on the shared server can connect.
        server.setUnreachable(true);
        try {
            pendientes(activity).onRefresh();
            Dialog loading = ShadowDialog.getLatestDialog();
            // A different latest dialog means the error dialog replaced the loading one.
            TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != loading);
            Dialog error = ShadowDialog.getLatestDialog();
            assertTrue(error.isShowing());
            assertFalse(loading.isShowing());
            // The message view is found through the decor view of the error dialog's window.
            assertEquals(activity.getString(R.string.error_conectividad), text(error.getWindow().getDecorView(), R.id.content_text));

            server.setUnreachable(false);
            TextView retry = error.findViewById(R.id.confirm_button);
            assertEquals("Recargar", retry.getText().toString());
            // "Recargar" fetches again; with the server reachable the full five-row list returns.
            retry.performClick();
            TestSupport.waitUntil(() -> list.getAdapter() != before);
            assertEquals(5, list.getAdapter().getItemCount());
            assertFalse(loading.isShowing());
        } finally {
            server.setUnreachable(false);
        }
    }

    @Test
    public void refereesPanelOpensAndCloses() throws Exception {
        MainActivity activity = lucia();
        View panel = activity.findViewById(R.id.contentArbitros);
        // The whistle on row 1 (match 1001) opens the panel and loads its referees.
        row(activity, 1).findViewById(R.id.imgWhistle).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        RecyclerView referees = activity.findViewById(R.id.recyclerArbitros);
        TestSupport.waitUntil(() -> referees.getChildCount() == 2);
        // Rows alternate sides: the first uses the left-side views and the second uses the "Right"
        // ones.
        assertEquals("Lucía Marín Soto", text(referees.getChildAt(0), R.id.txtNombreArb));
        assertEquals("Pablo Vidal Ortiz", text(referees.getChildAt(1), R.id.txtNombreArbRight));
        assertEquals("Árbitro", text(referees.getChildAt(1), R.id.txtDescArbRight));
        activity.findViewById(R.id.btnCloseArb).performClick();
        // Runs the posts left by the close click before the panel is checked.
        settle();
        assertEquals(View.GONE, panel.getVisibility());

        // Scrolled down, the beach match without result takes the row of the finished match at
        // the top (reused at once, as on a longer list) and still swipes open to its referees
        ((RecyclerView) activity.findViewById(R.id.swipePendientes)).setItemViewCacheSize(0);
        // Visiting position 3 first makes the scroll to 4 come in steps, so the row leaving the
        // top is the one reused.
        row(activity, 3);
        View beach = row(activity, 4);
        // A reused row must be bound again with swipe enabled and the whistle visible for this
        // match.
        assertTrue(((SwipeLayout) beach.findViewById(R.id.swipeLayout)).isSwipeEnabled());
        assertEquals(View.VISIBLE, beach.findViewById(R.id.imgWhistle).getVisibility());

        // A match that comes without referees
        pendientes(activity).selectMatchArbitros(new Match());
        assertEquals(activity.getString(R.string.warn_arbitros), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void opensHandballMatchAndReport() throws Exception {
        MainActivity activity = lucia();
        row(activity, 1).findViewById(R.id.contentResultado).performClick();
        TestSupport.waitUntil(() -> TestSupport.shown(activity, "FRAGMENT_PARTIDO"));
        // Row 1 is id 1001 in the order checked above, and the shared RESTHelper instance holds
        // the selected match.
        assertEquals(1001, RESTHelper.getInstance().getPartido().getId());
        activity.onBackPressed();
        TestSupport.waitUntil(() -> TestSupport.shown(activity, "FRAGMENT_PENDIENTES"));

        RecyclerView list = activity.findViewById(R.id.swipePendientes);
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        // Row 4 is match 2001, which shows the eye icon that opens its report.
        View eye = row(activity, 4).findViewById(R.id.imgEye);
        assertEquals(View.VISIBLE, eye.getVisibility());
        eye.performClick();
        TestSupport.waitUntil(() -> TestSupport.shown(activity, "FRAGMENT_INFORME"));
        assertEquals(2001, RESTHelper.getInstance().getPartido().getId());
        // The report's answer comes in this test, not in the next one's start
        RecyclerView rows = activity.findViewById(R.id.recyclerParameters);
        TestSupport.waitUntil(() -> rows.getAdapter() != null);
    }

    @Test
    public void opensRugbyMatch() throws Exception {
        // Sport 1 logs in to the rugby account, whose first row is match 3002 and opens the rugby
        // match screen.
        MainActivity activity = loggedIn(TestSupport.launch(), "irene.sanz@rugby.test", "melee2021", 1);
        row(activity, 0).findViewById(R.id.contentResultado).performClick();
        TestSupport.waitUntil(() -> TestSupport.shown(activity, "FRAGMENT_PARTIDO_RUGBY"));
        assertEquals(3002, RESTHelper.getInstance().getPartido().getId());
    }

    @Test
    public void updateCheckOffersOnlyNewerVersion() throws Exception {
        MainActivity activity = lucia();
        // The version check from login finds no newer release, so no alert is shown.
        awaitUpdateCheck();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The finally block puts back 1.5.1 with 20210422, the values under which no dialog
        // appeared above.
        server.setVersion("1.6.0", 20210601);
        try {
            // Reopening the matches section runs the update check again against the newer server
            // version.
            activity.findViewById(R.id.nav_partidos).performClick();
            awaitUpdateCheck();
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(update.isShowing());
            assertTrue(shadowOf(update).getMessage().toString().contains("1.6.0"));
        } finally {
            server.setVersion("1.5.1", 20210422);
        }
    }
}
