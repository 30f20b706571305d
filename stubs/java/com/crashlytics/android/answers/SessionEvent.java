// Stand-in for Answers' SessionEvent (Fabric and Crashlytics are not served): one lifecycle event of a
// session, built by its Builder.
package com.crashlytics.android.answers;

import java.util.Collections;
import java.util.Map;

/**
 * A session event record; the Builder stamps the time when it is constructed, not at build, and
 * details default to an empty map.
 */
public class SessionEvent {
    public final SessionEventMetadata sessionEventMetadata;
    public final long timestamp;
    public final Type type;
    public final Map<String, String> details;

    SessionEvent(SessionEventMetadata sessionEventMetadata, long timestamp, Type type, Map<String, String> details) {
        this.sessionEventMetadata = sessionEventMetadata;
        this.timestamp = timestamp;
        this.type = type;
        this.details = details;
    }

    public enum Type {
        START, RESUME, PAUSE, STOP
    }

    public static class Builder {
        final Type type;
        final long timestamp = System.currentTimeMillis();
        public Map<String, String> details = Collections.emptyMap();

        public Builder(Type type) {
            this.type = type;
        }

        public SessionEvent build(SessionEventMetadata sessionEventMetadata) {
            return new SessionEvent(sessionEventMetadata, timestamp, type, details);
        }
    }
}
