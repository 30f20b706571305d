/*
 * Resolves a domain to an IP through a static in-memory cache, sharing one background lookup among
 * concurrent callers for the same domain. On a miss, resolve registers a CountDownLatch for the
 * domain, submits a ResolveRunnable to the static executor, and blocks on the latch. The runnable
 * asks NetworkUtils for the address, stores it in ipCache and counts the latch down. A
 * ResolveTimeoutTask armed by the runnable counts the same latch down after 1000 ms, so a slow or
 * failed lookup still releases the waiters, who then get an empty ip.
 */
package unnamed;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.quaronia.common.network.dns.DNSRecord;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okio.AsyncTimeout;

public class DnsResolver {

    /**
     * Written only by ResolveRunnable, and nothing here removes entries, so a resolved domain
     * keeps being served from memory.
     */
    private volatile static Map<String, String> ipCache = new ConcurrentHashMap<>(8, 0.9f, 1);

    public static volatile DnsResolver instance;

    public static DnsResolver getInstance() {
        if (instance == null) {
            synchronized (DnsResolver.class) {
                if (instance == null) {
                    instance = new DnsResolver();
                }
            }
        }
        return instance;
    }

    private DnsResolver() {
    }

    /**
     * Returns an empty string rather than null for an unknown domain, which is what resolve tests
     * with TextUtils.isEmpty.
     */
    private static String getCachedIp(String domain) {
        if(!ipCache.containsKey(domain)){
            return "";
        }
        return ipCache.get(domain);
    }

    public static void warmUp() {
    }

    public static void release() {
    }

    /**
     * Maps each domain to the latch of its lookup in flight; entries are created under
     * synchronized (latches) and removed by the waiter after the wait.
     */
    private volatile Map<String, CountDownLatch> latches = new ConcurrentHashMap<>();

    private static final Executor executor  = new BackgroundThreadPoolExecutor(0,
            2,
            10L,
            TimeUnit.SECONDS,
            new NamedThreadFactory2("nice-dns-background"));

    /**
     * Blocks the calling thread until the lookup finishes or times out. It always returns a
     * record, whose ip is either the cached address or empty when the lookup failed, timed out or
     * threw, including an interrupted await.
     */
    @WorkerThread
    public final DNSRecord resolve(String domain, boolean resolveFail) {

        long startTime = System.currentTimeMillis();
        DNSRecord dnsRecord = new DNSRecord(0);
        dnsRecord.ip = "";
        dnsRecord.domain = domain;

        try {
            dnsRecord.ip = getCachedIp(domain);


            if (TextUtils.isEmpty(dnsRecord.ip)) {

                CountDownLatch latch;
                boolean created = false;

                // Check-and-create under one lock, so concurrent misses for the same domain agree
                // on a single latch and only the creator starts a lookup.
                synchronized (latches) {
                    latch = latches.get(domain);
                    if (latch == null) {
                        latch = new CountDownLatch(1);
                        latches.put(domain, latch);
                        created = true;
                    }
                }

                if (created) {
                    // The 1000 is the timeout in milliseconds after which ResolveTimeoutTask
                    // releases the waiters.
                    executor.execute(new ResolveRunnable(domain, latch, 1000));
                }


                //这里是阻塞等待，所以要注意别在UI线程暴露出来
                if (latch != null) {
                    latch.await();
                }

                // Re-read the cache, which holds the ip only if ResolveRunnable finished before
                // the timeout released the latch.
                dnsRecord.ip = getCachedIp(domain);
                // Dropping the latch lets the next miss start a new lookup; otherwise it would
                // find a latch already at zero and return at once with nothing.
                latches.remove(domain);
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }

        return dnsRecord;
    }

    /**
     * Watchdog for one lookup: after enter(), okio's AsyncTimeout calls timedOut on its own thread
     * if exit() isn't called within the deadline, and that releases the callers waiting in
     * resolve.
     */
    static final class ResolveTimeoutTask extends AsyncTimeout {

        private String domain;
        private volatile CountDownLatch latch;
        private long startTime; //任务原始开始时间

        public ResolveTimeoutTask(String domain, int time, CountDownLatch latch) {
            this.domain = domain;
            this.latch = latch;
            this.startTime = System.currentTimeMillis();
            // Only sets the deadline; the countdown starts when ResolveRunnable calls enter().
            timeout((long) time, TimeUnit.MILLISECONDS);
        }

        @Override
        protected final void timedOut() {
            Logger.error("DNSLocalManager", "timeout " + this.domain
                    + " " + java.util.concurrent.TimeUnit.NANOSECONDS.toMillis(this.timeoutNanos()));
            AppLogger.logException(new Exception("DNS resolve timeout " + this.domain + " time:" + java.util.concurrent.TimeUnit.NANOSECONDS.toMillis(this.timeoutNanos())));

            if (this.latch != null) {
                this.latch.countDown();
            }
        }
    }

    static final class ResolveRunnable implements Runnable {

        private String domain;
        private volatile CountDownLatch latch;
        private ResolveTimeoutTask timeoutTask;

        public ResolveRunnable(String domain, CountDownLatch latch, int timeout) {
            this.domain = domain;
            this.latch = latch;
            this.timeoutTask = new ResolveTimeoutTask(domain, timeout, latch);
        }

        @Override
        public final void run() {

            String ip = null;

            try {
                // Arm the watchdog before the blocking lookup, so a hung resolution is cut off at
                // the timeout.
                this.timeoutTask.enter();

                long startTime = System.currentTimeMillis();

                ip = NetworkUtils.resolveHostAddress(this.domain);

            } catch (Throwable t) {
                ErrorReporter.report(t);
                AppLogger.logException(t);
            } finally {
                if (this.latch != null) {

                    // A count above zero means the timeout hasn't fired yet. A late answer, for
                    // example one arriving after 1200 ms with a 1000 ms timeout, is not cached.
                    // The ip stays null if the lookup threw.
                    if (this.latch.getCount() > 0 && ip != null) {
                        DnsResolver.ipCache.put(this.domain, ip);
                    }

                    // Releases the waiters in resolve; after a timeout the count is already zero
                    // and this changes nothing.
                    this.latch.countDown();
                }

                // Disarms the watchdog whether the lookup succeeded or not.
                this.timeoutTask.exit();
            }
        }
    }
}
