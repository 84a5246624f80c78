/*
 * Covers two ways the app is reached from outside. MainActivity is started with a "url" extra, as
 * a notification does, and must show a dialog with that text. "Ver" opens the text in a browser
 * only when it is an http link, and "Cancelar" just closes. FirebaseIdService is also started
 * directly with a new push token, and the static stub server records each registration it gets.
 * The test checks that each new token is stored in preferences and registered once, and that a
 * repeated token is not sent again.
 */
package es.velvenex.misquadarbitros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import es.velvenex.misquadarbitros.helpers.firebase.FirebaseIdService;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * Kept from setup so the token test can read the registrations the server received.
     */
    private static StubServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = TestSupport.server();
    }

    /** Starts MainActivity as a notification does, with the link as extra "url". */
    private static MainActivity launchWithLink(String url) {
        return TestSupport.launch(TestSupport.launcherIntent().putExtra("url", url));
    }

    @Test
    public void linkDialogOpensHttpLink() {
        String url = "https://www.rfebm.example/noticias/1";
        MainActivity activity = launchWithLink(url);
        // The dialog shown during launch is the latest one Robolectric tracked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(url, ((TextView) dialog.findViewById(R.id.textContent)).getText().toString());
        TextView ver = dialog.findViewById(R.id.btnAppMovil);
        assertEquals("Ver", ver.getText().toString());

        // "Ver" on an http link both closes the dialog and starts an ACTION_VIEW intent whose data
        // is the same url.
        ver.performClick();
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
    }

    @Test
    public void linkWithoutHttpOnlyCloses() {
        // Text that is not a link still opens the dialog, but "Ver" must only close it.
        MainActivity activity = launchWithLink("Partido aplazado al domingo");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnAppMovil).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second launch with a real link checks that "Cancelar" closes without starting
        // anything.
        MainActivity again = launchWithLink("https://www.rfebm.example/noticias/2");
        Dialog second = ShadowDialog.getLatestDialog();
        TextView cancelar = second.findViewById(R.id.btnCancelarCon);
        assertEquals("Cancelar", cancelar.getText().toString());
        cancelar.performClick();
        assertFalse(second.isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void noLinkNoDialog() {
        TestSupport.launch();
        // Robolectric resets shadow state between tests, so null means this launch showed no
        // dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void refreshToken(String token) {
        // The token goes in as an intent extra, so the service's start handler receives it
        // directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirebaseIdService.class).putExtra("token", token);
        // create() runs onCreate and startCommand(0, 1) runs onStartCommand with flags 0 and start
        // id 1, the way a system start would.
        Robolectric.buildService(FirebaseIdService.class, intent).create().startCommand(0, 1);
    }

    private static long registrations(String token) {
        // Counts the server's registration entries whose "token" field equals the given token.
        return server.pushTokens().stream().filter(e -> e.get("token").equals(token)).count();
    }

    @Test
    public void newPushTokenIsStoredAndRegisteredOnce() throws Exception {
        // Declared as the push service finds it
        Context app = RuntimeEnvironment.getApplication();
        // Resolves services for the push library's INSTANCE_ID_EVENT action in this package only,
        // which checks that the manifest declares FirebaseIdService for it.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(FirebaseIdService.class.getName(), services.get(0).serviceInfo.name);

        // The nanoTime suffix keeps the tokens unique, so counts on the shared server cannot match
        // an earlier test's tokens.
        String first = "push-token-a-" + System.nanoTime();
        String second = "push-token-b-" + System.nanoTime();
        refreshToken(first);
        TestSupport.waitUntil(() -> registrations(first) == 1);
        Map<String, String> entry = server.pushTokens().stream().filter(e -> e.get("token").equals(first)).findFirst().get();
        // The server stores the app id and platform under the field names "pid" and "sistem".
        assertEquals("arbitros", entry.get("pid"));
        assertEquals("android", entry.get("sistem"));

        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        assertEquals(first, prefs.getString("tokenFirebase", null));
        // The registration id is waited for rather than read at once, because it is written after
        // the server answers.
        TestSupport.waitUntil(() -> first.equals(prefs.getString(FirebaseIdService.PROPERTY_REG_ID, null)));
        assertEquals(20210422, prefs.getInt("appVersion", 0));

        // The same token again sends nothing; a new one is registered
        refreshToken(first);
        refreshToken(second);
        TestSupport.waitUntil(() -> registrations(second) == 1);
        // Still one after waiting for the second token, so the repeated first token caused no new
        // registration.
        assertEquals(1, registrations(first));
        assertEquals(second, prefs.getString("tokenFirebase", null));
    }
}
