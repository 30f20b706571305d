/*
 * Static front for the ConfigMemoryCache singleton. put drops empty keys and null values, and get
 * falls back to the default when the stored value is absent or null.
 */
package unnamed;

import android.text.TextUtils;

public final class ConfigCache {

    public static void put(String key, Object value) {
        ConfigMemoryCache cache = ConfigMemoryCache.getInstance();
        if (!TextUtils.isEmpty(key) && value != null) {
            cache.cache.put(key, value);
        }
    }

    public static Object get(String key, Object defaultValue) {
        ConfigMemoryCache cache = ConfigMemoryCache.getInstance();
        Object value = cache.get(key);
        return value != null ? value : defaultValue;
    }
}
