/*
 * Long-running service exposing an AIDL binder through which other components register status
 * callbacks, turn avatar, nickname, login and logout calls into broadcasts, and drive update
 * checks and APK downloads. An UpdateController built in onCreate holds the shared state: the
 * callback list, the notification provider in downloader, and the UpdateChecker whose isChecking
 * and isDownloading flags stop a second check or download from starting while one is running.
 * onCreate must run before any binder call, since every binder method except getStatus
 * dereferences controller. onStartCommand reads a startup flag from shared preferences and posts a
 * StartupTask, and onDestroy unregisters the controller and broadcasts the destruction.
 */
package com.quaronia.gokudeli.base.services;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.data.enumerable.User;

import org.json.JSONObject;

import unnamed.AsyncHttpClient;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.ErrorReporter;
import unnamed.FileDownloader;
import unnamed.FileUtils;
import unnamed.LoginSuccessCallback;
import unnamed.Logger;
import unnamed.NotificationCancelRunnable;
import unnamed.ProgressNotifier;
import unnamed.RegisterCallback;
import unnamed.StartupTask;
import unnamed.StorageUtils;
import unnamed.TaskExecutor;
import unnamed.UpdateCheckListener;
import unnamed.UpdateChecker;
import unnamed.UpdateController;
import unnamed.ApkDownloadListener;
import unnamed.UserManager;
import unnamed.WorkerService2;
import unnamed.WorkerServiceCallback;

public class WorkerService extends Service {
    /**
     * Assigned once in onCreate and null before that.
     */
    private UpdateController controller;

    private final WorkerService2.WorkerServiceStub binder = new WorkerService2.WorkerServiceStub() {

        @Override
        public int getStatus() {
            // The status a client sees is the host process id, not a state code.
            return android.os.Process.myPid();
        }

        @Override
        public void addCallback(WorkerServiceCallback cb) throws RemoteException {
            if (cb != null) {
                try {
                    AppLogger.log(Log.DEBUG, "AIDL service", "registerCallBack registering");
                    // The callback is registered first; the begin/finish pair then brackets the
                    // immediate onWorkerStatus call, with finishBroadcast in finally so a failing
                    // client still closes the broadcast before the exception is reported.
                    controller.listeners.register(cb);
                    controller.listeners.beginBroadcast();
                    try {
                        cb.onWorkerStatus(android.os.Process.myPid());
                    } finally {
                        controller.listeners.finishBroadcast();
                    }
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }

        @Override
        public void removeCallback(WorkerServiceCallback cb) {
            if (cb != null) {
                try {
                    controller.listeners.unregister(cb);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }

        @Override
        public void setAvatar(Uri uri) {
            Intent intent = new Intent("workerservice_change_avatar");
            intent.putExtra("uri", uri);
            controller.sendBroadcast(intent, true);
        }

        @Override
        public void setNickname(String wid) {
            // Receivers see this call as the workerservice_bind_weibo_suc action, with the passed
            // string in the wid extra.
            Intent intent = new Intent("workerservice_bind_weibo_suc");
            intent.putExtra("wid", wid);
            controller.sendBroadcast(intent, true);
        }

        @Override
        public void logout() {
            // The user id is read before clearSession so the logout broadcast can still carry the
            // id of the user who left.
            long uid = Me.getCurrent().userId;
            UserManager.Holder.getInstance().clearSession();
            Intent intent = new Intent("workerservice_logout");
            intent.putExtra("uid", uid);
            controller.sendBroadcast(intent, true);
            ProgressNotifier notificationProvider = controller.downloader;
            // suppressed is set before the cancel is queued on the main thread, while the badge
            // count is reset at once on the calling thread through the provider's stored context.
            notificationProvider.suppressed = true;
            Logger.debug("NotificationDataPrvdr", "clearAllNotification");
            TaskExecutor.executeOnMainThread(new NotificationCancelRunnable(notificationProvider));
            AppUtils.setBadgeCount(notificationProvider.contextRef.get(), 0);
        }

        @Override
        public void login(User user, String pushId) {
            // A null user or a user id of 0 only broadcasts the login-failed action; otherwise
            // UserManager performs the login and reports through LoginSuccessCallback.
            if (user != null && user.userId != 0L) {
                AppLogger.log(Log.DEBUG, "Controller", "login " + user.userId);
                UserManager.Holder.getInstance().login(user, pushId, new LoginSuccessCallback(controller, user));
            } else {
                controller.sendBroadcastAction("workerservice_login_failed");
            }
        }

        @Override
        public void register(User user, String pushId) {
            // Same check and the same UserManager login call as login; only the callback differs,
            // RegisterCallback in place of LoginSuccessCallback.
            if (user != null && user.userId != 0L) {
                AppLogger.log(Log.DEBUG, "Controller", "login " + user.userId);
                UserManager.Holder.getInstance().login(user, pushId, new RegisterCallback(controller));
            } else {
                controller.sendBroadcastAction("workerservice_login_failed");
            }
        }

        @Override
        public void sync() {
            UpdateChecker updateChecker = controller.updateChecker;
            // The only path below that leaves isDownloading true is the one that starts the
            // background download; every other path resets it to false.
            if (updateChecker.isDownloading) {
                Logger.debug("UpdatesDataPrvdr", "isDownloading");
            } else {
                updateChecker.isDownloading = true;
                // Example: with latestVersion "2.1" the finished file is <apk dir>/nice-2.1.apk,
                // while bytes are written to the fixed nice-temp.apk; ApkDownloadListener receives
                // both paths.
                String apkPath = String.format("%s/nice-%s.apk", StorageUtils.getDir("apk").getAbsolutePath(), updateChecker.latestVersion);
                String tempPath = String.format("%s/nice-temp.apk", StorageUtils.getDir("apk").getAbsolutePath());
                Logger.verbose("UpdatesDataPrvdr", "path " + apkPath);
                // A file already present for this version is installed directly, with no new
                // download.
                if (FileUtils.exists(apkPath)) {
                    UpdateChecker.installApk(updateChecker.context, apkPath);
                    updateChecker.isDownloading = false;
                } else {
                    // A leftover temp file from an earlier attempt is removed before the new
                    // download writes to the same path.
                    FileUtils.delete(tempPath);
                    FileDownloader downloader = new FileDownloader(updateChecker.storeAddress, tempPath);
                    downloader.listener = new ApkDownloadListener(updateChecker, apkPath, tempPath);
                    Logger.debug("UpdatesDataPrvdr", "download");
                    // An empty store address or path downloads nothing and clears the flag, so a
                    // later sync can try again.
                    if (!TextUtils.isEmpty(downloader.url) && !TextUtils.isEmpty(downloader.path)) {
                        // The progress notification at 0 is queued on the main thread before the
                        // download task is queued in the background.
                        TaskExecutor.executeOnMainThread(downloader.new ProgressNotifier(0));
                        TaskExecutor.executeInBackground(downloader.downloadTask);
                    } else {
                        updateChecker.isDownloading = false;
                    }
                }
            }
        }

        @Override
        public String getLatestVersion() {
            return controller.updateChecker.latestVersion;
        }

        @Override
        public String getUpdateContent() {
            return controller.updateChecker.updateContent;
        }

        @Override
        public void setNotifyEnabled(boolean val) {
            UpdateChecker updateChecker = controller.updateChecker;
            Logger.debug("UpdatesDataPrvdr", "check2");
            // A check starts only when none is running, and then when val is false or any of
            // latestVersion, storeAddress or updateContent is still empty; with val true and all
            // three known, no request is sent.
            if (!updateChecker.isChecking && (!val || TextUtils.isEmpty(updateChecker.latestVersion)
                    || TextUtils.isEmpty(updateChecker.storeAddress) || TextUtils.isEmpty(updateChecker.updateContent))) {
                String versionName = AppUtils.getAppVersionName(updateChecker.context);
                JSONObject params = new JSONObject();
                try {
                    params.put("ver", versionName);
                    params.put("os", "android");
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                // isChecking is set just before the request goes out; UpdateCheckListener receives
                // the checker and val.
                updateChecker.isChecking = true;
                AsyncHttpClient.loadWithParams("common/getlatestversion", params, new UpdateCheckListener(updateChecker, val)).load();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        controller = new UpdateController(this);
        startForeground(0, new Notification());
    }

    /**
     * Queues a StartupTask on the main thread with the given result code, which onStartCommand
     * passes as 0 or 1.
     */
    private void postStartupTask(int result) {
        TaskExecutor.executeOnMainThread(new StartupTask(this, result));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("WorkerService", "MainService onStartCommand() called");

        // MODE_MULTI_PROCESS lets this read see a value written by another process; a missing key
        // defaults to 1, which counts as a clean start.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("serviceStart", Context.MODE_MULTI_PROCESS);
        int result = prefs.getInt("normalStart", 1);

        // Example: a stored normalStart of 0 posts StartupTask with 1 and stops the service; any
        // other value, including the default 1, posts it with 0 and keeps the service running.
        if (result == 0) {
            Logger.verbose("WorkerService", "State is not that clean");
            postStartupTask(1);

            try {
                stopSelf();
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        } else {
            Logger.verbose("WorkerService", "State is really clean");
            postStartupTask(0);
        }

        // START_STICKY asks the system to recreate the service after its process is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.verbose("WorkerService", "onBind");
        return binder;
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onDestroy() {
        try {
            // Unregistering comes before the destroy broadcast; if it throws, the broadcast is
            // skipped, the exception is reported, and super.onDestroy still runs.
            controller.unregister();
            sendBroadcast(new Intent("com.quaronia.main.destroy"));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        super.onDestroy();
    }
}
