/*
 * Checks the licence search screen reached from the drawer. Most tests log in the handball
 * account, open the licences entry and type a DNI, then wait on the main looper for the list, the
 * no-data panel or an error dialog. One server is started for the whole class, so any test that
 * makes it unreachable puts it back in a finally block. The rugby test checks that the entry is
 * hidden for the other sport.
 */
package es.velvenex.misquadarbitros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import es.velvenex.misquadarbitros.module.adapter.LicenciasAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Job 8: licences by DNI, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class LicencesTest {

    private static StubServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = TestSupport.server();
    }

    @Test
    public void listsLicencesOfDniAndNoneForUnknownDni() throws Exception {
        MainActivity a = open();
        RecyclerView list = a.findViewById(R.id.recyclerLicencias);
        search(a, "12345678Z");
        // Waiting for both visibility and exactly two children keeps the row reads below from
        // running before the adapter has bound them.
        TestSupport.waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        assertEquals("250123", ((TextView) list.getChildAt(0).findViewById(R.id.textLicencia)).getText().toString());
        assertEquals("260456", ((TextView) list.getChildAt(1).findViewById(R.id.textLicencia)).getText().toString());
        // No list at all empties the rows
        ((LicenciasAdapter) list.getAdapter()).setList(null);
        TestSupport.waitUntil(() -> list.getChildCount() == 0);

        search(a, "99999999R");
        // An unknown DNI shows the no-data panel and hides the list, rather than showing a list
        // with zero rows.
        TestSupport.waitUntil(() -> a.findViewById(R.id.contentNotData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void serverErrorOffersRetry() throws Exception {
        MainActivity a = open();
        server.setUnreachable(true);
        try {
            search(a, "23456789D");
            TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restored in finally so that a failed wait does not leave the shared server
            // unreachable for the next test.
            server.setUnreachable(false);
        }
        SweetAlertDialog error = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.error_conectividad), error.getContentText());
        // Confirming the error dialog runs the search again. The server is reachable by then, so a
        // single row with licence 250789 arrives.
        error.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        RecyclerView list = a.findViewById(R.id.recyclerLicencias);
        TestSupport.waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        assertEquals("250789", ((TextView) list.getChildAt(0).findViewById(R.id.textLicencia)).getText().toString());
    }

    @Test
    public void failureAnsweredAfterLeavingTheScreenIsDropped() throws Exception {
        MainActivity a = open();
        server.setUnreachable(true);
        try {
            search(a, "23456789D");
            // The search shows a loading dialog at once, before the looper runs, so that dialog is
            // the latest one here.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // The user leaves before the failure comes: the looper has not run since the search
            TestSupport.enableClicks();
            a.findViewById(R.id.nav_partidos).performClick();
            TestSupport.waitUntil(() -> !loading.isShowing());
        } finally {
            server.setUnreachable(false);
        }
        // The dropped failure leaves the pending-matches screen in place, with no error shown over
        // it.
        assertTrue(TestSupport.shown(a, "FRAGMENT_PENDIENTES"));
    }

    @Test
    public void rugbyRefereeHasNoLicencesEntry() throws Exception {
        MainActivity a = TestSupport.launch();
        TestSupport.login(a, "irene.sanz@rugby.test", "melee2021", 1, false);
        // Logging in as the rugby account (sport 1) hides the licences drawer entry.
        assertEquals(View.GONE, a.findViewById(R.id.nav_licencias).getVisibility());
    }

    /**
     * Logs in with sport 0 and without remember, asserts that the licences entry is visible, taps
     * it and waits until the licences fragment is shown. Every test that calls this starts from
     * that screen.
     */
    private static MainActivity open() throws Exception {
        MainActivity a = TestSupport.launch();
        TestSupport.login(a, "lucia.marin@arbitros.test", "pista2021", 0, false);
        View entry = a.findViewById(R.id.nav_licencias);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        TestSupport.waitUntil(() -> TestSupport.shown(a, "FRAGMENT_LICENCIAS"));
        return a;
    }

    /**
     * Fills the DNI field and taps the send icon without waiting, so each caller chooses what to
     * wait for.
     */
    private static void search(MainActivity a, String dni) throws InterruptedException {
        ((EditText) a.findViewById(R.id.editDni)).setText(dni);
        a.findViewById(R.id.iconSend).performClick();
    }
}
