/*
 * Holds config values in a process-wide HashMap, reached through one lazily created instance. get
 * returns null for a null or empty key without reading the map.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * In-memory cache of config values.
 */
final class ConfigMemoryCache {
    private static ConfigMemoryCache instance;
    /**
     * Cached config values by key.
     */
    HashMap<String, Object> cache;

    private ConfigMemoryCache() {
        cache = new HashMap<>();
    }

    static ConfigMemoryCache getInstance() {
        if (instance == null) {
            instance = new ConfigMemoryCache();
        }
        return instance;
    }

    final Object get(final String key) {
        return TextUtils.isEmpty(key) ? null : cache.get(key);
    }
}
