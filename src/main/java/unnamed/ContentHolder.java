package unnamed;

import android.content.ContentResolver;
import android.content.Context;

/** Holds the application context and its content resolver, set once at start. */
public final class ContentHolder {
    private static final ContentHolder INSTANCE = new ContentHolder();
    public static ContentResolver contentResolver;
    public Context context;

    private ContentHolder() {
    }

    public static ContentHolder getInstance() {
        return INSTANCE;
    }
}
