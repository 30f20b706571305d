/*
 * Gives content-uri access to one SQLite database: the uri's last path segment names the table,
 * and each call opens the helper's readable or writable database and passes its arguments on to
 * the matching SQLiteDatabase method.
 */
package com.quaronia.common.data.managers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Serves the tables of dbHelper's database as content://authority/table. A query whose uri
 * carries raw_query runs that SQL with the selection args as its parameters. Subclasses set
 * dbHelper in onCreate.
 */
public abstract class MyContentProvider extends ContentProvider {
    protected SQLiteOpenHelper dbHelper;

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String rawQuery = uri.getQueryParameter("raw_query");
        if (rawQuery != null) {
            // With raw_query, the table, projection, selection and sort order of the call are
            // ignored; only selectionArgs bind the ? placeholders of the SQL.
            return dbHelper.getReadableDatabase().rawQuery(rawQuery, selectionArgs);
        }
        return dbHelper.getReadableDatabase().query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = dbHelper.getWritableDatabase().insert(uri.getLastPathSegment(), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return dbHelper.getWritableDatabase().delete(uri.getLastPathSegment(), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return dbHelper.getWritableDatabase().update(uri.getLastPathSegment(), values, selection, selectionArgs);
    }
}
