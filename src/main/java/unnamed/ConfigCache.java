package unnamed;

import android.text.TextUtils;

public final class ConfigCache {

    public static void put(String key, Object value) {
        ConfigCache2 cache = ConfigCache2.getInstance();
        if (!TextUtils.isEmpty(key) && value != null) {
            cache.values.put(key, value);
        }
    }

    public static Object get(String key, Object defaultValue) {
        ConfigCache2 cache = ConfigCache2.getInstance();
        Object value = cache.get(key);
        return value != null ? value : defaultValue;
    }
}
