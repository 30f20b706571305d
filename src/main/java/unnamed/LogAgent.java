/*
 * Buffers log objects in named queues and hands them to LogSender on a background thread. Callers
 * register a LogQueue under a key, then enqueueLog adds items to its loggingQueue. Once a queue
 * holds more than its threshold, getQueues first merges entries saved in the local cache back in,
 * and a LogSender over all queues is posted to the agent's handler thread. Each queue keeps new
 * items in loggingQueue and the batch in flight in sendingQueue. The singleton is built at class
 * load and reads AppInfoHolder.provider then, so the provider must already be set.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class LogAgent {
    private static final LogAgent INSTANCE = new LogAgent();
    /**
     * Static and shared by every caller; being a ConcurrentHashMap lets registerQueue run without
     * the agent's lock.
     */
    private static Map<String, LogQueue<?>> queues = new ConcurrentHashMap();
    private LocalCache cache = new LocalCache(AppInfoHolder.provider.getContext(), "com_quaronia_generic_log");
    /**
     * Backed by one thread started in the constructor, so posted LogSender runs execute one at a
     * time in post order.
     */
    public final Handler handler;

    public static class LogQueue<T> {
        Queue<T> loggingQueue = new ConcurrentLinkedQueue();
        Queue<T> sendingQueue = new ConcurrentLinkedQueue();
        LogSerializer<T> sender;

        public LogQueue(LogSerializer<T> sender) {
            this.sender = sender;
        }

        public final boolean shouldFlush() {
            // Strictly greater: with the default threshold of 10, the eleventh waiting item
            // triggers a flush.
            return loggingQueue.size() > getFlushThreshold();
        }

        /**
         * Subclasses may override this to change how many items trigger a flush.
         */
        protected int getFlushThreshold() {
            return 10;
        }

        /**
         * Snapshots sendingQueue into a list and lets the serializer turn it into payload strings.
         * If serialization throws, the error is reported and an empty list is returned; the items
         * stay in sendingQueue.
         */
        public final List<String> serializeSending() {
            List<String> objects = new ArrayList();
            try {
                List<T> ls = new ArrayList();
                for (T entry : sendingQueue) {
                    ls.add(entry);
                }
                objects = sender.serialize(ls);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            return objects;
        }

        /**
         * Moves every in-flight item to the tail of loggingQueue, behind anything logged
         * meanwhile, so the next flush includes them again.
         */
        final void moveSendingToLogging() {
            DebugLog.log("GenericLogAgent", "sendingFailed");
            DebugLog.log("GenericLogAgent", "transferSendingQueueToLoggingQueue");
            try {
                while (!this.sendingQueue.isEmpty()) {
                    this.loggingQueue.offer(this.sendingQueue.poll());
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    static final class LocalCache {
        String name = "";
        private BufferPool buffer = new BufferPool(20480);
        Context context;

        public LocalCache(Context context, String name) {
            this.context = context;
            this.name = name;
        }

        Map<String, String> loadCache() {
            return LogUploader.loadLogMap(this.context, name, this.buffer);
        }
    }


    private LogAgent() {
        HandlerThread handlerThread = new HandlerThread("GenericLogAgent");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    public static LogAgent getInstance() {
        return INSTANCE;
    }

    /**
     * For each registered key that has a cached entry, deserializes the stored string into that
     * queue's loggingQueue, then blanks the key with an empty string and saves the map. A
     * deserialization failure is reported, but the key is still blanked. Cached keys without a
     * registered queue are left untouched.
     */
    private synchronized void recoverFromLocalCache() {
        Map<String, String> cacheData = this.cache.loadCache();
        for (Map.Entry<String, LogQueue<?>> entry : queues.entrySet()) {
            String key = (String) entry.getKey();
            LogQueue queue = (LogQueue) entry.getValue();
            if (cacheData.containsKey(key)) {
                String value = (String) cacheData.get(key);
                DebugLog.log("GenericLogAgent", "recoverFromLocalCache start " + value.length());
                try {
                    List objects = queue.sender.deserialize(value);
                    for (Object item : objects) {
                        queue.loggingQueue.offer(item);
                    }
                    DebugLog.log("GenericLogAgent", String.format("recoverFromLocalCache result str:%s midResult:%s loggingQueue:%s", Integer.valueOf(value.length()), Integer.valueOf(objects.size()), Integer.valueOf(queue.loggingQueue.size())));
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                LocalCache localCache = this.cache;
                // Reads the stored map afresh and changes only this key before saving it back.
                Map map = localCache.loadCache();
                map.put(key, "");
                LogUploader.saveLogMap(localCache.context, map, localCache.name);
            }
        }
    }

    /**
     * Restores cached entries before returning the live shared map, so the caller sees them as
     * queued.
     */
    public final synchronized Map<String, LogQueue<?>> getQueues() {
        recoverFromLocalCache();
        return queues;
    }

    /**
     * The first registration for a key wins; later calls with the same key are ignored.
     */
    public static void registerQueue(String str, LogQueue<?> queue) {
        if (!queues.containsKey(str)) {
            queues.put(str, queue);
        }
    }

    /**
     * Adds obj to the key's loggingQueue; past the flush threshold, posts one LogSender over all
     * queues, so a single full queue flushes every queue. An unknown key is logged only when debug
     * logging is enabled, and nothing is thrown to the caller.
     */
    public synchronized void enqueueLog(String str, Object obj, boolean z) {
        DebugLog.log("GenericLogAgent", "logInternal " + str + " " + obj.toString());
        try {
            if (queues.containsKey(str)) {
                LogQueue queue = (LogQueue) queues.get(str);
                queue.loggingQueue.offer(obj);
                if (queue.shouldFlush()) {
                    // The monitor is reentrant, so calling the synchronized getQueues while
                    // already holding the lock does not block.
                    Map queues = INSTANCE.getQueues();
                    INSTANCE.handler.post(new LogSender(AppInfoHolder.provider.getContext(), queues));
                }
            } else {
                throw new NullPointerException("No such queue for key: " + str);
            }
        } catch (Exception e) {
            if (AppLogger.isDebugEnabled()) {
                Log.v("GenericLogAgent", "JSONException", e);
            }
        }
    }
}
