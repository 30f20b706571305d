package unnamed;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.reflect.Field;

/** Dark status bar icons on Meizu's Flyme, set through its private window flag. */
public final class MeizuStatusBarHelper {
    private MeizuStatusBarHelper() {
    }

    /** Returns false when the flag isn't there (any other system). */
    public static boolean setMeizuStatusBarDarkMode(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
