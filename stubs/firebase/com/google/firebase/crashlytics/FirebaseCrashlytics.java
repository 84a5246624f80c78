// Stand-in for the Firebase Crashlytics library, which no registry here serves: only the members this app calls.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Crash-report breadcrumbs, written to Logcat under the tag "FirebaseCrashlytics".
 */
public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }
}
