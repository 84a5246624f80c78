package es.velvenex.misquadarbitros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import es.velvenex.misquadarbitros.helpers.RESTHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.server();
    }

    @Test
    public void loginStoresSessionAndOpensPendingMatches() throws Exception {
        MainActivity activity = TestSupport.launch();
        TestSupport.login(activity, "lucia.marin@arbitros.test", "pista2021", 0, true);

        SharedPreferences pref = activity.getSquadPref();
        assertEquals(101L, pref.getLong("Id", 0));
        assertNotNull(pref.getString("Token", null));
        assertNotNull(pref.getString("Token_limit", null));
        assertEquals(0, pref.getInt("deporteType", -1));
        assertTrue(pref.getBoolean("Remember", false));
        // The initial data loaded at start gives the roles the report screens read
        TestSupport.waitUntil(() -> RESTHelper.getInstance().getRoles() != null);
        assertFalse(RESTHelper.getInstance().getRoles().getRoles().isEmpty());
    }
}
