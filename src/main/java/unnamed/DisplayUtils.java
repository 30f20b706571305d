/*
 * Converts dp to pixels and reports the screen size and status bar height, caching each value in
 * static fields after the first read. It also shows and hides the soft keyboard. Resources come
 * from appContext when it has been set, and from system resources otherwise. A caller should set
 * appContext before the first measurement so the values come from the app's resources.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class DisplayUtils {

    public static Context appContext = null;
    private static int screenWidth = -1;
    private static int screenHeight = -1;
    @SuppressWarnings("FieldCanBeLocal")
    private static int spareIntValue = -1;
    @SuppressWarnings("FieldCanBeLocal")
    private static int spareIntSlot = -1;
    private static float density = -1f;
    @SuppressWarnings("FieldCanBeLocal")
    private static float spareFloatValue = -1f;
    private static int statusBarHeight = -1;

    /**
     * Maps a dp value to its computed pixel count, so repeated conversions skip the
     * multiplication.
     */
    private static final Map<Float, Integer> densityDpiCache = new HashMap<>(50);

    private static Resources getResources() {
        return appContext != null ? appContext.getResources() : Resources.getSystem();
    }

    public static int dpToPx(float dp) {
        int result;

        if (densityDpiCache.containsKey(dp) && densityDpiCache.get(dp) != null) {
            result = densityDpiCache.get(dp);
        } else {
            if (density < 0) {
                density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                        getResources().getDisplayMetrics());
            }

            // The density is the pixel count for 1dp, computed once, and the cast truncates. For
            // example, a density of 2.75 and 1.5dp give 4.125, which becomes 4.
            result = (int) (density * dp);

            densityDpiCache.put(dp, result);
        }

        return result;
    }

    public static int getScreenWidth() {
        // -1 marks an unread value. The first value read is then kept for the life of the process.
        if (screenWidth < 0) {
            screenWidth = getResources().getDisplayMetrics().widthPixels;
        }

        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight < 0) {
            screenHeight = getResources().getDisplayMetrics().heightPixels;
        }

        return screenHeight;
    }

    public static void hideSoftKeyboard(Activity activity) {
        try {
            final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);

            // If no view has focus, getCurrentFocus returns null, and the resulting exception is
            // caught and reported.
            InputMethodManager inputMethodManager = (InputMethodManager) activityWeakReference.get()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activityWeakReference.get().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            CrashReporter.report(e);
        }

    }

    /** Focuses the view and opens the soft keyboard for it. */
    public static void showSoftKeyboard(View view) {
        try {
            view.requestFocus();
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    public static int getStatusBarHeight() {
        // If the platform has no status_bar_height resource, the height stays -1 and the lookup
        // repeats on each call.
        if (statusBarHeight == -1) {
            Resources resources = getResources();

            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }

        return statusBarHeight;
    }
}
