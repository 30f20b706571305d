/*
 * Full-screen activity that installs MultiDex for the application on a background AsyncTask and
 * then tells MultiDexHelper it has finished. Back presses are ignored while loading. When the task
 * completes, the activity finishes with a hold animation and System.exit(0) ends the whole
 * process.
 */
package com.quaronia.gokudeli.base.activities;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.view.WindowManager;

import com.quaronia.gokudeli.R;
import com.quaronia.utils.MultiDexHelper;

import unnamed.ErrorReporter;
import unnamed.Logger;

public class LoadDexActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Logger.warn("loadDex", "onCreate");
        super.onCreate(savedInstanceState);
        // Hides the status bar while the dex files load.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.hold_50, R.anim.hold_50);
        setContentView(R.layout.activity_loaddex);

        // load dex background.
        new LoadDexTask().execute();
    }

    /**
     * Ignores back so the user cannot leave before the install completes.
     */
    @Override
    public void onBackPressed() {
        // do nothing.
    }


    final class LoadDexTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object[] params) {
            Logger.warn("loadDex", "doInBackground");
            // Failures are logged and reported, and onPostExecute still runs afterward.
            try {
                MultiDex.install(getApplication());
                Logger.warn("loadDex", "install finish");
                MultiDexHelper.installFinish(getApplication());
            } catch (Exception e) {
                Logger.warn("loadDex", e.getLocalizedMessage());
                ErrorReporter.report(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // exit.
            Logger.warn("loadDex", "get install finish");
            finish();
            // exit activity animation.
            overridePendingTransition(R.anim.hold_50, R.anim.hold_50);
            // Ends the process right after finish(), whether or not the install succeeded.
            System.exit(0);
        }
    }
    
}
