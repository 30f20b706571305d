/*
 * Instant messaging service types, each tied to the lowercase text used for it in JSON.
 */
package com.quaronia.gokudeli.data.enumerable;

import android.text.TextUtils;

public enum IMType {

    WECHAT("wechat"),

    WHATSAPP("whatsapp"),

    LINE("line"),

    MESSENGER("messenger"),

    OTHER("other");

    private IMType(String value) {
        raw = value;
    }

    public static IMType getInstance(String txt) {
        // null or unknown values map to no type
        if (TextUtils.isEmpty(txt)) {
            return null;
        }

        // Matching is exact and case-sensitive, so "wechat" finds WECHAT but "WeChat" returns
        // null.
        IMType result = null;
        for (IMType type : IMType.values()) {
            if (TextUtils.equals(txt, type.raw)) {
                result = type;
                break;
            }
        }

        return result;
    }

    public final String raw;

}
