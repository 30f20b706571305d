/*
 * Caches Class objects loaded by name in a ConcurrentHashMap, so each name goes through
 * Class.forName once. A failed load is logged and reported, returns null, and is retried on the
 * next call.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClassCache {

    public static Class<?> classForName(String name) {
        Class cls = classes.get(name);

        if (cls == null) {
            try {
                cls = Class.forName(name);
                classes.put(name, cls);
            } catch (Throwable e) {
                ErrorLogger.logError(e);
                CrashReporter.report(e);
            }
        }

        return cls;
    }

    private static final Map<String, Class> classes = new ConcurrentHashMap<>();
}
