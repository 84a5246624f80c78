// Stand-in for the Toasty library, which no registry here serves: only the members this app calls.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Short text toasts for warnings, errors and successes. Text toasts cannot be restyled on
 * current Android, so the three kinds differ only in how long they stay: errors stay longer.
 * Each returns the Toast unshown; the caller calls show().
 */
public final class Toasty {

    private Toasty() {
    }

    public static Toast warning(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }

    public static Toast success(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
