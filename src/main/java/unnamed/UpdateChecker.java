/*
 * Holds the state of an app update check and download, and turns it into events on an EventLogger.
 * UpdateCheckListener fills latestVersion, storeAddress and updateContent. handleUpdateCheck then
 * compares latestVersion with the installed version name and emits a forced-update, update or
 * no-update event. installApk opens the system installer for a downloaded APK and shows an error
 * dialog if that fails.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quaronia.gokudeli.R;

import java.io.File;

public final class UpdateChecker {
    public Context context;
    /**
     * Cleared by UpdateCheckListener and ApkDownloadListener when their work ends; setting them is
     * up to the callers.
     */
    public boolean isChecking = false;
    public boolean isDownloading = false;
    public String latestVersion;
    public String storeAddress;
    public String updateContent;
    EventLogger listener;

    public UpdateChecker(Context context, EventLogger listeners) {
        this.context = context;
        this.listener = listeners;
        // Empty strings rather than null, so handleUpdateCheck can call isEmpty before any reply
        // has arrived.
        this.latestVersion = "";
        this.storeAddress = "";
        this.updateContent = "";
        this.isChecking = false;
    }

    public static void handleUpdateCheck(UpdateChecker checker, boolean onlyCheckForce) {
        Logger.debug("UpdatesDataPrvdr", "checkBufferData " + checker.latestVersion + " " + AppUtils.getAppVersionName(checker.context));
        // Example: latest "2.10" against installed "2.9" counts as newer. An empty latestVersion,
        // or one equal to the installed version, goes straight to close.
        if (!checker.latestVersion.isEmpty() && isNewer(checker.latestVersion, AppUtils.getAppVersionName(checker.context))) {
            Logger.debug("UpdatesDataPrvdr", "onNewVersion " + checker.latestVersion);
            // onlyCheckForce selects flush, which UpdateController turns into a force-update
            // broadcast, instead of writeKeyValue with the version and notes.
            if (onlyCheckForce) {
                checker.listener.flush();
            } else {
                checker.listener.writeKeyValue(checker.latestVersion, checker.updateContent);
            }
        } else {
            checker.listener.close();
        }
    }

    /**
     * True when latest is a higher dotted version than current, compared part by part as numbers
     * ("1.10" is above "1.9", "1.2.1" above "1.2"); a part that is no number compares as text.
     */
    public static boolean isNewer(String latest, String current) {
        // A null current version is treated as empty, so each of its parts counts as "0".
        String[] a = latest.trim().split("\\."), b = (current == null ? "" : current.trim()).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing or empty parts count as "0", so "1.2" equals "1.2.0" and is not newer.
            String x = i < a.length && !a[i].isEmpty() ? a[i] : "0", y = i < b.length && !b[i].isEmpty() ? b[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                // Falls back to text order when either part is not a number; for example, "2b"
                // ranks above "2a".
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c > 0;
            }
        }
        return false;
    }

    public static void installApk(final Context context, final String apkPath) {
        // If the file is missing, the method returns without a dialog.
        if (FileUtils.exists(apkPath)) {
            try {
                // apkPath may be a plain path or a file URI; getPath gives the file path in both
                // cases.
                Uri uri = Uri.parse(apkPath);
                File apkFile = new File(uri.getPath());
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(268435456);
                intent.addFlags(1);
                // From Nougat on, the file URI is converted to a content URI through FileUriUtils,
                // because handing file URIs to other apps fails from that version.
                if (AppUtils.hasNougat()) {
                    Uri local2content = FileUriUtils.toContentUri(context, Uri.fromFile(apkFile));
                    intent.setDataAndType(local2content, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                context.startActivity(intent);
            } catch (Throwable e1) {
                ErrorReporter.report(e1);
                AppLogger.logException(e1);
                try {
                    DialogHelper.Builder builder = DialogHelper.createBuilder(context);
                    builder.message = context.getString(R.string.unknow_error);
                    builder.cancelable = false;
                    builder.canceledOnTouchOutside = false;
                    builder.positiveText = context.getString(R.string.ok);
                    builder.positiveListener = new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                        }
                    };
                    builder.show();
                } catch (Throwable th) {
                    ErrorReporter.report(th);
                }
            }
        }
    }
}
