/*
 * Whatever broadcast arrives, the start of WorkerService is posted to the main thread through
 * TaskExecutor, and an exception from starting it is logged through AppLogger instead of escaping
 * the receiver.
 */
package com.quaronia.gokudeli.base.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaronia.gokudeli.base.services.WorkerService;

import unnamed.AppLogger;
import unnamed.TaskExecutor;

/**
 * Receives the boot broadcast and starts the WorkerService service.
 *
 */
public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive( final Context context, Intent intent ) {
        // The intent's action is never checked, so any broadcast routed to this receiver starts
        // the service.
        TaskExecutor.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent serviceIntent = new Intent(context, WorkerService.class);
                    context.startService(serviceIntent);
                } catch(Exception e) {
                    AppLogger.logException(e);
                }
            }
        });
    }

}
