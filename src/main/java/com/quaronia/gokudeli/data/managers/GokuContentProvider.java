/*
 * Content provider whose startup logs a message, assigns a new DatabaseHelper to the inherited
 * dbHelper field, and then returns true to report success.
 */
package com.quaronia.gokudeli.data.managers;

import com.quaronia.common.data.managers.MyContentProvider;

import unnamed.DatabaseHelper;
import unnamed.Logger;

public class GokuContentProvider extends MyContentProvider {

    @Override
    public boolean onCreate() {
        Logger.info("GokuContentProvider", "GokuContentProvider onCreate()...");
        dbHelper = new DatabaseHelper(getContext());

        return true;
    }

}
