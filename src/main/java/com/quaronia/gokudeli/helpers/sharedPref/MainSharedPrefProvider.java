/*
 * Exposes the "common_settings" SharedPreferences through a ContentProvider whose URI's last path
 * segment names the key. getType reads a string, insert writes one and delete removes one. Writes
 * and removals of keys listed in SharedPrefKeys.broadcastKeys also send a broadcast carrying the
 * key and its new value. query and update do nothing.
 */
package com.quaronia.gokudeli.helpers.sharedPref;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.quaronia.gokudeli.base.app.GoKuApplication;

import unnamed.SharedPrefKeys;

public class MainSharedPrefProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // No setup happens here; each call fetches the preferences through the application object.
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // Returns the stored string under the last path segment rather than a MIME type, so a URI
        // ending in "/foo" yields the value of "foo"; a missing or empty segment, missing
        // preferences or an absent key give null.
        String str = null;
        String last = uri.getLastPathSegment();
        if (last != null && last.length() > 0) {
            SharedPreferences sp = getCommonPreferences();
            if (sp != null) {
                str = sp.getString(last, null);
            }
        }
        return str;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues contentValues) {
        if (contentValues != null) {
            if (contentValues.size() > 0) {
                String key = uri.getLastPathSegment();
                // The value is read from the ContentValues entry named like the key, and other
                // entries are ignored.
                String value = contentValues.getAsString(key);
                SharedPreferences sp = getCommonPreferences();
                if (sp != null) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(key, value);
                    // commit writes synchronously, so the value is stored before the broadcast
                    // below goes out.
                    editor.commit();
                    if (isBroadcastKey(key)) {
                        broadcastChange(key, value);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        String last = uri.getLastPathSegment();
        if (last != null) {
            if (last.length() > 0) {
                SharedPreferences sp = getCommonPreferences();
                if (sp != null) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.remove(last);
                    editor.commit();
                    if (isBroadcastKey(last)) {
                        // A removal is broadcast with a null value.
                        broadcastChange(last, null);
                    }
                }
            }
        }
        // 0 is returned even when a key was removed.
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }

    private static void broadcastChange(String key, String value) {
        Intent intent = new Intent();
        // Receivers filter on this action and read "intent_key" and "intent_value".
        intent.setAction(SharedPrefKeys.getChangeAction());
        intent.putExtra("intent_key", key);
        intent.putExtra("intent_value", value);
        GoKuApplication.getApplication().sendBroadcast(intent);
    }

    private static boolean isBroadcastKey(String key) {
        if (key != null) {
            if (key.length() != 0) {
                // An exact, case-sensitive match against any listed key.
                for (String akBroadcatKey : SharedPrefKeys.broadcastKeys) {
                    if (akBroadcatKey.equals(key)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static SharedPreferences getCommonPreferences() {
        SharedPreferences sp = null;
        try {
            if (GoKuApplication.getApplication() != null) {
                // Mode 0 opens the file privately. Any exception is swallowed and null returned,
                // and callers then skip their work.
                sp = GoKuApplication.getApplication().getSharedPreferences("common_settings", 0);
            }
        } catch (Exception e3) {
        }
        return sp;
    }
}
