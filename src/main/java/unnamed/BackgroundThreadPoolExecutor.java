package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A pool whose tasks wait in an unbounded queue, so none is rejected.
 */
public class BackgroundThreadPoolExecutor extends ThreadPoolExecutor {
    public BackgroundThreadPoolExecutor(int core, int max, long keepAlive, TimeUnit unit, ThreadFactory threadFactory) {
        super(core, max, keepAlive, unit, new LinkedBlockingQueue<Runnable>(), threadFactory);
    }
}
