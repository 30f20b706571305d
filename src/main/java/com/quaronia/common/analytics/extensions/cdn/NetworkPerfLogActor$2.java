package com.quaronia.common.analytics.extensions.cdn;

import android.text.TextUtils;

import unnamed.ErrorReporter;

/**
 * Passes the pending entry for key to the listener, but only when it exists and has a non-empty
 * ip.
 */
public final class NetworkPerfLogActor$2 implements Runnable {
    final NetworkPerfLogActor actor;
    final String key;

    public NetworkPerfLogActor$2(NetworkPerfLogActor networkPerfLogActor, String str) {
        this.actor = networkPerfLogActor;
        this.key = str;
    }

    @Override
    public void run() {
        NetworkPerfLogActor.LogInfo logInfo = this.actor.getLogInfo(this.key);
        if (logInfo != null && !TextUtils.isEmpty(logInfo.ip)) {
            try {
                // Any exception from the listener, including one from a missing listener, is
                // reported and not rethrown.
                this.actor.listener.onLogJson(logInfo);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }
}
