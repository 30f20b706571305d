/*
 * Turns LogEntry messages posted to a Handler into LogPojo records and passes them to
 * MobclickAgent. handleMessage runs on the thread of the Looper given to the constructor. It
 * copies the entry's name, page, version and params into a new LogPojo and stamps it with the
 * current session id and the time of handling. It then chooses the delayed or the immediate send
 * according to the entry's valid flag. Any exception is reported through ErrorReporter instead of
 * propagating out of the handler.
 */
package com.quaronia.common.analytics.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.ErrorReporter;
import unnamed.LogEntry;

public final class NiceLogWriter extends Handler {
    private final Looper looper;

    public NiceLogWriter(Looper looper) {
        super(looper);
        this.looper = looper;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            // Messages whose obj is missing or of another type are dropped without a report.
            if ((message.obj != null) && ((message.obj instanceof LogEntry))) {
                LogEntry logEntry = (LogEntry) message.obj;
                LogPojo logPojo = new LogPojo();
                try {
                    Map<String, String> params = new HashMap<>();
                    if (logEntry.params != null) {
                        for (Map.Entry<String, String> entry : logEntry.params.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            // Null parameter values become empty strings, so the attr map built
                            // here holds no null values.
                            if (value == null) {
                                value = "";
                            }
                            params.put(key, value);
                        }
                    }
                    logPojo.logType = logEntry.version;
                    logPojo.action = logEntry.eventName;
                    logPojo.sessionId = MobclickAgent.getInstance().getSessionId();
                    // The time is taken when the message is handled, not when it was posted, so
                    // any delay in the queue shifts the recorded time.
                    logPojo.timestamp = System.currentTimeMillis();
                    logPojo.source = logEntry.pageName;
                    logPojo.topicId = logEntry.pageId;
                    logPojo.attributes = params;
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                if (logEntry.valid) {
                    MobclickAgent.onActionDelayEvent(logPojo);
                } else {
                    MobclickAgent.onActionEvent(logPojo);
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Each field carries a short JSON key, which the companion mapper reads and writes.
     * handleMessage never sets logExtras, so it stays null and is left out of the JSON.
     */
    @JsonObject
    public static class LogPojo {
        @JsonField(name = "lt")
        public int logType;
        @JsonField(name = "act")
        public String action;
        @JsonField(name = "log")
        public Map<String, String> logExtras;
        @JsonField(name = "seid")
        public String sessionId;
        @JsonField(name = "ts")
        public long timestamp;
        @JsonField(name = "src")
        public String source;
        @JsonField(name = "tpid")
        public String topicId;
        @JsonField(name = "attr")
        public Map<String, String> attributes;
    }
}
