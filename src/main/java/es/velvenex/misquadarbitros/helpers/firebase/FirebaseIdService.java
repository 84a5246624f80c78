/*
 * Keeps the backend informed of this install's Firebase push token. When the token refreshes, it
 * is compared with the copy saved in the package-named shared preferences. Only a new or changed
 * token is saved and then, on a background task, handed to RESTHelper.addUser with this service as
 * listener. After that call, the token is stored again together with the app's version code. The
 * service also receives the registration outcome, which it only logs.
 */
package es.velvenex.misquadarbitros.helpers.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.interfaces.IspotAddUserListener;

public class FirebaseIdService extends FirebaseInstanceIdService implements IspotAddUserListener {

    private static final String PROPERTY_APP_VERSION = "appVersion";
    public static final String PROPERTY_REG_ID = "registration_id";

    private SharedPreferences preferences;

    @Override
    public void onTokenRefresh() {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        preferences = getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);

        String savedToken = preferences.getString("tokenFirebase", null);

        // A missing saved token counts as changed, so the first refresh always registers. An equal
        // token skips both the save and the network call.
        if (savedToken == null || !savedToken.equals(refreshedToken)){

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("tokenFirebase", refreshedToken);
            editor.apply();
            sendRegistrationToServer(refreshedToken);
        }

    }

    private void sendRegistrationToServer(final String regid) {
        new AsyncTask<String, String, Void>() {
            @Override
            protected Void doInBackground(String... param) {
                // Registration is requested before the token and version are stored, and storing
                // runs whatever the registration's outcome turns out to be.
                sendRegistrationIdToBackend(regid);
                storeRegistrationId(getApplicationContext(), regid);
                return null;
            }
        }.execute();
    }

    private void sendRegistrationIdToBackend(String token) {
        RESTHelper.getInstance().addUser(this, token);
    }

    private void storeRegistrationId(Context context, String regId) {
        SharedPreferences prefs = getSharedPreferences(getApplication().getPackageName(), Context.MODE_PRIVATE);
        int appVersion = getAppVersion(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        // The version code is saved next to the registration id, so the two are recorded together
        // for the same install state.
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.apply();
    }

    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package is treated as unrecoverable and surfaces as an unchecked
            // exception from the background task.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    @Override
    public void addUserOK(String mensaje) {
        Log.e("registor ispot", "correcto" );
    }

    @Override
    public void addUserKO(String error) {
        Log.e("registor ispot", "error:" + error );
    }
}
