/*
 * Holds ad attributes as a string-to-string HashMap, with valueOf to copy another map and getters
 * for two fixed keys.
 */
package com.quaronia.common.data.enumerable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AdInfo extends HashMap<String, String> implements Serializable, Map<String, String> {
    public static AdInfo valueOf(Map<String, String> map) {
        AdInfo info = new AdInfo();
        // Copies every entry into a new AdInfo; a null map throws NullPointerException from
        // entrySet.
        Iterator<?> iterator = map.entrySet().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return info;
            }
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            info.put(key, value);
        }
    }

    public String getDisplayId() throws Exception {
        // Returns null when the key is absent, as HashMap.get does; getADId behaves the same.
        return get("ad_display_id");
    }

    public String getADId() throws Exception {
        return get("ad_id");
    }

}
