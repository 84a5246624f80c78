/*
 * Calls RESTHelper directly against the local server, without any screen, and parses JSON literals
 * with Gson to check the response classes' own logic. Answer implements three listener interfaces,
 * so one object can take any of the calls used. Each callback stores its OK value or its error
 * code and sets done, and await runs the main looper until then, so callbacks posted to the main
 * thread are delivered. login and match wrap that pattern for the common steps. The error codes
 * checked are "10" for a wrong password and "20" for an unknown or expired token.
 */
package es.velvenex.misquadarbitros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMActualizarListener;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMLastMatchListener;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMLoginListener;
import es.velvenex.misquadarbitros.helpers.pojos.InitialResponse;
import es.velvenex.misquadarbitros.helpers.pojos.LastMatchesResponse;
import es.velvenex.misquadarbitros.helpers.pojos.LoginResponse;
import es.velvenex.misquadarbitros.helpers.pojos.Match;
import es.velvenex.misquadarbitros.helpers.pojos.RestParametros;
import es.velvenex.misquadarbitros.helpers.rest.RESTBaseObject;

import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's network core (RESTHelper and its responses) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RestHelperTest {

    /**
     * Used only by the parsing tests, which need no server.
     */
    private static final Gson GSON = new Gson();

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.server();
    }

    /** What one call answered: its OK value or its error. */
    private static class Answer implements ArbitrosRFEBMLoginListener, ArbitrosRFEBMLastMatchListener, ArbitrosRFEBMActualizarListener {
        /**
         * Holds an Object[] after login, a LastMatchesResponse after a match list and Boolean true
         * after an update; stays null when the call failed.
         */
        Object ok;
        /**
         * The error code as the server sent it, such as "10" or "20".
         */
        String ko;
        boolean done;

        @Override
        public void loginOK(Long id, Date limit, String token, String a, String b, String c, String d, String e, String f) {
            // Keeps only id, token and expiry, in that order, which login's callers read as
            // indexes 0, 1 and 2; the other six strings are ignored.
            ok = new Object[]{id, token, limit};
            done = true;
        }

        @Override
        public void loginKO(String error) {
            ko = error;
            done = true;
        }

        @Override
        public void lastMatchOK(LastMatchesResponse response) {
            ok = response;
            done = true;
        }

        @Override
        public void lastMatchKO(String error) {
            ko = error;
            done = true;
        }

        @Override
        public void updateOK() {
            ok = true;
            done = true;
        }

        @Override
        public void updateKO(String error) {
            ko = error;
            done = true;
        }

        Answer await() throws InterruptedException {
            // Fails after thirty seconds if no callback has set done.
            TestSupport.waitUntil(() -> done);
            return this;
        }
    }

    private static Object[] login(String user, String password) throws InterruptedException {
        Answer answer = new Answer();
        RESTHelper.getInstance().autenticate(answer, user, password, 0);
        // Returns null when the login is refused, so tests that expect a refusal read Answer
        // directly.
        return (Object[]) answer.await().ok;
    }

    private static Match match(long referee, String token, int id) throws InterruptedException {
        Answer answer = new Answer();
        RESTHelper.getInstance().getLastMatches(answer, referee, token, 0);
        for (Match m : ((LastMatchesResponse) answer.await().ok).getPartidos()) {
            if (m.getId() == id) return m;
        }
        // Thrown when the referee's list has no match with that id.
        throw new AssertionError("match " + id + " not listed");
    }

    @Test
    public void loginListsMatchesAndStoresResult() throws Exception {
        Object[] session = login("pablo.vidal@arbitros.test", "arena2021");
        // The beach referee's id is 102, and the expiry date lies in the future.
        assertEquals(102L, session[0]);
        assertTrue(((Date) session[2]).after(new Date()));

        Answer update = new Answer();
        // Sends a 31–29 score with a remark for match 1003 under that referee and token.
        RESTHelper.getInstance().actualizarResultPartido(update, 102, (String) session[1], 1003, 31, 29, "Sin incidencias");
        // updateOK stores Boolean true, which assertEquals compares with the autoboxed true.
        assertEquals(true, update.await().ok);

        Match match = match(102, (String) session[1], 1003);
        // Reading the list again shows the stored score, given back as strings.
        assertEquals("31", match.getResultado_local());
        assertEquals("29", match.getResultado_visitante());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Answer answer = new Answer();
        RESTHelper.getInstance().autenticate(answer, "pablo.vidal@arbitros.test", "nope", 0);
        assertNull(answer.await().ok);
        // A wrong password gives no session and error code "10".
        assertEquals("10", answer.ko);
    }

    @Test
    public void unknownOrExpiredTokenGivesError20() throws Exception {
        Answer unknown = new Answer();
        RESTHelper.getInstance().getLastMatches(unknown, 101, "not-a-token", 0);
        assertEquals("20", unknown.await().ko);

        Object[] session = login("lucia.marin@arbitros.test", "pista2021");
        // Tokens expire on the server shared by the whole JVM, so every later test logs in again
        // before using one.
        TestSupport.server().expireTokens();
        Answer expired = new Answer();
        RESTHelper.getInstance().getLastMatches(expired, 101, (String) session[1], 0);
        assertEquals("20", expired.await().ko);
    }

    @Test
    public void beachTimesBothZeroAreNotSent() throws Exception {
        Object[] session = login("lucia.marin@arbitros.test", "pista2021");
        String token = (String) session[1];
        Answer first = new Answer();
        // The last pair, 3 and 1, is what the later assertions find as the third set.
        RESTHelper.getInstance().actualizarResultPartidoPlaya(first, 101, token, 2001, 1, 2, 1, 1, 3, 1, null);
        // Awaited before the second call, so the server stores the two updates in order.
        first.await();
        Answer zeros = new Answer();
        // The last pair here is 0 and 0, so that set is left out of the request.
        RESTHelper.getInstance().actualizarResultPartidoPlaya(zeros, 101, token, 2001, 2, 1, 2, 0, 0, 0, null);
        zeros.await();

        Match match = match(101, token, 2001);
        // A set-two value of 2 shows the second update did reach the server.
        assertEquals("2", match.getResultado_local2());
        // Set three was left out, so the server kept the earlier shoot-out
        assertEquals("3", match.getResultado_local3());
        assertEquals("1", match.getResultado_visitante3());
    }

    @Test
    public void courtAndBeachMatchesAreMergedByDate() {
        // Two court matches and one beach match, given out of date order.
        LastMatchesResponse response = GSON.fromJson("{\"partidos\":[{\"id\":1,\"fecha\":\"2021-05-08 18:00:00\"},"
                + "{\"id\":2,\"fecha\":\"2021-04-17 10:00:00\"}],"
                + "\"partidos_playa\":[{\"id\":3,\"fecha\":\"2021-04-30 12:00:00\"}]}", LastMatchesResponse.class);
        // getPartidos returns both lists merged and sorted by date: 17/04 (id 2, court), 30/04 (id
        // 3, beach), 08/05 (id 1, court).
        List<Match> matches = response.getPartidos();
        assertEquals(2, matches.get(0).getId());
        assertEquals(3, matches.get(1).getId());
        assertTrue(matches.get(1).isPlaya());
        assertEquals(1, matches.get(2).getId());
        assertFalse(matches.get(2).isPlaya());
    }

    @Test
    public void responsesAreOkOnlyWithStatusOkAndPayload() {
        // "ok" in lower case also counts as OK, while "KO" or a missing status does not.
        assertTrue(GSON.fromJson("{\"status\":\"ok\"}", RESTBaseObject.class).isOK());
        assertFalse(GSON.fromJson("{\"status\":\"KO\",\"error\":\"20\"}", RESTBaseObject.class).isOK());
        assertFalse(GSON.fromJson("{}", RESTBaseObject.class).isOK());
        // For these two types an OK status alone is not enough; a response object is needed as
        // well, even an empty one.
        assertFalse(GSON.fromJson("{\"status\":\"OK\"}", LoginResponse.class).isOK());
        assertFalse(GSON.fromJson("{\"status\":\"OK\"}", InitialResponse.class).isOK());
        assertTrue(GSON.fromJson("{\"status\":\"OK\",\"response\":{}}", InitialResponse.class).isOK());
    }

    @Test
    public void rolesAndParametersAreFoundAroundThePlaceholder() {
        InitialResponse.RolResponse data = GSON.fromJson("{\"status\":\"OK\",\"response\":{"
                + "\"roles\":[{\"id\":4,\"nombre\":\"Entrenador\",\"acronimo\":\"E\"},{\"id\":7,\"nombre\":\"Delegado\",\"acronimo\":\"D\"}],"
                + "\"param_tipo\":[{\"id\":21},{\"id\":22}],\"param_influencia\":[{\"id\":31},{\"id\":32}]}}",
                InitialResponse.class).response;
        assertEquals("Delegado", data.getNombreById(7));
        assertEquals("E", data.getAcronimoByNombre("Entrenador"));
        assertNull(data.getAcronimoById(99));
        // The role names start with a "--" placeholder, so positions are shifted by one:
        // Entrenador is 1, Delegado 2.
        assertEquals("--", data.getRolesString().get(0));
        assertEquals(2, data.getStringPositionByNombre("Delegado"));
        // An unknown name falls on position 0, the placeholder, which in turn maps to a null name.
        assertEquals(0, data.getStringPositionByNombre("Nadie"));
        assertNull(data.getStringNombreByPosition(0));
        assertEquals("Entrenador", data.getStringNombreByPosition(1));
        // Position 2 finds id 22, and position 1 finds influence 31; going back, id 22 gives
        // position 1, and an unknown id gives null.
        assertEquals(Long.valueOf(22), data.findIdTipoByPosition(2));
        assertEquals(Long.valueOf(31), data.findIdInfluenciaByPosition(1));
        assertEquals(Integer.valueOf(1), data.findPositionTipoById(22));
        assertNull(data.findPositionInfluenciaById(99));
        // The parameters document finds its last entries too
        RestParametros.ParameterResponse params = GSON.fromJson("{\"response\":{"
                + "\"param_tipo\":[{\"id\":21},{\"id\":22}],\"param_influencia\":[{\"id\":31},{\"id\":32}]}}",
                RestParametros.class).getResponse();
        // The parameters document has no status field, yet its lookups still find ids 22 and 32,
        // the last entry of each list.
        assertEquals(Integer.valueOf(1), params.findPositionTipoById(22));
        assertEquals(Integer.valueOf(1), params.findPositionInfluenciaById(32));
    }
}
