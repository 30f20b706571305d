package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs the app's tasks: on the main thread, on a background pool sized by PoolConfig, or one at a time. */
public final class TaskExecutor {

    /** Sizes of the background pool; set before its first use. */
    public interface PoolConfig {
        int getPoolSizeCore();

        int getPoolSizeMax();

        long getKeepAliveTime();

        TimeUnit getKeepAliveTimeUnit();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static PoolConfig poolConfig;
    private static ThreadPoolExecutor pool;
    private static ExecutorService serial;

    private TaskExecutor() {
    }

    public static synchronized void setPoolConfig(PoolConfig config) {
        poolConfig = config;
    }

    public static synchronized ThreadPoolExecutor getExecutor() {
        if (pool == null || pool.isShutdown()) {
            int core = poolConfig == null ? 2 : poolConfig.getPoolSizeCore();
            int max = poolConfig == null ? 8 : poolConfig.getPoolSizeMax();
            long keepAlive = poolConfig == null ? 5 : poolConfig.getKeepAliveTime();
            TimeUnit unit = poolConfig == null ? TimeUnit.SECONDS : poolConfig.getKeepAliveTimeUnit();
            // An unbounded queue never grows a pool past its core size: the core is max, and idle
            // threads time out down to none.
            pool = new ThreadPoolExecutor(max, max, keepAlive, unit, new LinkedBlockingQueue<Runnable>(),
                    new NamedThreadFactory2("TaskExecutor"));
            pool.allowCoreThreadTimeOut(true);
        }
        return pool;
    }

    /** Runs the task on the main thread, after what is running there now. */
    public static void executeOnMainThread(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void executeInBackground(Runnable task) {
        getExecutor().execute(task);
    }

    public static synchronized void executeSerial(Runnable task) {
        if (serial == null) {
            serial = Executors.newSingleThreadExecutor(new NamedThreadFactory2("TaskExecutor-serial"));
        }
        serial.execute(task);
    }

    public static synchronized void shutdown() {
        if (pool != null) {
            pool.shutdown();
        }
        if (serial != null) {
            serial.shutdown();
            serial = null;
        }
    }
}
