package es.velvenex.misquadarbitros;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import stubserver.StubServer;

/**
 * Starts the stand-in server once for the test JVM and points the app's settings at it, starts
 * MainActivity from its launcher intent, and waits for the app's network answers.
 */
public final class TestSupport {

    private static StubServer server;

    /** The controller of the activity that launch started last, to take it through its life. */
    public static ActivityController<MainActivity> controller;

    private TestSupport() {
    }

    /** Call before anything touches RESTHelper or ConstantsHelper. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0, Path.of("stubs/server/data.json"));
            System.setProperty("arbitros.server.url", "http://127.0.0.1:" + server.port() + "/");
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /** The launcher intent that the manifest declares, as a home screen would send it. */
    public static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    public static MainActivity launch() {
        return launch(launcherIntent());
    }

    public static MainActivity launch(Intent intent) {
        // The toolbar logo animates forever: frames wait for the clock, which waitUntil moves.
        ShadowChoreographer.setPaused(true);
        enableClicks();
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * ButterKnife ignores clicks until a task on the main looper enables them again; a test's end
     * clears the looper, so a click in the last test may leave them off.
     */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in through the login screen as a user would (sport 0 Balonmano, 1 Rugby) and waits
     * for the pending matches.
     */
    public static void login(MainActivity activity, String email, String password, int sport, boolean remember)
            throws InterruptedException {
        ((EditText) activity.findViewById(R.id.user_edittext)).setText(email);
        ((EditText) activity.findViewById(R.id.passwd_edittext)).setText(password);
        ((Spinner) activity.findViewById(R.id.spiner)).setSelection(sport);
        ((CheckBox) activity.findViewById(R.id.remember_me)).setChecked(remember);
        activity.findViewById(R.id.ok_button).performClick();
        waitUntil(() -> shown(activity, "FRAGMENT_PENDIENTES"));
    }

    /** The fragment with that tag is added and resumed. */
    public static boolean shown(MainActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isResumed();
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
