/*
 * Robolectric tests that drive MainActivity through a match report against a test server that
 * TestSupport starts once per class. openActa logs in, finds the match in the pending list and
 * steps through the match and report screens to the act pager. The helpers settle, row, page and
 * click keep each step in time with the main looper, so views exist before they are read. The
 * tests check the act's pages and buttons, the shared selection panel, which fragments the
 * activity keeps, and edits made in a player sheet, all against the RESTHelper singleton and the
 * server's fixed data.
 */
package es.velvenex.misquadarbitros;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.shawnlin.numberpicker.NumberPicker;
import com.suke.widget.SwitchButton;

import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.module.fragment.ActaBasicoFragment;
import es.velvenex.misquadarbitros.module.fragment.EventFragment;
import es.velvenex.misquadarbitros.module.fragment.PlantillaFragment;
import es.velvenex.misquadarbitros.module.fragment.PlayerFragment;
import es.velvenex.misquadarbitros.module.fragment.StaffTecnicoFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10, 11 and 12: the act pages of match 1001, the player sheet and the selection panel. */
@RunWith(RobolectricTestRunner.class)
public class ActaPagesTest {

    /**
     * Starts the backend once for the whole class; every test below logs in against it.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.server();
    }

    /** Pending list, match 1001, the report button, then the report's act button. */
    private static View openActa(MainActivity a) throws Exception {
        TestSupport.login(a, "lucia.marin@arbitros.test", "pista2021", 0, false);
        // Waiting for the roles shows that the initial data has loaded before the pending list is
        // read.
        TestSupport.waitUntil(() -> RESTHelper.getInstance().getRoles() != null);
        RecyclerView list = a.findViewById(R.id.swipePendientes);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Rows are matched by home team name, ignoring case, so the test does not depend on the
        // order of the list.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text(row, R.id.localTeamNameTextView).equalsIgnoreCase("balonmano costa azul")) {
                // Each click is followed by a wait for the next screen's tag: the result area
                // opens the match screen, btn5 the report editor, and btn4 the act.
                row.findViewById(R.id.contentResultado).performClick();
                TestSupport.waitUntil(() -> TestSupport.shown(a, "FRAGMENT_PARTIDO"));
                a.findViewById(R.id.btn5).performClick();
                TestSupport.waitUntil(() -> TestSupport.shown(a, "FRAGMENT_INFORME_EDIT"));
                a.findViewById(R.id.btn4).performClick();
                TestSupport.waitUntil(() -> TestSupport.shown(a, "FRAGMENT_ACTA"));
                // Lets the pager build its first pages before the act fragment's view is returned.
                settle();
                return a.getSupportFragmentManager().findFragmentByTag("FRAGMENT_ACTA").getView();
            }
        }
        // Reached only when no listed row has that home team.
        throw new AssertionError("match 1001 not listed");
    }

    /** Runs frames, animations and delayed handlers for 600 ms, in steps near a screen's frames. */
    private static void settle() {
        // Sixty idles of 10 ms each. Every idle moves Robolectric's main looper clock forward and
        // runs the work that has fallen due, step by step rather than in one jump.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // A RecyclerView only holds view holders for rows it has laid out, so the row is scrolled
        // into place first and then waited for.
        list.scrollToPosition(position);
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** View of the resumed fragment of that type (a sheet: with that name). */
    private static View page(MainActivity a, Class<? extends Fragment> type, String name) {
        // Pager pages and sheets can live in a fragment's child manager, so one level of child
        // fragments is added to the activity's own list; deeper nesting is not searched.
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        for (Fragment f : all) {
            // Only resumed fragments with a view count, so pages that exist but are not in front
            // are skipped; for sheets, the shown player name must also match.
            if (type.isInstance(f) && f.isResumed() && f.getView() != null
                    && (name == null || name.equals(text(f.getView(), R.id.txtNombrePlayer)))) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + name);
    }

    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        // Every click is settled so that animations and posted work finish before the next check.
        settle();
    }

    @Test
    public void actPagesWalkForwardAndBack() throws Exception {
        MainActivity a = TestSupport.launch();
        View acta = openActa(a);
        ViewPager pager = acta.findViewById(R.id.pagerFragment);
        // The act has five pages; the walk below visits pages 0 to 4 and comes back.
        assertEquals(5, pager.getAdapter().getCount());

        // A null name accepts any resumed basic page; the four fields must show what the server
        // holds for this match.
        View basic = page(a, ActaBasicoFragment.class, null);
        assertEquals("Sergio Molina", text(basic, R.id.editDelegado));
        assertEquals("Raúl Ortega", text(basic, R.id.editLocal));
        assertEquals("Luis Campos", text(basic, R.id.editVisitante));
        assertEquals("350", text(basic, R.id.editEspectadores));

        click(acta, R.id.btnSiguiente);
        // The extra-quota player starts a group of his own under a sticky header
        click(acta, R.id.btnSiguiente);
        RecyclerView players = page(a, PlantillaFragment.class, null).findViewById(R.id.recyclerPlayer);
        // Row 1 has no header space above it and row 3 has some, so a new sticky group starts at
        // row 3.
        assertEquals(0, players.getLayoutManager().getTopDecorationHeight(row(players, 1)));
        assertTrue(players.getLayoutManager().getTopDecorationHeight(row(players, 3)) > 0);

        click(acta, R.id.btnSiguiente);
        RecyclerView events = page(a, EventFragment.class, null).findViewById(R.id.recyclerEvent);
        // The events page must list the match's four events in this order, read from each row's
        // minute field.
        String[] minutes = {"12:30", "21:05", "25:00", "40:10"};
        assertEquals(minutes.length, events.getAdapter().getItemCount());
        for (int i = 0; i < minutes.length; i++) {
            assertEquals(minutes[i], text(row(events, i), R.id.txtEventMinuto));
        }

        click(acta, R.id.btnSiguiente);
        // On the last page the next button hides and the validate button shows; four back clicks
        // then return to page 0, where the back button hides.
        assertEquals(View.GONE, acta.findViewById(R.id.btnSiguiente).getVisibility());
        assertEquals(View.VISIBLE, acta.findViewById(R.id.btnValidar).getVisibility());
        for (int i = 0; i < 4; i++) {
            click(acta, R.id.btnAnterior);
        }
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, acta.findViewById(R.id.btnAnterior).getVisibility());

        // The photos button opens the match screen on its photos panel
        acta.findViewById(R.id.btn2).performClick();
        TestSupport.waitUntil(() -> TestSupport.shown(a, "FRAGMENT_PARTIDO"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.contentEnvActa).getVisibility());
    }

    @Test
    public void selectionPanelChainsDelegateHomeAndAwayLeadsThenClosesWithoutChoice() throws Exception {
        MainActivity a = TestSupport.launch();
        openActa(a);
        View basic = page(a, ActaBasicoFragment.class, null);
        // Tapping the delegate field opens the activity's shared selection panel. Its picker lists
        // "--" and then the candidates, and starts on index 2, the entry the field already shows.
        click(basic, R.id.editDelegado);
        assertEquals(View.VISIBLE, a.modalSelect.getVisibility());
        assertArrayEquals(new String[] {"--", "Raúl Ortega", "Sergio Molina"}, a.numberString.getDisplayedValues());
        assertEquals(2, a.numberString.getValue());
        // Index 1 is the first candidate; after confirming, the field shows that name and the
        // match stores that person's id, 1105.
        a.numberString.setValue(1);
        a.btnSiguiente.performClick();
        settle();
        assertEquals("Raúl Ortega", text(basic, R.id.editDelegado));
        assertEquals(Long.valueOf(1105), RESTHelper.getInstance().getPartido().getDelegado_campo());

        // Each pick opens the next panel in turn: the home team's lead, then the away team's
        assertEquals(a.getString(R.string.responsable_del_equipo_local), a.tituSelect.getText().toString());
        assertEquals(View.VISIBLE, a.modalSelect.getVisibility());
        // Index 2 is chosen on each of the next two panels; the third pick closes the panel, and
        // both team leads' ids are then stored on the match.
        a.numberString.setValue(2);
        a.btnSiguiente.performClick();
        settle();
        assertEquals("Sergio Molina", text(basic, R.id.editLocal));
        assertEquals(a.getString(R.string.responsable_del_equipo_visitante), a.tituSelect.getText().toString());
        assertEquals(View.VISIBLE, a.modalSelect.getVisibility());
        a.numberString.setValue(2);
        a.btnSiguiente.performClick();
        settle();
        assertEquals(View.GONE, a.modalSelect.getVisibility());
        assertEquals("Nuria Pardo", text(basic, R.id.editVisitante));
        assertEquals(Long.valueOf(1106), RESTHelper.getInstance().getPartido().getEquipo_local().getResponsable());
        assertEquals(Long.valueOf(1206), RESTHelper.getInstance().getPartido().getEquipo_visitante().getResponsable());

        // Closing gives no choice
        click(basic, R.id.editVisitante);
        // The picker is moved to index 1 before closing, so an unchanged field shows that the
        // close button discards the picker's value.
        a.numberString.setValue(1);
        a.btnCerrar.performClick();
        settle();
        assertEquals(View.GONE, a.modalSelect.getVisibility());
        assertEquals("Nuria Pardo", text(basic, R.id.editVisitante));
    }

    /** The app's screens that the activity itself holds. */
    private static List<String> held(MainActivity a) {
        // Only classes in the app's package are counted, so fragments that libraries add to the
        // activity do not change the result.
        List<String> names = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getName().startsWith("es.velvenex")) names.add(f.getClass().getSimpleName());
        }
        return names;
    }

    @Test
    public void pagesOfTheActAndOfASheetGoWithThem() throws Exception {
        MainActivity a = TestSupport.launch();
        View acta = openActa(a);
        click(acta, R.id.btnSiguiente);
        // The first next goes to the staff page; tapping its first row opens that person's sheet,
        // which is then found by name.
        click(row(page(a, StaffTecnicoFragment.class, null).findViewById(R.id.recyclerStaff), 0), R.id.contentPlayer);
        page(a, PlayerFragment.class, "Raúl Ortega");
        click(a.getWindow().getDecorView(), R.id.iconClose);
        // Once the sheet is closed, the activity holds only the act screen's fragment; neither the
        // sheet nor the pager pages remain at its top level.
        assertEquals(List.of("SendActaFragment"), held(a));

        a.findViewById(R.id.nav_partidos).performClick();
        TestSupport.waitUntil(() -> TestSupport.shown(a, "FRAGMENT_PENDIENTES"));
        // Leaving through the bottom navigation replaces the act with the pending list, and
        // nothing from the act remains.
        assertEquals(List.of("PendientesFragment"), held(a));
    }

    @Test
    public void sheetChangesShowOnStaffAndPlayersPages() throws Exception {
        MainActivity a = TestSupport.launch();
        View acta = openActa(a);
        click(acta, R.id.btnSiguiente);
        View staff = page(a, StaffTecnicoFragment.class, null);
        click(row(staff.findViewById(R.id.recyclerStaff), 0), R.id.contentPlayer);
        View sheet = page(a, PlayerFragment.class, "Raúl Ortega");
        ((SwitchButton) sheet.findViewById(R.id.switchBtn)).setChecked(true);
        click(sheet, R.id.editRol);
        NumberPicker roles = sheet.findViewById(R.id.numberString);
        // The role picker lists "--" followed by four roles; index 1 picks the first role.
        assertArrayEquals(new String[] {"--", "Entrenador", "Oficial", "Delegado", "Fisioterapeuta"}, roles.getDisplayedValues());
        roles.setValue(1);
        click(sheet, R.id.btnSiguiente);
        assertEquals("Entrenador", text(sheet, R.id.editRol));

        // The warning comes next: minutes without seconds is refused, then 10:30 is kept
        ((NumberPicker) sheet.findViewById(R.id.numberMinutes)).setValue(11);
        // Picker index n shows n - 1, and index 0 is "--". Minutes index 11 with seconds still at
        // "--" gives the time error toast; seconds index 31 then makes 10:30.
        click(sheet, R.id.btnSiguiente);
        assertEquals(a.getString(R.string.error_time), ShadowToast.getTextOfLatestToast());
        ((NumberPicker) sheet.findViewById(R.id.numberSeconds)).setValue(31);
        click(sheet, R.id.btnSiguiente);
        assertEquals("10:30", text(sheet, R.id.editAmonestacion));
        // Both pickers back at "--" clear it
        click(sheet, R.id.editAmonestacion);
        ((NumberPicker) sheet.findViewById(R.id.numberMinutes)).setValue(0);
        ((NumberPicker) sheet.findViewById(R.id.numberSeconds)).setValue(0);
        click(sheet, R.id.btnSiguiente);
        assertEquals("", text(sheet, R.id.editAmonestacion));
        click(sheet, R.id.btnCerrar);
        click(a.getWindow().getDecorView(), R.id.iconClose);
        // Closing the sheet and the panel removes the player sheet, and the staff page's selected
        // list now holds the one person who was edited.
        assertFalse(TestSupport.shown(a, "FRAGMENT_MODAL_PLAYER"));
        assertEquals(1, ((RecyclerView) staff.findViewById(R.id.recyclerStaffSelected)).getAdapter().getItemCount());

        click(acta, R.id.btnSiguiente);
        View plantilla = page(a, PlantillaFragment.class, null);
        // On the players page the away team is chosen and its row 1 opened; the sheet is found by
        // the player's name.
        click(plantilla, R.id.btnVisTeam);
        click(row(plantilla.findViewById(R.id.recyclerPlayer), 1), R.id.contentPlayer);
        sheet = page(a, PlayerFragment.class, "Pedro Soler");
        ((SwitchButton) sheet.findViewById(R.id.switchBtn)).setChecked(true);
        click(sheet, R.id.editDorsal);
        ((NumberPicker) sheet.findViewById(R.id.numberString)).setValue(7);
        // Confirming shirt number index 7 fills the exclusion fields from the events: the two
        // times are the second and fourth minutes the events page listed.
        click(sheet, R.id.btnSiguiente);
        // His two exclusions come from the match's events
        assertEquals("21:05", text(sheet, R.id.edit1Exclusion));
        assertEquals("40:10", text(sheet, R.id.edit2Exclusion));
        click(sheet, R.id.btnCerrar);
        click(a.getWindow().getDecorView(), R.id.iconClose);
        // The away team's selected list then holds exactly this one player.
        assertEquals(1, ((RecyclerView) plantilla.findViewById(R.id.recyclerSelected)).getAdapter().getItemCount());
    }
}
