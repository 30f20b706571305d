/*
 * Installs a downloaded update when a broadcast reports it complete. The percent and path extras
 * are read, and UpdateChecker.installApk runs only when percent is 100 and the path resolves
 * inside the app's apk storage directory. Any throwable, including I/O errors while resolving
 * paths, is reported instead of propagated.
 */
package com.quaronia.gokudeli.base.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;

import unnamed.ErrorReporter;
import unnamed.Logger;
import unnamed.StorageUtils;
import unnamed.UpdateChecker;

public class UpdateApkClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            int percent = intent.getIntExtra("percent", 0);
            String path = intent.getStringExtra("path");

            Logger.verbose("UpdateApkClickReceiver", "onReceive " + path + " " + percent);

            if (percent == 100 && isInApkDir(path)) {
                UpdateChecker.installApk(context, path);
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    private static boolean isInApkDir(String path) throws IOException {
        if (path == null) {
            return false;
        }
        // Canonical paths resolve ".." and symlinks, and the trailing separator keeps a sibling
        // such as ".../apk2/x.apk" from matching the base ".../apk".
        String base = StorageUtils.getDir("apk").getCanonicalPath() + File.separator;
        return new File(path).getCanonicalPath().startsWith(base);
    }
}
