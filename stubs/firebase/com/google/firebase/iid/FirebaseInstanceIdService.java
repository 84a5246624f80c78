// Stand-in for the Firebase instance-id library, which no registry here serves: only the members this app calls.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service told about new push tokens. Starting it with an Intent whose "token" string extra is
 * set stores that token (FirebaseInstanceId.getInstance().getToken() then returns it) and calls
 * onTokenRefresh() on the main thread.
 */
public class FirebaseInstanceIdService extends Service {

    static final String EXTRA_TOKEN = "token";

    /** Called after a new token has been stored. */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String token = intent == null ? null : intent.getStringExtra(EXTRA_TOKEN);
        if (token != null) {
            FirebaseInstanceId.getInstance().setToken(token);
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
