package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Status bar helpers: content drawn under a translucent status bar, and the dark status bar
 * icon modes of MIUI and Flyme (other systems have no such flag; there these do nothing).
 */
public final class ActivityViewInitializer {
    /**
     * Lets the content run under the status bar, tinted black at alpha (0-255); offsetView, if
     * given, is pushed below the status bar.
     */
    public static void initialize(Activity activity, int alpha, View offsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        if (offsetView != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            offsetView.setPadding(offsetView.getPaddingLeft(), offsetView.getPaddingTop() + height, offsetView.getPaddingRight(), offsetView.getPaddingBottom());
        }
    }

    /** MIUI: dark status bar icons through Window.setExtraFlags. */
    public static void applyDarkStatusBar(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
            window.getClass().getMethod("setExtraFlags", int.class, int.class).invoke(window, dark ? flag : 0, flag);
        } catch (Exception notMiui) {
            // not MIUI
        }
    }

    /** Flyme: dark status bar icons through the meizuFlags of the window attributes. */
    public static void applyDarkStatusBarIcons(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            int bit = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(null);
            Field flags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            flags.setAccessible(true);
            int value = flags.getInt(lp);
            flags.setInt(lp, dark ? value | bit : value & ~bit);
            activity.getWindow().setAttributes(lp);
        } catch (Exception notFlyme) {
            // not Flyme
        }
    }
}
