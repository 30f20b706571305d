package com.quaronia.gokudeli.data.enumerable;

import android.database.Cursor;

import unnamed.ErrorReporter;
import unnamed.UserManager;

public class Me extends User {

    public String token;

    public static Me getCurrent() {
        return UserManager.InstanceHolder.getInstance().getCurrentUser();
    }

    /**
     * Reads the current row only, so the cursor must already be positioned. Columns uid, token,
     * name and avatar are looked up by name; status only where the table has it (users has none).
     */
    public static Me fromCursor(Cursor cursor) {
        Me u = null;
        try {
            u = new Me();
            u.userId = cursor.getLong(cursor.getColumnIndex("uid"));
            u.token = cursor.getString(cursor.getColumnIndex("token"));
            u.userName = cursor.getString(cursor.getColumnIndex("name"));
            u.avatarUrl = cursor.getString(cursor.getColumnIndex("avatar"));
            if (cursor.getColumnIndex("status") >= 0) u.userStatus = cursor.getString(cursor.getColumnIndex("status"));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return u;
    }
}
