// Stand-in for the Siren update-check library, which no registry here serves: only the members this app calls.
package com.eggheadgames.siren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON version document of the form
 * {"<packageName>": {"minVersionName": "x.y.z", "minVersionCode": N}} and, when it names a newer
 * version than the installed one, announces it as set for that kind of update (major, minor,
 * patch or revision from the first differing part of the version name, or version code when the
 * names match).
 */
public class Siren {

    private static final String PREFS = "siren_stand_in";
    private static final String KEY_SKIPPED = "skippedVersion";
    /** compareNames results other than the index of the first newer part. */
    private static final int SAME = -1;
    private static final int OLDER = -2;

    private static Siren instance;

    private Context context;
    private ISirenListener listener;
    private SirenAlertType majorType = SirenAlertType.NONE;
    private SirenAlertType minorType = SirenAlertType.NONE;
    private SirenAlertType patchType = SirenAlertType.NONE;
    private SirenAlertType revisionType = SirenAlertType.NONE;
    private SirenAlertType versionCodeType = SirenAlertType.NONE;
    private String description;
    private Bitmap image;

    private Siren(Context context) {
        setContext(context);
    }

    /** The shared instance, now using the given context's application context. */
    public static synchronized Siren getInstance(Context context) {
        if (instance == null) {
            instance = new Siren(context);
        } else {
            instance.setContext(context);
        }
        return instance;
    }

    private void setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setSirenListener(ISirenListener listener) {
        this.listener = listener;
    }

    public void setMajorUpdateAlertType(SirenAlertType type) {
        this.majorType = type;
    }

    public void setMinorUpdateAlertType(SirenAlertType type) {
        this.minorType = type;
    }

    public void setPatchUpdateAlertType(SirenAlertType type) {
        this.patchType = type;
    }

    public void setRevisionUpdateAlertType(SirenAlertType type) {
        this.revisionType = type;
    }

    public void setVersionCodeUpdateAlertType(SirenAlertType type) {
        this.versionCodeType = type;
    }

    /** Title of the update dialog. */
    public void setmDesc(String description) {
        this.description = description;
    }

    /** Icon of the update dialog. */
    public void setmImagen(Bitmap image) {
        this.image = image;
    }

    /**
     * Downloads the version document on a background thread and reports on the main thread; the
     * dialog, if any, is shown over the given activity.
     */
    public void checkVersion(final Activity activity, SirenVersionCheckType checkType, final String documentUrl) {
        // The checkType argument is never read, so every call downloads the document; this matches
        // IMMEDIATELY, the only value this stub's enum offers, whereas the library's DAILY and
        // WEEKLY types would skip a check made too soon after the last one.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = download(documentUrl);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                handleDocument(activity, body);
                            } catch (Exception e) {
                                reportError(e);
                            }
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            reportError(e);
                        }
                    });
                }
            }
        }, "siren-version-check").start();
    }

    private static String download(String documentUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(documentUrl).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Version document answered HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private void handleDocument(Activity activity, String body) throws Exception {
        String packageName = context.getPackageName();
        JSONObject entry = new JSONObject(body).optJSONObject(packageName);
        if (entry == null) {
            throw new IllegalArgumentException("Version document has no entry for " + packageName);
        }
        String minName = entry.optString("minVersionName", null);
        long minCode = entry.optLong("minVersionCode", -1);

        PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
        long installedCode = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;

        SirenAlertType type = null;
        int differingPart = compareNames(minName, info.versionName);
        if (differingPart >= 0) {
            switch (differingPart) {
                case 0:
                    type = majorType;
                    break;
                case 1:
                    type = minorType;
                    break;
                case 2:
                    type = patchType;
                    break;
                default:
                    type = revisionType;
                    break;
            }
        } else if (differingPart == SAME && minCode > installedCode) {
            type = versionCodeType;
        }
        if (type == null) {
            return;
        }

        String newVersion = (minName != null ? minName : "") + "/" + minCode;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (newVersion.equals(prefs.getString(KEY_SKIPPED, null))) {
            return;
        }
        String label = minName != null ? minName : String.valueOf(minCode);
        if (type == SirenAlertType.NONE) {
            if (listener != null) {
                listener.onDetectNewVersionWithoutAlert("Nueva versión disponible: " + label);
            }
        } else {
            showOptionDialog(activity, label, newVersion, prefs);
        }
    }

    /**
     * Index of the first dot-separated part where required is newer than installed, SAME when
     * they are equal (or a name is missing), OLDER when installed is newer.
     */
    private static int compareNames(String required, String installed) {
        if (required == null || installed == null) {
            return SAME;
        }
        String[] req = required.trim().split("\\.");
        String[] inst = installed.trim().split("\\.");
        for (int i = 0; i < Math.max(req.length, inst.length); i++) {
            int r = i < req.length ? parsePart(req[i]) : 0;
            int c = i < inst.length ? parsePart(inst[i]) : 0;
            if (r > c) {
                return i;
            }
            if (r < c) {
                return OLDER;
            }
        }
        return SAME;
    }

    private static int parsePart(String part) {
        StringBuilder digits = new StringBuilder();
        for (char ch : part.toCharArray()) {
            if (!Character.isDigit(ch)) {
                break;
            }
            digits.append(ch);
        }
        return digits.length() == 0 ? 0 : Integer.parseInt(digits.toString());
    }

    private void showOptionDialog(final Activity activity, String label, final String newVersion,
                                  final SharedPreferences prefs) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(description != null ? description : "Actualización disponible")
                .setMessage("Hay una nueva versión disponible (" + label + "). ¿Quieres actualizar ahora?")
                .setPositiveButton("Actualizar", (dialog, which) -> {
                    if (listener != null) {
                        listener.onLaunchGooglePlay();
                    }
                    openStore(activity);
                })
                .setNegativeButton("Omitir", (dialog, which) -> {
                    prefs.edit().putString(KEY_SKIPPED, newVersion).apply();
                    if (listener != null) {
                        listener.onSkipVersion();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                });
        if (image != null) {
            builder.setIcon(new BitmapDrawable(activity.getResources(), image));
        }
        builder.show();
        if (listener != null) {
            listener.onShowUpdateDialog();
        }
    }

    private void openStore(Activity activity) {
        String packageName = context.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void reportError(Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }
}
