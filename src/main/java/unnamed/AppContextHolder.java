/*
 * Keeps the application context of the first non-null context passed in a static field; later
 * calls leave it unchanged.
 */
package unnamed;

import android.content.Context;

final class AppContextHolder {
    private static final Object lock = new Object();

    private static Context appContext;

    static synchronized void initAppContext(final Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
