/*
 * Switches between two DNS back ends, DNSNiceManager and HttpDnsManager, according to the static
 * useNiceDns flag. init sets up HttpDnsManager (its key, a background DNSCache thread, and its
 * connectivity and config receivers) and warms the resolvers; release undoes that and relies on
 * init having run. For a request, lookup yields a DNSRecord, rewriteUri puts that record's IP into
 * the URL through the same back end, and reportHost passes a host back to whichever back end is
 * active.
 */
package com.quaronia.common.network.dns;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.HandlerThread;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.spec.SecretKeySpec;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.DnsResolver;
import unnamed.ErrorReporter;
import unnamed.HttpDnsHandler;
import unnamed.HttpDnsManager;
import unnamed.IpWeightManager;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.StringBuilderPool;

public class DNSSwitchManager {

    private static final String logTag = DNSSwitchManager.class.getSimpleName();
    /**
     * is Nice HttpDns
     */
    public static boolean useNiceDns = false;
    public static int sampleRate = 50;
    private static DNSSwitchManager instance;
    /**
     * Finds any lowercase ASCII letter; because isDomain lowercases its input first, any letter
     * counts.
     */
    private static final Pattern letterPattern = Pattern.compile("(.*)[a-z](.*)");

    /**
     * Suffixes that isNiceDomain, and through it rewriteUri, treat as the app's own domains.
     */
    private static final List<String> niceDomains = Arrays.asList(
            "oneniceapp.com", "kkgoo.cn"
    );

    private DNSSwitchManager() {
    }

    public static DNSSwitchManager getInstance() {
        if (instance == null) {
            instance = new DNSSwitchManager();
        }
        return instance;
    }

    /**
     * Resolution paths that lookup can dispatch on.
     */
    public enum DnsSource {
        UNKNOWN,
        LOCAL,
        NICE,
        HTTP_DNS,
        LIVE
    }

    /**
     * Blocking system lookup; on failure the error is reported and an empty string is returned.
     */
    public static String resolveIp(final String domain) {
        String ip = "";
        try {
            ip = InetAddress.getByName(domain).getHostAddress();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return ip;
    }

    public static boolean isRecordIpEmpty(final DNSRecord record) {
        return TextUtils.isEmpty(record.ip);
    }

    private static boolean isDomain(final String input) {

        return letterPattern.matcher(input.toLowerCase()).find();

    }

    /**
     * Plain suffix test against niceDomains.
     */
    public static boolean isNiceDomain(final String domain) {
        for (String item : niceDomains) {
            if (domain.endsWith(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * recycle is called only after toString, once the message no longer depends on the pooled
     * builder.
     */
    public static void logDnsError(final String type, final DNSRecord record, final Exception e) {
        AppLogger.log(StringBuilderPool.newStringBuilder().append(type)
                .append(" ip is: ").append(record.ip)
                .append(" domain is: ").append(record.domain).toString());
        AppLogger.logException(e);
        StringBuilderPool.recycle();
    }
    /**
     * The HandlerThread is started before its looper goes to HttpDnsHandler, because getLooper
     * needs a running thread. A receiver registration failure is reported and logged without
     * stopping the rest of setup.
     */
    public static void init(Context context) {

        HttpDnsManager httpDnsManager = HttpDnsManager.getInstance();
        try {
            // Sets the DES key used by HttpDnsManager; an encoding failure is reported and leaves
            // desKey as it was.
            HttpDnsManager.desKey = new SecretKeySpec("XXXXXXXX".getBytes("utf-8"), "DES");
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        httpDnsManager.networkType = NetworkUtils.getNetworkType(context);
        httpDnsManager.dnsThread = new HandlerThread("DNSCache");
        httpDnsManager.dnsThread.start();
        httpDnsManager.dnsHandler = new HttpDnsHandler(httpDnsManager, httpDnsManager.dnsThread.getLooper());
        httpDnsManager.dnsHandler.obtainMessage(2).sendToTarget();
        httpDnsManager.context = context;
        try {
            httpDnsManager.context.registerReceiver(httpDnsManager.connectivityReceiver,
                    new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            httpDnsManager.context.registerReceiver(httpDnsManager.configReceiver,
                    new IntentFilter("action_http_dns_config_change"));
        } catch (Exception e) {
            ErrorReporter.report(e);
            AppLogger.logException(e);
        }
        DNSNiceManager.getInstance().init();
        DnsResolver.getInstance().warmUp();

    }

    /**
     * Uses the thread and context that init stored, so calling it without init throws; expired
     * records are cleared before the thread stops.
     */
    public static void release() {
        HttpDnsManager.getInstance().clearExpiredRecords();
        HttpDnsManager httpDnsManager = HttpDnsManager.getInstance();
        httpDnsManager.dnsThread.quit();
        httpDnsManager.context.unregisterReceiver(httpDnsManager.connectivityReceiver);
        httpDnsManager.context.unregisterReceiver(httpDnsManager.configReceiver);
        DnsResolver.getInstance().release();

    }

    @WorkerThread
    public final DNSRecord lookup(final String input) {
        final DnsSource source = DnsSource.UNKNOWN;

        AppUtils.isMainThread();

        DNSRecord record;

        switch (source) {
            case LOCAL:
                record = DnsResolver.getInstance().resolve(input, false);
                break;
            case NICE:
                record = DNSNiceManager.getInstance().resolve(input);
                break;
            case HTTP_DNS:
                record = DNSNiceManager.getInstance().resolve(input);
                break;
            case LIVE:
                record = DnsResolver.getInstance().resolve(input, false);
                if (record == null || TextUtils.isEmpty(record.ip)) {
                    record = DNSNiceManager.getInstance().resolve(input);
                }
                if (record == null || TextUtils.isEmpty(record.ip)) {
                    record = HttpDnsManager.getInstance().resolveHost(input);
                }
                break;
            // Taken for the UNKNOWN source: useNiceDns picks DNSNiceManager.resolve, otherwise
            // HttpDnsManager.resolveHost.
            default:
                if (useNiceDns) {
                    record = DNSNiceManager.getInstance().resolve(input);
                } else {
                    record = HttpDnsManager.getInstance().resolveHost(input);
                }
                break;
        }
        return record;
    }

    /**
     * Rewrites the host only for non-https URLs or the app's own domains, while an https URL for
     * any other domain keeps its host. Any exception, such as one from a URI without a scheme,
     * falls back to a re-parsed copy of the original.
     */
    public static Uri rewriteUri(final DNSRecord record, final Uri url) {
        Uri newUrl;
        try {
            /**
             *https urls outside our own domains keep their host.
             */
            if (url.getScheme().equals("https") && !isNiceDomain(url.getHost())) {
                newUrl = Uri.parse(url.toString());
            } else {
                if (useNiceDns) {
                    newUrl = DNSNiceManager.getInstance().replaceHost(record, url);
                } else {
                    newUrl = HttpDnsManager.getInstance().replaceHostWithIp(record, url);
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            AppLogger.logException(e);
            newUrl = Uri.parse(url.toString());
        }

        return newUrl;
    }

    /**
     * Reports a host: with Nice DNS a domain hit is counted or the IP's weight is lowered,
     * otherwise HttpDns is notified.
     *
     * @param host
     */
    public static void reportHost(final String host) {
        Logger.debug(logTag, " host is: " + host + " isDomain is: " + isDomain(host));
        if (DNSSwitchManager.useNiceDns) {
            // A domain counted here becomes eligible for IP lookup in DNSNiceManager.resolve.
            if (isDomain(host)) {
                DNSNiceManager.getInstance().recordDomainHit(host);
            } else {
                IpWeightManager.decreaseIpWeight(host);
            }
        } else {
            HttpDnsManager.getInstance().forceDisableForSession();
        }

    }
}
