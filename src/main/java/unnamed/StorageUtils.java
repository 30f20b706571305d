package unnamed;

import android.content.Context;

import java.io.File;

/** The app's folders: named ones in its (external) files folder, and its cache folders. */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** The folder name (e.g. "apk") in the app's external files folder, or its files folder; made if missing. */
    public static File getDir(String name) {
        Context context = AppInfoHolder.provider.getContext();
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    /** The external cache folder when preferred and there, else the internal one. */
    public static File getRootCacheDir(Context context, boolean preferExternal) {
        File dir = preferExternal ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }

    /** The app's cache folder, external when there. */
    public static File getAppCacheDir(Context context) {
        return getRootCacheDir(context, true);
    }
}
