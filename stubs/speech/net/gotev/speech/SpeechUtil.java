// Stand-in for the speech library, which no registry here serves: only the members this app calls.
package net.gotev.speech;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Helpers around speech recognition.
 */
public final class SpeechUtil {

    private static final String GOOGLE_APP_PACKAGE = "com.google.android.googlequicksearchbox";

    private SpeechUtil() {
    }

    /** Opens the store page of the Google app, which provides speech recognition. */
    public static void redirectUserToGoogleAppOnPlayStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GOOGLE_APP_PACKAGE));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + GOOGLE_APP_PACKAGE));
            context.startActivity(intent);
        }
    }
}
