package es.velvenex.misquadarbitros;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, not a test of the suite (surefire leaves it out): starts the stand-in server,
 * launches MainActivity from the manifest's launcher intent under Robolectric and prints what the
 * screen shows after the start and after each step of -Dapp.steps, separated by ";":
 * text:ID=VALUE, select:ID=POSITION, check:ID, click:ID, back, restart; ID#N is the N-th view
 * with that id, from 0. -Dapp.remember=true starts as lucia.marin after an earlier login with
 * "Remember me". With native graphics (-Drobolectric.graphicsMode=NATIVE, x86 only) it also
 * writes a PNG of each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    private int screen = 0;

    @Test
    public void start() throws Exception {
        TestSupport.server();
        MainActivity activity = TestSupport.launch();
        if (Boolean.getBoolean("app.remember")) {
            // As after an earlier login with "Remember me"
            TestSupport.login(activity, "lucia.marin@arbitros.test", "pista2021", 0, true);
            activity.finish();
            activity = TestSupport.launch();
        }
        show(activity, "start");
        for (String step : System.getProperty("app.steps", "").split(";")) {
            if (step.isBlank()) continue;
            String[] parts = step.trim().split(":", 2);
            String[] arg = parts.length > 1 ? parts[1].split("=", 2) : new String[]{""};
            View view = arg[0].isEmpty() ? null : find(activity, arg[0]);
            switch (parts[0]) {
                case "text": ((EditText) view).setText(arg[1]); break;
                case "select": ((Spinner) view).setSelection(Integer.parseInt(arg[1])); break;
                case "check": ((CheckBox) view).setChecked(!((CheckBox) view).isChecked()); break;
                case "click": view.performClick(); break;
                case "back": activity.onBackPressed(); break;
                case "restart": activity.finish(); activity = TestSupport.launch(); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            show(activity, step.trim());
        }
    }

    /** The view with that id name (ID#N: the N-th, from 0) in the dialog on top, or else in the activity. */
    private static View find(MainActivity activity, String name) {
        String[] idAndIndex = name.split("#", 2);
        int id = activity.getResources().getIdentifier(idAndIndex[0], "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), id, found);
        if (found.isEmpty()) collect(activity.getWindow().getDecorView(), id, found);
        return found.get(idAndIndex.length > 1 ? Integer.parseInt(idAndIndex[1]) : 0);
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private void show(MainActivity activity, String step) throws Exception {
        // Steps near a screen's frames, so animations and delayed handlers keep their order
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        screen++;
        System.out.println("=== screen " + screen + " after " + step);
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("--- last toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String file = "target/screen-" + screen + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("--- picture: " + file);
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() != View.NO_ID && (view.getId() >>> 24) != 0
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
