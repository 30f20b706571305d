// Stand-in for the Crashlytics kit (Fabric and Crashlytics are not served): log lines go to
// android.util.Log; keys and the user id are kept in memory; no report is sent anywhere.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Crashlytics extends Kit<Void> {
    static final Map<String, String> KEYS = new ConcurrentHashMap<>();
    static volatile String userIdentifier;

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void setString(String key, String value) {
        KEYS.put(key, value == null ? "" : value);
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }
}
