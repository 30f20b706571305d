/*
 * Singleton that sends inserts, deletes and raw SQL queries to a content provider through a
 * ContentResolver. It logs each call and reports any exception instead of throwing it, so failures
 * show up as a null Uri, a null cursor or a count of 0. The resolver field must be assigned before
 * any call. purge clears two tables on a background thread by calling delete.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public final class ContentDatabase {
    private static ContentDatabase instance;
    public ContentResolver resolver;

    /**
     * Rejects a second construction; getInstance constructs only while instance is null.
     */
    private ContentDatabase() {
        if (instance != null) {
            throw new IllegalStateException("Already inited");
        }
    }

    public static ContentDatabase getInstance() {
        if (instance == null) {
            instance = new ContentDatabase();
        }
        return instance;
    }

    public final synchronized void purge() {
        Logger.warn("SQLiteManager", "purge");
        TaskExecutor.executeInBackground(new Runnable() {
            public final void run() {
                try {
                    ContentDatabase.this.delete("users", null, null);
                    ContentDatabase.this.delete("recent_contacts", null, null);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    AppLogger.logException(e);
                }
            }
        });
    }

    private static Uri buildUri(String table) {
        // Each table becomes a path segment under one provider authority; for example, table
        // "users" is that authority followed by "/users".
        return Uri.parse("content://com.quaronia.gokudeli/" + table);
    }

    public final synchronized Uri insert(String table, ContentValues contentValues) {
        Uri uri;
        Logger.debug("SQLiteManager", "insert " + table + " cv:" + contentValues.toString());
        try {
            uri = this.resolver.insert(buildUri(table), contentValues);
        } catch (Exception e) {
            ErrorReporter.report(e);
            AppLogger.logException(e);
            uri = null;
        }
        return uri;
    }

    public final synchronized void delete(String table, String where, String[] whereArgs) {
        try {
            // A null where and empty args log as empty text, so a whole-table delete logs only the
            // table name.
            Logger.debug("SQLiteManager", "delete " + table + " " + (where == null ? "" : where) + " " + (whereArgs == null || whereArgs.length == 0 ? "" : TextUtils.join(", ", whereArgs)));
            this.resolver.delete(buildUri(table), where, whereArgs);
        } catch (Exception e) {
            ErrorReporter.report(e);
            AppLogger.logException(e);
        }
    }

    /**
     * Not synchronized itself; queryCount calls it while holding the instance lock.
     */
    public final Cursor rawQuery(String sql, String[] args) {
        Cursor cursor = null;
        Logger.debug("SQLiteManager", "rawQuery " + sql + " " + ArrayJoiner.join(args, ", "));
        try {
            // The SQL travels URL-encoded in a raw_query parameter on the root URI, args go as
            // selection arguments, and the provider interprets both.
            cursor = this.resolver.query(Uri.parse("content://com.quaronia.gokudeli/?raw_query=" + Uri.encode(sql)), null, null, args, null);
        } catch (Exception e) {
            ErrorReporter.report(e);
            AppLogger.logException(e);
        }
        return cursor;
    }

    public final synchronized int queryCount(String sql, String[] args) {
        int count;
        Logger.debug("SQLiteManager", "query count: " + sql);
        Cursor cursor = rawQuery(sql, args);
        count = 0;
        // Reads column 0 of the first row, such as the single value of a COUNT(*) query; no rows
        // or a null cursor leaves 0.
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
        return count;
    }
}
