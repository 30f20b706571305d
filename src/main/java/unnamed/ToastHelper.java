/*
 * Static wrappers that hand a text or a string resource with a duration straight to
 * Toast.makeText; callers still call show() on the result.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Makes the app's toasts. */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
