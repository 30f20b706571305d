/*
 * Creates threads named with the given prefix and a running counter, such as prefix-0 and
 * prefix-1. Each task is wrapped so it first sets the Android thread priority stored in the
 * factory. The AtomicInteger keeps names distinct when threads are created concurrently.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * スレッドのユーティリティクラス
 * Thread Safe Class Implementation.
 */
public final class NamedThreadFactory implements ThreadFactory {

    private String namePrefix = "worker-pool";
    private final AtomicInteger threadCount = new AtomicInteger(0);
    private final int priority;

    /**
     * 名前付きのスレッドを作るThreadFactory
     *
     * @param namePrefix スレッドのnamePrefix
     * @param priority   未使用（優先度は常に10）
     */
    public NamedThreadFactory(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = 10;
    }

    @Override
    public final Thread newThread(final Runnable r) {
        Runnable r2 = new Runnable() {
            @Override
            public final void run() {
                try {
                    // The priority is set inside the new thread because Process.setThreadPriority
                    // acts on the calling thread. A failure is ignored and the task still runs.
                    android.os.Process.setThreadPriority(priority);
                } catch (Throwable t) {
                }
                r.run();
            }
        };

        return new Thread(r2, namePrefix + "-" + threadCount.getAndIncrement());
    }
}
