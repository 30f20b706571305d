/*
 * Keeps a static ObjectPool of reusable String maps whose factory empties a map when it is
 * destroyed or passivated. It also holds the LocalPojo wrapper that gives a list of such maps the
 * JSON shape {"logs":[...]}.
 */
package com.quaronia.common.analytics.extensions.ad;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Logger;
import unnamed.ObjectFactory;
import unnamed.ObjectPool;

public final class AdLogAgent {

    private static ObjectPool<Map<String, String>> logPool = new ObjectPool<>(new ObjectFactory() {
        @Override
        public Object makeObject() {
            return new HashMap<>();
        }

        @Override
        public void destroyObject(Object obj) {
            ((Map<String, String>) obj).clear();
        }

        @Override
        public Object activateObject(Object obj) {
            // Activation hands the map back as it is. Clearing happens on passivation.
            return (Map<String, String>) obj;
        }

        @Override
        public Object passivateObject(Object obj) {
            Map<String, String> log = (Map<String, String>) obj;
            // Logs at error level on each passivation.
            Logger.error("AdLogAgent", "passivateObject");
            log.clear();
            return log;
        }
    }, 5, 0);

    @JsonObject
    public static class LocalPojo {
        @JsonField(name = "logs")
        public List<Map<String, String>> logs;
    }
}
