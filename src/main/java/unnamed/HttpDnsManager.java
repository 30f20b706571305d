/*
 * Resolves hostnames through an HTTP DNS service and caches the answers both in the dns_cache
 * table and in the in-memory fastIpCache. On a cache miss, resolveHost starts one DnsFetchTask per
 * host. The task DES-encrypts the domain into the query URL, decrypts the hex reply and picks one
 * of its ips. It saves that ip with a five-minute expiry and reloads fastIpCache before releasing
 * the waiting callers through a shared latch. Messages on dnsHandler reload the cache, evict a
 * random expired entry, save a record, or wipe the cache after a network change. Lookups stop when
 * failCount exceeds ERROR_CODE_THRESHOLD or enabled is false.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.NetworkOnMainThreadException;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Log;

import com.quaronia.common.network.dns.DNSRecord;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HttpDnsManager {

    /**
     * resolveHost gives up once failCount is above this, that is from the fifth counted failure
     * on.
     */
    static final int ERROR_CODE_THRESHOLD = 4;

    /**
     * Shared across the process. It rises with each failed fetch and with forceDisableForSession,
     * and only message 5 resets it to zero.
     */
    static int failCount = 0;

    /**
     * Read from preferences in the constructor and overwritten by configReceiver; when false,
     * resolveHost returns an empty ip.
     */
    boolean enabled = true;

    /**
     * DES key used both to encrypt queries and to decrypt responses; it has to be set before any
     * fetch runs.
     */
    public static SecretKeySpec desKey;

    public static String userAgent = "";

    private static volatile HttpDnsManager instance;

    // Handles messages posted to the DNS handler thread
    static void handleDnsMessage(HttpDnsManager manager, Message msg) {

        // what 2 reloads fastIpCache from the table, 3 spot-checks one cached domain, 4 stores
        // msg.obj as a DNSRecord, and 5 resets after a network change; any other code is ignored.
        switch (msg.what) {
            case 2:
                manager.loadFastIpCache();
                return;
            case 3:
                try {
                    DNSRecord dns;

                    Set keySet = manager.fastIpCache.keySet();
                    int size = keySet.size();

                    if (size != 0) {
                        int index = 0;
                        // Picks one key at random and walks the key set to reach it. For example,
                        // with three keys and num 1, the second key in iteration order is checked.
                        // Only that one entry is examined per message.
                        int num = new Random().nextInt(size);
                        for (Object key : keySet) {
                            if (index == num) {
                                dns = queryDnsRecord((String) key);
                                // Evicts only when the table has a row for the key and its expiry
                                // has already passed; with no row, the cached ip stays.
                                if (!(dns == null || dns.expired >= System.currentTimeMillis())) {
                                    Logger.info("DNSNativeManager", "remove domain is: " + (String) key + " dnsRecord expired is: " + dns.expired + " time is: " + System.currentTimeMillis());
                                    removeDnsRecord((String) key);
                                    manager.fastIpCache.remove((String) key);
                                    return;
                                }
                                return;
                            }
                            index++;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    return;
                }
            case 4:
                saveDnsRecord((DNSRecord) msg.obj);
                return;
            case 5:
                try {
                    // Deletes from dns_cache, empties the memory cache and clears failCount, so
                    // lookups that failures switched off on the old network are tried again.
                    ContentDatabase.getInstance().delete("dns_cache", "", new String[0]);
                } catch (Exception e2) {
                    ErrorReporter.report(e2);
                }
                manager.fastIpCache.clear();

                HttpDnsManager.failCount = 0;//reset for new network

                return;
            default:
        }
    }

    /**
     * Rebuilds fastIpCache from the unexpired rows of dns_cache. The map is trimmed and updated in
     * place rather than cleared and refilled, so a concurrent reader never sees it briefly empty.
     * If the query throws midway, only the rows read so far are kept.
     */
    final void loadFastIpCache() {

        long curTime = System.currentTimeMillis();

        Map<String, String> tempMap = new HashMap<>();

        Cursor cursor = null;
        try {
            cursor = ContentDatabase.getInstance().rawQuery(String.format("SELECT * FROM %s", "dns_cache"),
                    new String[]{});

            while (cursor.moveToNext()) {
                DNSRecord record = DNSRecord.valueOf(cursor, 2);
                if (record != null && record.expired > curTime) {
                    Logger.debug("DNSNativeManager", "putFastIp " + record.toString());
                    tempMap.put(record.domain, record.ip);
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            } catch (Exception e) {
                //ignored.
            }
        }

        // Example: cache {a, b} and unexpired rows {b, c}. retainAll leaves {b}, then putAll gives
        // {b, c} with b's ip refreshed.
        fastIpCache.keySet().retainAll(tempMap.keySet());
        fastIpCache.putAll(tempMap);

        tempMap.clear();
    }

    /**
     * Domain to ip. loadFastIpCache fills it, handleDnsMessage trims or clears it, and
     * getIpFromCache reads it.
     */
    volatile Map<String, String> fastIpCache = new ConcurrentHashMap<>(8, 0.9f, 1);

    /**
     * One latch per host whose fetch is in flight, so concurrent resolveHost calls for that host
     * share one request.
     */
    private volatile Map<String, CountDownLatch> latches = new ConcurrentHashMap<>();

    public Context context;

    /**
     * Throws if an instance already exists; getInstance creates the single instance under the
     * class lock.
     */
    private HttpDnsManager() {

        if (null != HttpDnsManager.instance) {
            throw new IllegalStateException("Already inited");
        }

        enabled = PrefsHelper.getBoolean("pref_http_dns_flag", true);
    }

    public static HttpDnsManager getInstance() {
        if (instance == null) {
            synchronized (HttpDnsManager.class) {
                if (instance == null) {
                    instance = new HttpDnsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Always returns a record with a five-minute expiry. Its ip is empty when lookups are disabled
     * or have failed too often, and is the host itself for 127.0.0.1. Otherwise it is the cached
     * ip on a hit, or whatever the fetch left in fastIpCache after a miss. It blocks the caller on
     * a miss.
     */
    public final DNSRecord resolveHost(String hostname) {

        DNSRecord record = new DNSRecord(2);

        record.ip = "";//无论如何不能为空
        record.domain = hostname;
        record.expired = System.currentTimeMillis() + 300 * 1000l;//5 minutes

        if (HttpDnsManager.failCount > ERROR_CODE_THRESHOLD) {
            return record;
        }

        if (!this.enabled) {
            return record;
        }

        if (hostname.equals("127.0.0.1")) {//dont resolve local ip
            record.ip = hostname;
            return record;
        }

        String ip = getIpFromCache(hostname);

        try {
            if (TextUtils.isEmpty(ip)) {

                CountDownLatch latch;
                // Lookup and creation of the latch happen under one lock, so only the first caller
                // for a host submits a DnsFetchTask; later callers wait on its latch.
                synchronized (latches) {
                    latch = latches.get(hostname);

                    if (latch == null) {
                        //没拿到该域名阻塞锁，需要自己去拿，http方式
                        latch = new CountDownLatch(1);
                        latches.put(hostname, latch);

                        TaskExecutor.executeInBackground(new DnsFetchTask(hostname, latch));
                    }
                }

                if (latch != null) {
                    // No timeout of its own here: the wait lasts until DnsFetchTask finishes its
                    // request, whose connection uses 1500 ms connect and read timeouts.
                    latch.await();
                }
                // parseDnsResult reloaded fastIpCache before the latch was released, so a
                // successful fetch is visible here.
                record.ip = getIpFromCache(hostname);

                //释放dns缓存的阻塞锁
                latches.remove(hostname);
            } else {
                //拿到缓存的ip,直接返回
                record.ip = ip;
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
            AppLogger.logException(e);
        }

        return record;
    }


    /**
     * Last seen network type. It starts as unknown, so the first connectivity broadcast only
     * records the type without clearing caches.
     */
    public volatile String networkType = "unknown";

    /**
     * Runs one HTTP lookup and then releases the callers waiting in resolveHost. The returned
     * record isn't kept; results reach callers through fastIpCache.
     */
    static final class DnsFetchTask implements Runnable {

        private String domain;
        private CountDownLatch latch;

        public DnsFetchTask(String domain, CountDownLatch latch) {
            this.domain = domain;
            this.latch = latch;
        }

        @Override
        public final void run() {
            resolveDnsByNet(this.domain);
            if (this.latch != null) {
                this.latch.countDown();
            }
        }
    }

    /**
     * Fallback query template passed to ServerConfig.httpDnsUrl; its %s takes the encrypted,
     * hex-encoded domain.
     */
    private static final String DEF_DNS_SERVER = "http://119.29.29.29/d?dn=%s&id=YOUR_DNSPOD_ID&ttl=1";

    /**
     * Encrypts the domain's UTF-8 bytes with DES/ECB/PKCS5Padding under desKey and writes each
     * cipher byte as two hex digits. Padding rounds up to 8-byte blocks, so an 11-byte domain
     * gives 16 bytes and 32 hex characters. If encryption throws, the URL is still built, with an
     * empty domain value.
     */
    private static String buildQueryUrl(String domain) {
        String domainStr = "";
        try {

            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, desKey);

            byte[] result = cipher.doFinal(domain.getBytes("utf-8"));

            StringBuilder builder = StringBuilderPool.newStringBuilder();

            for (byte b : result) {
                // For a Byte argument %02X prints negative values as unsigned, so -1 becomes FF
                // and 10 becomes 0A.
                builder.append(String.format("%02X", b));
            }
            domainStr = builder.toString();

            StringBuilderPool.recycle();

        } catch (Exception e) {
            ErrorReporter.report(e);
            domainStr = "";
        }

        return String.format(ServerConfig.httpDnsUrl(DEF_DNS_SERVER), domainStr);
    }

    /**
     * Performs one request and parses the reply, and refuses to run on the main thread. An empty
     * body gives null without counting a failure. Any exception thrown while connecting, reading
     * or parsing is logged and adds one to failCount.
     */
    @Nullable
    @WorkerThread
    private static DNSRecord resolveDnsByNet(String domain) throws NetworkOnMainThreadException {

        if (AppUtils.isMainThread()) {
            throw new NetworkOnMainThreadException();
        }

        AppLogger.log(Log.ERROR, "DNSNativeManager", "resolveDNSByNet " + domain);

        DNSRecord targetDNS = null;

        long startTime = System.currentTimeMillis();
        String urlStr = buildQueryUrl(domain);

        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);

            conn = (HttpURLConnection) url.openConnection();

            // resolveHost waits without a limit of its own, so these limits are what cut short a
            // stalled connect or read.
            conn.setConnectTimeout(1500);
            conn.setReadTimeout(1500);

            conn.setRequestProperty("User-Agent", userAgent);

            InputStream inputStream = conn.getInputStream();
            String result = StreamUtils.readString(inputStream);
            inputStream.close();

            if (!TextUtils.isEmpty(result)) {
                result = decryptResponse(result);

                targetDNS = parseDnsResult(domain, result);
            }

            AppLogger.log(Log.VERBOSE, "DNSNativeManager",
                    String.format("resolveDNSByNet %s %s %s",
                            domain,
                            (targetDNS == null ? "null" : targetDNS.toString()),
                            (System.currentTimeMillis() - startTime)));

        } catch (Exception e) {
            AppLogger.logException(e);
            failCount++;
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }

        return targetDNS;
    }

    /**
     * Reverses buildQueryUrl: hex text to bytes, DES decryption with desKey, then UTF-8 decoding.
     * It returns an empty string on any failure, which then makes parseDnsResult throw at its
     * substring, counted as a failure by resolveDnsByNet.
     */
    private static String decryptResponse(String text) {
        String result = "";
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    desKey);

            byte[] responseBytes = HexDecoder.hexToBytes(text.toCharArray());

            responseBytes = cipher.doFinal(responseBytes);

            result = new String(responseBytes, "UTF-8");
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        return result;
    }

    /**
     * Expects text like "a;b,600": semicolon-separated ips, then a comma and a number. One ip is
     * picked at random and saved to the table, and fastIpCache is reloaded so resolveHost waiters
     * find it. The expiry is always five minutes from now.
     */
    private static DNSRecord parseDnsResult(String domain, String text) {

        Logger.debug("DNSNativeManager", "handleDNSResolveResult " + domain + " " + text);

        int lastIndexOf = -1;
        text = text.trim();
        DNSRecord dnsRecord = null;

        try {
            lastIndexOf = text.lastIndexOf(",");
            if (lastIndexOf != -1) {
                // Parsed only as a format check and the value is discarded; a non-number is
                // reported and parsing continues.
                Integer.parseInt(text.substring(lastIndexOf + 1));
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        // With no comma, lastIndexOf is -1 and substring throws; the exception leaves this method
        // and resolveDnsByNet counts it as a failure.
        String ips = text.substring(0, lastIndexOf);
        String[] dnsIps = ips.split(";");

        try {
            if (dnsIps.length > 0) {
                dnsRecord = new DNSRecord(2);
                dnsRecord.domain = domain;
                // Example: "a;b,600" keeps "a;b", which splits to [a, b], and randomInt(2) picks
                // index 0 or 1.
                dnsRecord.ip = dnsIps[randomInt(dnsIps.length)];
                dnsRecord.expired = System.currentTimeMillis() + 5 * 60 * 1000l;//这里目前定5分钟过期

                saveDnsRecord(dnsRecord);

                // Runs on the fetch thread, before DnsFetchTask counts its latch down.
                getInstance().loadFastIpCache();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        return dnsRecord;
    }

    /**
     * Random.nextInt throws when max is zero or less; that case is reported and index 0 is
     * returned.
     */
    private static int randomInt(int max) {
        int result = 0;
        try {
            Random random = new Random();
            result = random.nextInt(max);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return result;
    }

    public Handler dnsHandler;
    public HandlerThread dnsThread;

    /**
     * Returns the newest row for the domain (highest _id), or null if there is none or the query
     * fails.
     */
    static DNSRecord queryDnsRecord(String domain) {

        DNSRecord dns = null;
        Cursor cursor = null;

        try {
            cursor = ContentDatabase.getInstance().rawQuery(String.format("SELECT * FROM %s WHERE domain = ? ORDER BY _id DESC LIMIT 1", "dns_cache"), new String[]{domain});

            if (cursor.moveToFirst()) {
                dns = DNSRecord.valueOf(cursor, 2);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            } catch (Exception e) {
                //ignored.
            }
        }

        return dns;
    }

    /**
     * Replaces any existing rows for the domain with the new record; errors are reported rather
     * than thrown.
     */
    private static void saveDnsRecord(DNSRecord record) {

        Logger.debug("DNSNativeManager", "putDNSRecord " + record.toString());

        try {

            long count = ContentDatabase.getInstance().queryCount(String.format("SELECT COUNT(1) FROM %s WHERE domain = ?", "dns_cache"), new String[]{record.domain});

            if (count > 0) {
                removeDnsRecord(record.domain);
            }

            ContentDatabase.getInstance().insert("dns_cache", record.toContentValues());
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Has no catch of its own; the callers in handleDnsMessage and saveDnsRecord catch its
     * exceptions.
     */
    static void removeDnsRecord(String domain) {
        Logger.debug("DNSNativeManager", "removeDNSRecord " + domain);
        ContentDatabase.getInstance().delete("dns_cache", "domain = ?", new String[]{domain});
    }


    /**
     * Walks every row and deletes, by _id, each one whose expiry is before now; fastIpCache is
     * left as it is.
     */
    public static void clearExpiredRecords() {

        Cursor cursor = null;

        try {
            long curTime = System.currentTimeMillis();

            cursor = ContentDatabase.getInstance().rawQuery(String.format("SELECT * FROM %s", "dns_cache"), new String[]{});

            while (cursor.moveToNext()) {
                DNSRecord dnsRecord = DNSRecord.valueOf(cursor, 2);

                if (dnsRecord.expired < curTime) {
                    ContentDatabase.getInstance().delete("dns_cache", "_id = ?", new String[]{String.valueOf(dnsRecord.sqlId)});
                }
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            } catch (Exception e) {
                //ignored.
            }
        }
    }

    /**
     * Returns null on a miss. Every sixth call also posts message 3, which checks one random
     * cached domain for expiry. Calls one to five raise callCount to 5; the sixth makes it 6,
     * resets it and posts.
     */
    private String getIpFromCache(String domain) {
        String ip = fastIpCache.get(domain);

        callCount++;

        if (callCount > 5) {

            callCount = 0;

            if (dnsHandler != null) {
                dnsHandler.obtainMessage(3, domain).sendToTarget();
            }
        }

        return ip;
    }

    private volatile int callCount = 0;


    /**
     * Swaps the first literal occurrence of the domain in the URI text for the ip. Pattern.quote
     * stops dots in the domain from acting as regex wildcards, and Matcher.quoteReplacement stops
     * the ip from being read as group references. Without an ip, the URI is reparsed unchanged.
     */
    public static Uri replaceHostWithIp(DNSRecord dnsRecord, Uri sourceUri) {
        String uri = sourceUri.toString();

        if (null == dnsRecord || TextUtils.isEmpty(dnsRecord.ip)) {
            return Uri.parse(uri);
        }

        uri = uri.replaceFirst(Pattern.quote(dnsRecord.domain), Matcher.quoteReplacement(dnsRecord.ip));

        return Uri.parse(uri);
    }

    /**
     * Once failCount exceeds ERROR_CODE_THRESHOLD, resolveHost stops querying until message 5
     * resets the count on a network change.
     */
    public static void forceDisableForSession() {
        AppLogger.log("forceDisableForSession");

        //将failcount+1就可以了
        failCount++;
    }

    /**
     * On a connectivity broadcast, compares the current network type with networkType on the main
     * thread. It posts message 5 only when the type changed from a known one, so dnsHandler must
     * be set before such a change arrives.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            if (!TextUtils.isEmpty(intent.getAction())
                    && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                TaskExecutor.executeOnMainThread(new Runnable() {

                    @Override
                    public final void run() {
                        try {
                            String type = NetworkUtils.getNetworkType(context.getApplicationContext());

                            if (!type.equals(networkType)) {

                                if (!networkType.equals("unknown")) {

                                    //网络状态发生变化
                                    dnsHandler.obtainMessage(5).sendToTarget();
                                }

                                networkType = type;
                            }

                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }
                    }
                });
            }
        }
    };

    //读取开关用的广播
    public BroadcastReceiver configReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {

            // A broadcast without this extra turns HTTP DNS on, because the default is true.
            boolean flag = intent.getBooleanExtra("key_http_dns_config_change", true);

            enabled = flag;
        }
    };
}
