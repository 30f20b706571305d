/*
 * Process-wide holder of in-progress network performance records, keyed by string, with a LogInfo
 * pool that ImageCDNLogAgent's serializer returns finished records to and an optional listener.
 * LogInfo is the record: its @JsonField members go to JSON, while key, tag, enabled and finished
 * stay local. LogInfoFactory resets a record each time it is activated from the pool.
 * NotifyListenerTask passes the pending record for one key to the listener once the record has an
 * IP.
 */
package com.quaronia.common.analytics.extensions.cdn;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ErrorReporter;
import unnamed.ObjectFactory;
import unnamed.ObjectPool;

public final class NetworkPerfLogActor {

    private static NetworkPerfLogActor instance;
    /**
     * ConcurrentHashMap rejects null keys and values, so lookups with a null key throw.
     */
    public volatile Map<String, LogInfo> pendingLogs = new ConcurrentHashMap<>(8, 0.9f, 1);


    /**
     * Null until assigned from outside. ImageCDNLogAgent calls returnObject on it, so it must be
     * set before pending records are released.
     */
    public ObjectPool<LogInfo> logInfoPool = null;


    private NetworkPerfLogActor() {

    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static NetworkPerfLogActor getInstance() {
        if (instance == null)
            instance = new NetworkPerfLogActor();
        return instance;
    }

    /**
     * Returns null when the key is not pending. The key must be non-null.
     */
    public final LogInfo getLogInfo(String key) {

        if (pendingLogs.containsKey(key)) {
            return pendingLogs.get(key);
        }

        return null;
    }

    public LogJsonListener listener;

    public interface LogJsonListener {
        void onLogJson(LogInfo json);
    }

    @JsonObject
    public static class LogInfo {
        @JsonField(name = "url")
        public String url;
        @JsonField(name = "domain")
        public String domain;
        /**
         * Not serialized. ImageCDNLogAgent uses it to find and release the matching pending
         * record.
         */
        public String key;
        public String tag;
        public boolean enabled = true;
        public boolean finished = false;
        @JsonField(name = "size")
        public long responseSize;
        @JsonField(name = "status")
        public int status;
        @JsonField(name = "begin")
        public long beginTime;
        @JsonField(name = "connect")
        public long connectTime;
        @JsonField(name = "end")
        public long endTime;
        @JsonField(name = "ip")
        public String ip;
        /**
         * Starts as "" rather than null, so serialize writes it unless it is set to null.
         */
        @JsonField(name = "error")
        public String error = "";
        @JsonField(name = "act")
        public String act = "";
        @JsonField(name = "uid")
        public long uid;
        @JsonField(name = "request_type")
        public String requestType;
        @JsonField(name = "first_get_data")
        public long firstGetDataTime;
        @JsonField(name = "first_play")
        public long firstPlayTime;
        @JsonField(name = "path")
        public String path;
        @JsonField(name = "success")
        public boolean success;
        @JsonField(name = "dns_type")
        public String dnsType;
    }

    public static final class LogInfoFactory implements ObjectFactory {

        @Override
        public Object makeObject() {
            return new LogInfo();
        }

        @Override
        public void destroyObject(Object obj) {
        }

        /**
         * Resets every field so a reused record keeps nothing from its last use. url, domain and
         * requestType become "", whereas a new LogInfo starts with them null.
         */
        @Override
        public Object activateObject(Object obj) {
            LogInfo logInfo = (LogInfo) obj;
            logInfo.finished = false;
            logInfo.url = "";
            logInfo.domain = "";
            logInfo.key = null;
            logInfo.tag = null;
            logInfo.enabled = true;
            logInfo.finished = false;
            logInfo.responseSize = 0L;
            logInfo.status = 0;
            logInfo.beginTime = 0L;
            logInfo.connectTime = 0L;
            logInfo.endTime = 0L;
            logInfo.ip = null;
            logInfo.error = "";
            logInfo.act = "";
            logInfo.uid = 0L;
            logInfo.requestType = "";
            logInfo.firstGetDataTime = 0L;
            logInfo.firstPlayTime = 0L;
            logInfo.path = null;
            logInfo.success = false;
            logInfo.dnsType = null;
            return logInfo;
        }

        @Override
        public Object passivateObject(Object obj) {
            // Returned unchanged, since clearing happens on activation.
            return (LogInfo) obj;
        }
    }

    public static final class NotifyListenerTask implements Runnable {
        final NetworkPerfLogActor actor;
        final String key;

        public NotifyListenerTask(NetworkPerfLogActor networkPerfLogActor, String str) {
            this.actor = networkPerfLogActor;
            this.key = str;
        }

        @Override
        public void run() {
            // Does nothing when the key is no longer pending or the record has no IP yet.
            LogInfo logInfo = this.actor.getLogInfo(this.key);
            if (logInfo != null && !TextUtils.isEmpty(logInfo.ip)) {
                // Any exception from the listener, including the one from a null listener, is
                // reported instead of thrown.
                try {
                    this.actor.listener.onLogJson(logInfo);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }
    }
}
