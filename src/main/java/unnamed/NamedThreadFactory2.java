/*
 * Creates threads named with the given prefix, a dash and a counter starting at 0, e.g. "io-0",
 * "io-1". The atomic counter keeps names distinct when several threads call it at once.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
    private final AtomicInteger threadCounter = new AtomicInteger(0);
    private String namePrefix = "app-pool";

    @SuppressWarnings("WeakerAccess")
    public NamedThreadFactory2(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, namePrefix + '-' + threadCounter.getAndIncrement());
    }
}
