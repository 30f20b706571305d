package unnamed;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

/**
 * Posted by WorkerService.onStartCommand with 0 after a clean start, 1 after an unclean one. A
 * clean start asks the server for the latest version through the service's binder and, when a
 * newer one is announced, downloads it (sync); an unclean one does nothing.
 */
public final class StartupTask implements Runnable {
    final Service service;
    final int state;

    public StartupTask(Service service, int state) {
        this.service = service;
        this.state = state;
    }

    @Override
    public void run() {
        if (state != 0) {
            return;
        }
        final WorkerService2 api = (WorkerService2) service.onBind(null);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A sticky answer left from an earlier check is not this check's answer.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                service.unregisterReceiver(this);
                try {
                    if ("workerservice_update_available".equals(intent.getAction()) && !TextUtils.isEmpty(api.getLatestVersion())) {
                        api.sync();
                    }
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        };
        IntentFilter filter = new IntentFilter("workerservice_update_available");
        filter.addAction("workerservice_update_unavailable");
        if (Build.VERSION.SDK_INT >= 33) {
            service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            service.registerReceiver(receiver, filter);
        }
        try {
            api.setNotifyEnabled(false);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
