/*
 * Connects update events and app-wide broadcasts to a context. The constructor sets up the shared
 * AppState, a progress notifier and an UpdateChecker whose EventLogger turns update results into
 * broadcasts. It also registers a receiver for push and config actions and initialises the cache
 * loader; unregister removes that receiver. Update-available events go out as sticky broadcasts,
 * and the other broadcasts are plain.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteCallbackList;
import android.util.Log;

public final class UpdateController {
    public final RemoteCallbackList<WorkerServiceCallback> listeners = new RemoteCallbackList<>();
    public Context context;
    public UpdateChecker updateChecker;
    public ProgressNotifier downloader;
    public ControllerReceiver receiver;

    /**
     * Maps update results to broadcasts. Update and force-update are sticky, so a receiver
     * registered later still gets them; no-update is not. Progress and completion update the
     * download notification on the main thread.
     */
    private EventLogger updateListener = new EventLogger() {
        @Override
        public final void writeKeyValue(final String version, final String updateContent) {
            AppLogger.log(Log.DEBUG, "Controller", "onNewVersion " + version + " " + updateContent);
            Intent intent = new Intent("workerservice_update_available");
            UpdateController.this.sendBroadcast(intent, true);
        }

        @Override
        public final void flush() {
            Intent intent = new Intent("workerservice_force_update_available");
            UpdateController.this.sendBroadcast(intent, true);
        }

        @Override
        public final void close() {
            Intent intent = new Intent("workerservice_update_unavailable");
            UpdateController.this.sendBroadcast(intent, false);
        }

        @Override
        public final void writeWithLevel(final String apkPath, final int percentage) {
            TaskExecutor.executeOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    UpdateController.this.downloader.updateProgressNotification(apkPath, percentage);
                }
            });
        }

        @Override
        public final void write(String apkPath) {
            final String apkPath1 = apkPath;
            // Called by ApkDownloadListener on success; the notification is set to 100% one second
            // later.
            TaskExecutor.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    UpdateController.this.downloader.updateProgressNotification(apkPath1, 100);
                }
            }, 1000);
        }
    };

    public UpdateController(Context ctx) {
        AppLogger.log(Log.DEBUG, "Controller", "init");
        this.context = ctx;

        // The shared AppState takes this context and a new SafeIntentStarter built from the config
        // the singleton already holds.
        AppState appState = AppState.getInstance();
        appState.context = ctx;
        appState.intentStarter = new SafeIntentStarter(ctx, appState.intentStarterConfig);

        // The notifier uses the application context, while broadcasts and the receiver use ctx as
        // given.
        this.downloader = new ProgressNotifier(ctx.getApplicationContext(), null);
        this.updateChecker = new UpdateChecker(ctx, this.updateListener);
        // A failed registration is reported and construction continues, so the cache loader is
        // still initialised.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("pushreceiver_new_message");
            intentFilter.addAction("pushreceiver_new_follower");
            intentFilter.addAction("pushreceiver_user_info");
            intentFilter.addAction("workerservice_refresh_network_config");
            this.receiver = new ControllerReceiver((byte) 0);
            this.context.registerReceiver(this.receiver, intentFilter);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        NiceCacheLoader.getInstance().init(ctx);
    }

    public final void unregister() {
        try {
            // Errors, such as unregistering a receiver that was never registered, are reported
            // rather than thrown.
            this.context.unregisterReceiver(this.receiver);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * sendStickyBroadcast keeps the last intent for receivers registered later; in this code, only
     * the update-available events pass true.
     */
    public void sendBroadcast(Intent intent, boolean sticky) {
        AppLogger.log(Log.DEBUG, "Controller", "sendBroadcast " + intent.getAction());
        if (sticky) {
            this.context.sendStickyBroadcast(intent);
        } else {
            this.context.sendBroadcast(intent);
        }
    }

    public void sendBroadcastAction(String action) {
        Intent intent = new Intent(action);
        sendBroadcast(intent, false);
    }

    static final class ControllerReceiver extends BroadcastReceiver {

        private ControllerReceiver() {
        }

        ControllerReceiver(byte b) {
            this();
        }

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            AppLogger.log(Log.DEBUG, "Controller", "onReceive " + intent.getAction());
            try {
                // Each handled action removes its own sticky copy so it is not redelivered to
                // later receivers. The config refresh also reinitialises AppConfigManager in the
                // background. A null action throws in the switch and is reported.
                switch (intent.getAction()) {
                    case "pushreceiver_new_message":
                        context.removeStickyBroadcast(intent);
                        break;
                    case "pushreceiver_new_follower":
                        context.removeStickyBroadcast(intent);
                        break;
                    case "pushreceiver_user_info":
                        context.removeStickyBroadcast(intent);
                        break;
                    case "workerservice_refresh_network_config":
                        context.removeStickyBroadcast(intent);
                        TaskExecutor.executeInBackground(new Runnable() {
                            @Override
                            public final void run() {
                                AppConfigManager.init(context);
                            }
                        });
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }
}
