/*
 * Drives the referee report screens through MainActivity's own views under Robolectric, logged in
 * as the court referee. Each test finds a pending match row by the date it shows. It then opens
 * either the editable report, through the match screen, or the read-only report, through the row's
 * eye icon, and sets or reads the parameter sliders, the two spinners and the remarks field. Every
 * lookup first waits with TestSupport.waitUntil for the views it needs, because lists and
 * fragments appear only after the network answer is handled on the main looper.
 */
package es.velvenex.misquadarbitros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.pojos.ArbitroInforme;
import es.velvenex.misquadarbitros.helpers.pojos.Parameter;
import es.velvenex.misquadarbitros.module.adapter.ValoracionAdapter;
import es.velvenex.misquadarbitros.utils.SliderBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Referee 101's reports: court 1001 (assessor side only), beach 2001 (both sides), none for 1002. */
@RunWith(RobolectricTestRunner.class)
public class RefereeReportTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the class, before any launch, so the app's server URL properties are
        // already set when RESTHelper is first used.
        TestSupport.server();
    }

    private static MainActivity loggedIn() throws Exception {
        // Logs in with sport 0 and remember-me off, then waits until RESTHelper holds the roles,
        // whose parameter lists the report screens and rowsBoundAgainShowTheirOwnParameter read.
        MainActivity activity = TestSupport.launch();
        TestSupport.login(activity, "lucia.marin@arbitros.test", "pista2021", 0, false);
        TestSupport.waitUntil(() -> RESTHelper.getInstance().getRoles() != null);
        return activity;
    }

    /** The pending row of a match, found by the date it shows. */
    private static View row(MainActivity activity, String date) throws Exception {
        RecyclerView list = activity.findViewById(R.id.swipePendientes);
        // Waits for at least one item first; otherwise the loop would see a count of 0 and throw
        // at once.
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            final int pos = i;
            // Holders exist only for laid-out positions, so each position is scrolled to, and its
            // holder waited for, before its date is read.
            list.scrollToPosition(i);
            TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(pos) != null);
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            // Matched by prefix, so "08/05/2021" also finds a row whose text carries more after
            // the date, such as a time.
            if (((TextView) v.findViewById(R.id.txtFechaPartido)).getText().toString().startsWith(date)) {
                return v;
            }
        }
        // Reached only when no row's date starts with the given text.
        throw new AssertionError("no row for " + date);
    }

    /** Opens the match screen from its row, then its report button (section 12). */
    private static void editReport(MainActivity activity, String date) throws Exception {
        row(activity, date).findViewById(R.id.contentResultado).performClick();
        // Each click waits for the next fragment to be resumed, since the following view ids exist
        // only in that fragment's layout.
        TestSupport.waitUntil(() -> TestSupport.shown(activity, "FRAGMENT_PARTIDO"));
        activity.findViewById(R.id.btn5).performClick();
        TestSupport.waitUntil(() -> TestSupport.shown(activity, "FRAGMENT_INFORME_EDIT"));
    }

    /**
     * Returns the row at index once the parameter list has exactly count children, 4 for the court
     * report and 3 for the beach one here, so that a half-filled list is never read; getChildAt
     * indexes attached children, not adapter positions.
     */
    private static View param(MainActivity activity, int count, int index) throws Exception {
        RecyclerView rows = activity.findViewById(R.id.recyclerParameters);
        TestSupport.waitUntil(() -> rows.getChildCount() == count);
        return rows.getChildAt(index);
    }

    private static SliderBar slider(MainActivity activity, int count, int index) throws Exception {
        return param(activity, count, index).findViewById(R.id.slider);
    }

    private static Spinner spinner(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rateCourtReportSendAndReload() throws Exception {
        MainActivity activity = loggedIn();
        editReport(activity, "08/05/2021");
        // Progress p stands for the value p / 2, so 16, 14 and 12 below mean 8.0, 7.0 and 6.0.
        assertEquals(20, slider(activity, 4, 0).getMax()); // 0..10 by 0.5
        assertEquals("Lucía Marín Soto", text(activity, R.id.txtArbitro));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentBotonera).getVisibility());

        // Missing values: the error, and no summary
        activity.findViewById(R.id.txtEnviar).performClick();
        // Sending with mandatory values unset gives the error_param_validar toast and leaves the
        // summary panel hidden.
        assertEquals(activity.getString(R.string.error_param_validar), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.contentResArb).getVisibility());

        slider(activity, 4, 0).setProgress(16);
        slider(activity, 4, 1).setProgress(14);
        slider(activity, 4, 2).setProgress(12);
        // The optional parameter, checked, moved and unchecked again, is left out
        param(activity, 4, 3).findViewById(R.id.checkOpcional).performClick();
        // The optional row gets progress 3 only while it is checked; unchecking it again must drop
        // that value, so only the three mandatory values reach the summary.
        slider(activity, 4, 3).setProgress(3);
        param(activity, 4, 3).findViewById(R.id.checkOpcional).performClick();
        // Positions 3 and 2 are what the summary shows as "difícil" and "baja", and what the
        // reload below expects back.
        spinner(activity, R.id.spinnerTipo).setSelection(3);
        spinner(activity, R.id.spinnerInfluencia).setSelection(2);
        ((TextView) activity.findViewById(R.id.editObservacion)).setText("Bien situada.");
        // Waits for the title total to update before sending, so the send sees the new values.
        TestSupport.waitUntil(() -> text(activity, R.id.txtTituParam).endsWith("(8.0)"));

        activity.findViewById(R.id.txtEnviar).performClick();
        // The summary panel appears only once validation passes.
        TestSupport.waitUntil(() -> activity.findViewById(R.id.contentResArb).getVisibility() == View.VISIBLE);
        String summary = text(activity, R.id.txtDescResArb);
        // The summary starts with the type and influence lines in that order, then lists each
        // rated parameter, such as progress 14 shown as "7.0 pts.".
        assertTrue(summary, summary.startsWith("Tipo partido :  difícil\nInfluencia en el resultado :  baja\n")
                && summary.contains("Criterio Técnico : 7.0 pts."));
        assertFalse(summary, summary.contains("Mesa"));
        // Accepting sends the report; the app goes back to the pending list and toasts the success
        // message.
        activity.findViewById(R.id.btnAceptArb).performClick();
        TestSupport.waitUntil(() -> TestSupport.shown(activity, "FRAGMENT_PENDIENTES"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("enviado correctamente"));

        // The next load shows what the server stored, locked as rated
        editReport(activity, "08/05/2021");
        // Reopening reloads the report from the server, so these values prove the send stored
        // progress 16, 14 and 12.
        assertEquals(16, slider(activity, 4, 0).getProgress());
        assertEquals(14, slider(activity, 4, 1).getProgress());
        assertEquals(12, slider(activity, 4, 2).getProgress());
        // A rated report comes back locked, with its sliders disabled and the send button gone.
        assertFalse(slider(activity, 4, 0).isEnabled());
        assertEquals(3, spinner(activity, R.id.spinnerTipo).getSelectedItemPosition());
        assertEquals(2, spinner(activity, R.id.spinnerInfluencia).getSelectedItemPosition());
        assertEquals("Bien situada.", text(activity, R.id.editObservacion));
        assertEquals(View.GONE, activity.findViewById(R.id.txtEnviar).getVisibility());
    }

    /** Hands rows to the report's adapter again, as its setList does, and waits for the layout. */
    private static void rebind(MainActivity activity, List<Parameter> params, ArbitroInforme report, boolean locked, int type)
            throws Exception {
        RecyclerView rows = activity.findViewById(R.id.recyclerParameters);
        ((ValoracionAdapter) rows.getAdapter()).setList(params, report, locked, type);
        // setList changes reach the views only on the next layout pass, so this waits until no
        // layout or adapter update is pending.
        TestSupport.waitUntil(() -> !rows.isLayoutRequested() && !rows.hasPendingAdapterUpdates());
    }

    @Test
    public void rowsBoundAgainShowTheirOwnParameter() throws Exception {
        MainActivity activity = loggedIn();
        editReport(activity, "08/05/2021");
        // Checking the optional row without moving its slider leaves it with no value.
        param(activity, 4, 3).findViewById(R.id.checkOpcional).performClick(); // checked, no value yet
        // Copied so that Collections.reverse below reorders only this list, not the one held by
        // the roles.
        List<Parameter> params = new ArrayList<>(RESTHelper.getInstance().getRoles().getParam_pista());
        ArbitroInforme report = new ArbitroInforme();
        // One Concepto for parameter id 1 with a referee value of 6 and an assessor value of 7.5,
        // as the last two assertions read them back.
        report.setValues(List.of(report.new Concepto(1, 6, 7.5)), null, null, null);

        // The optional row without a value comes back unchecked, as its slider is locked
        rebind(activity, params, report, false, ValoracionAdapter.PARAM_ARB);
        // The report has no value for the optional parameter, so rebinding resets its checkbox and
        // locks its slider instead of keeping the earlier click.
        assertFalse(((CheckBox) param(activity, 4, 3).findViewById(R.id.checkOpcional)).isChecked());
        assertFalse(slider(activity, 4, 3).isEnabled());

        // The last row's holder, optional before, now rates a mandatory parameter
        Collections.reverse(params);
        // After reversing, index 3 holds the parameter that was first, a mandatory one, so its
        // slider is enabled although that holder last showed the optional row.
        rebind(activity, params, report, false, ValoracionAdapter.PARAM_ARB);
        assertTrue(slider(activity, 4, 3).isEnabled());

        // The assessor's side shows its value and leaves the referee's as it was
        rebind(activity, params, report, true, ValoracionAdapter.PARAM_INF);
        // On the assessor side, parameter id 1 shows 7.5 as progress 15, even with locked set.
        assertEquals(15, slider(activity, 4, 3).getProgress());
        // Binding the assessor side leaves the referee value of 6 untouched.
        assertEquals(Double.valueOf(6), report.getValueArbById(1));
    }

    @Test
    public void viewBeachReportFromPendingList() throws Exception {
        MainActivity activity = loggedIn();
        // The eye icon opens the read-only report, tagged FRAGMENT_INFORME, not the match screen.
        row(activity, "12/06/2021").findViewById(R.id.imgEye).performClick();
        TestSupport.waitUntil(() -> TestSupport.shown(activity, "FRAGMENT_INFORME"));
        // The assessor's side, read-only, without the bottom bar
        assertEquals(15, slider(activity, 3, 0).getProgress());
        assertEquals(17, slider(activity, 3, 1).getProgress());
        assertFalse(slider(activity, 3, 1).isEnabled());
        assertEquals(3, spinner(activity, R.id.spinnerTipo).getSelectedItemPosition());
        assertEquals(2, spinner(activity, R.id.spinnerInfluencia).getSelectedItemPosition());
        assertEquals("Revisar la colocación en los shoot-out.", text(activity, R.id.editObservacion));
        // In view mode the bottom bar and the send button are both gone.
        assertEquals(View.GONE, activity.findViewById(R.id.contentBotonera).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txtEnviar).getVisibility());

        // The header follows the scroll
        NestedScrollView scroll = activity.findViewById(R.id.nestedSrollView);
        View photo = activity.findViewById(R.id.imgArbitro);
        scroll.scrollTo(0, scroll.getMaxScrollAmount());
        // The toolbar's choreographer is paused, so the header animation advances only as
        // waitUntil moves the looper clock; the photo's scale reaches 0.5 at the end of the
        // scroll.
        TestSupport.waitUntil(() -> photo.getScaleX() == 0.5f);
    }

    @Test
    public void noReportReturnsToPendingMatches() throws Exception {
        MainActivity activity = loggedIn();
        // The 17/04/2021 match has no report, so opening it leads straight back to the pending
        // list.
        editReport(activity, "17/04/2021");
        TestSupport.waitUntil(() -> TestSupport.shown(activity, "FRAGMENT_PENDIENTES"));
        // Finding the row again shows the list was fetched and filled anew.
        row(activity, "17/04/2021"); // the list reloads
    }

    @Test
    public void expiredSessionReturnsToLogin() throws Exception {
        MainActivity activity = loggedIn();
        // The view is taken before the tokens expire, since finding the row needs a valid session.
        View eye = row(activity, "12/06/2021").findViewById(R.id.imgEye);
        // Expiring tokens on the shared server means any later request with an earlier token is
        // refused.
        TestSupport.server().expireTokens();
        eye.performClick();
        TestSupport.waitUntil(() -> TestSupport.shown(activity, "FRAGMENT_LOGIN"));
        // A refused token sends the app back to the login screen with the error_sesion toast.
        assertEquals(activity.getString(R.string.error_sesion), ShadowToast.getTextOfLatestToast());
    }
}
