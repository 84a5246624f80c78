/*
 * Drives the rugby match screen as the rugby referee, logged in with sport 1. open picks a pending
 * match by its home team name. Each step of the screen is filled with two number pickers and left
 * with Next, or with validate on the last step, which leads to a confirm panel. The first test
 * sends a full result, then reopens the match from the reloaded list and checks each stored pair.
 * The second expires the tokens before confirming and expects an error dialog that offers a retry.
 */
package es.velvenex.misquadarbitros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.shawnlin.numberpicker.NumberPicker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Job 7: the rugby match screen, reached from the pending matches of a rugby referee. */
@RunWith(RobolectricTestRunner.class)
public class RugbyMatchTest {

    /**
     * Kept so that refusedSendShowsErrorWithRetry can expire the tokens.
     */
    private static StubServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = TestSupport.server();
    }

    @Test
    public void sendsScoreTriesBonusAndPointsAndListShowsThem() throws Exception {
        MainActivity a = open("rugby club valle");
        assertEquals("División de Honor B", text(a, R.id.txtCategoria));
        assertEquals("xv de la costa", text(a, R.id.visTeamNameTextView));
        assertEquals("20/03/2021 16:00", text(a, R.id.txtFechaPartido));
        // No result has been stored for this match yet, so the header shows "--".
        assertEquals("--", text(a, R.id.textResultadoLocal));
        a.findViewById(R.id.btn3).performClick();
        assertEquals(a.getString(R.string.txt_apartado_not), ShadowToast.getTextOfLatestToast());

        // result, tries, bonus points, points: one pair of pickers per step
        int[][] steps = {{31, 27}, {5, 4}, {1, 2}, {5, 2}};
        // The pairs are the score, tries, bonus points and points, in the order the screen asks
        // for them.
        for (int[] pair : steps) {
            pick(a.findViewById(R.id.numberResultLocal), pair[0]);
            pick(a.findViewById(R.id.numberResultVis), pair[1]);
            // The reference comparison picks the validate button only for the fourth pair; the
            // first three steps use Next.
            View next = a.findViewById(pair == steps[3] ? R.id.btnValidarResult : R.id.btnSiguiente);
            assertEquals(View.VISIBLE, next.getVisibility());
            next.performClick();
        }
        assertEquals("31", text(a, R.id.textResultadoLocal));
        // The confirm text lists the tries from the second pair as "5 - 4".
        assertTrue(text(a, R.id.txtDescConfirmar).contains("Ensayos: 5 - 4"));
        a.findViewById(R.id.btnAceptComfirm).performClick();
        TestSupport.waitUntil(() -> TestSupport.shown(a, "FRAGMENT_PENDIENTES"));
        // The success toast is formatted with the app's name.
        assertEquals(a.getString(R.string.text_actualizado_ok, a.getString(R.string.app_name)), ShadowToast.getTextOfLatestToast());

        // The list is fetched again and the match opens with the stored values on each step
        View row = row(a, "rugby club valle");
        // The row's score comes from the list fetched again after the send.
        assertEquals("31", ((TextView) row.findViewById(R.id.textResultadoLocal)).getText().toString());
        row.findViewById(R.id.contentResultado).performClick();
        TestSupport.waitUntil(() -> TestSupport.shown(a, "FRAGMENT_PARTIDO_RUGBY"));
        // On reopening, each step's pickers are preset to the stored pair, in the same order.
        for (int[] pair : steps) {
            assertEquals(pair[0], ((NumberPicker) a.findViewById(R.id.numberResultLocal)).getValue());
            assertEquals(pair[1], ((NumberPicker) a.findViewById(R.id.numberResultVis)).getValue());
            a.findViewById(R.id.btnSiguiente).performClick();
        }
    }

    @Test
    public void refusedSendShowsErrorWithRetry() throws Exception {
        MainActivity a = open("xv de la costa");
        // This match already has a stored result of 24, so its pickers start filled and are
        // accepted as they are.
        assertEquals("24", text(a, R.id.textResultadoLocal));
        for (int i = 0; i < 3; i++) a.findViewById(R.id.btnSiguiente).performClick();
        a.findViewById(R.id.btnValidarResult).performClick();
        // Tokens expire after validation, so only the send from the confirm button is refused.
        server.expireTokens();
        a.findViewById(R.id.btnAceptComfirm).performClick();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        SweetAlertDialog error = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.error_conectividad), error.getContentText());
        // The error dialog offers "Recargar" as its confirm button, and the match screen stays
        // open behind it.
        assertEquals("Recargar", error.getConfirmText());
        assertTrue(TestSupport.shown(a, "FRAGMENT_PARTIDO_RUGBY"));
    }

    /** Logs in as the rugby referee and opens the match from the pending list. */
    private static MainActivity open(String local) throws Exception {
        MainActivity a = TestSupport.launch();
        // Sport 1 with remember-me off; login waits for the pending list.
        TestSupport.login(a, "irene.sanz@rugby.test", "melee2021", 1, false);
        row(a, local).findViewById(R.id.contentResultado).performClick();
        TestSupport.waitUntil(() -> TestSupport.shown(a, "FRAGMENT_PARTIDO_RUGBY"));
        // Checks that the row opened the intended match.
        assertEquals(local, text(a, R.id.localTeamNameTextView));
        return a;
    }

    /**
     * Scans only the attached children, without scrolling, and repeats on each looper pass until a
     * home team name equals local; the array carries the view out of the lambda.
     */
    private static View row(MainActivity a, String local) throws Exception {
        RecyclerView list = a.findViewById(R.id.swipePendientes);
        View[] found = new View[1];
        TestSupport.waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View v = list.getChildAt(i);
                if (local.equals(((TextView) v.findViewById(R.id.localTeamNameTextView)).getText().toString())) {
                    found[0] = v;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Drags the picker's wheel in short moves (under one row), as a finger would, until it shows the value. */
    private static void pick(NumberPicker picker, int value) throws InterruptedException {
        // The wheel can be dragged only after layout has given the picker a height.
        TestSupport.waitUntil(() -> picker.getHeight() > 0);
        // An eighth of the height, at least 1 pixel, stays under one row, so no value is skipped.
        int move = Math.max(1, picker.getHeight() / 8);
        for (int i = 0; i < 5000 && picker.getValue() != value; i++) {
            // Negative moves raise the value and positive ones lower it; the loop stops at the
            // value or after 5000 moves.
            picker.scrollBy(0, picker.getValue() < value ? -move : move);
        }
        // Fails if the value was not reached within the move limit.
        assertEquals(value, picker.getValue());
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
