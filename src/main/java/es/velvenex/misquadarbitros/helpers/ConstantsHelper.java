package es.velvenex.misquadarbitros.helpers;

import android.content.Context;
import android.text.Html;
import android.util.Patterns;
import android.util.TypedValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Constants and small helpers shared by the whole app.
 */
public class ConstantsHelper {

    // Fragment tags, also used as back stack names
    public static final String FRAGMENT_LOGIN_STR = "FRAGMENT_LOGIN";
    public static final String FRAGMENT_PENDIENTES_STR = "FRAGMENT_PENDIENTES";
    public static final String FRAGMENT_ISQUAD_STR = "FRAGMENT_ISQUAD";
    public static final String FRAGMENT_PARTIDO_STR = "FRAGMENT_PARTIDO";
    public static final String FRAGMENT_LICENCIAS_STR = "FRAGMENT_LICENCIAS";
    public static final String FRAGMENT_PARTIDO_RUGBY_STR = "FRAGMENT_PARTIDO_RUGBY";
    public static final String FRAGMENT_ACTA_STR = "FRAGMENT_ACTA";
    public static final String FRAGMENT_INFORME_STR = "FRAGMENT_INFORME";
    public static final String FRAGMENT_INFORME_EDIT_STR = "FRAGMENT_INFORME_EDIT";
    public static final String FRAGMENT_MODAL_PLAYER_STR = "FRAGMENT_MODAL_PLAYER";

    // Base URLs of the backends: settings (system properties) that default to this machine
    private static final String SERVER_URL = System.getProperty("arbitros.server.url", "http://127.0.0.1:8080/");
    public static final String RFEBM_BASE_URL = System.getProperty("arbitros.rfebm.url", SERVER_URL + "rfebm/");
    public static final String RUGBY_BASE_URL = System.getProperty("arbitros.rugby.url", SERVER_URL + "rugby/");
    public static final String ISPOT_BASE_URL = System.getProperty("arbitros.ispot.url", SERVER_URL + "ispot/");

    // App id and system sent to the ad service
    public static final String ISPOT_ID = "arbitros";
    public static final String ISPOT_SYSTEM = "android";

    /**
     * Upper case first letter of each word, the rest in lower case. Null stays null.
     */
    public static String capitalize(String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder(text.length());
        boolean start = true;
        for (char c : text.toLowerCase().toCharArray()) {
            sb.append(start ? Character.toUpperCase(c) : c);
            start = Character.isWhitespace(c);
        }
        return sb.toString();
    }

    public static boolean checkEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static int convertDpToPixels(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void copyFile(InputStream in, File dst) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            for (int len; (len = input.read(buf)) > 0; ) {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * Server dates come as "yyyy-MM-dd HH:mm:ss"; they are shown as "dd/MM/yyyy HH:mm". A date
     * that doesn't parse is shown as it came.
     */
    public static String fechaFormat(String fecha) {
        if (fecha == null) return "";
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(in.parse(fecha));
        } catch (ParseException e) {
            return fecha;
        }
    }

    /**
     * Server text may carry HTML entities; they are decoded and the spaces trimmed.
     */
    public static String formatText(String text) {
        if (text == null) return "";
        return Html.fromHtml(text).toString().trim();
    }

    /**
     * File name of the match report photo with the given index.
     */
    public static String getNombreFile(int index) {
        return "acta_" + index + ".jpg";
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * "mm:ss" to seconds. A value without ":" is taken as whole minutes.
     */
    public static Double timeToDouble(String time) {
        String[] parts = time.trim().split(":");
        if (parts.length == 1) return Double.parseDouble(parts[0]) * 60;
        return Double.parseDouble(parts[0]) * 60 + Double.parseDouble(parts[1]);
    }

    /**
     * Seconds to "mm:ss".
     */
    public static String timeToString(Double seconds) {
        long total = (long) Math.floor(seconds);
        return String.format(Locale.getDefault(), "%02d:%02d", total / 60, total % 60);
    }
}
