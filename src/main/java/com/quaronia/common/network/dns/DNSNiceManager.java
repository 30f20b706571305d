/*
 * Resolves a domain to an IP from an in-memory map of domains to IP lists, with IpWeightManager
 * choosing among a domain's IPs. A lookup happens only under the IP strategy, for API hosts, or
 * for domains already counted by recordDomainHit; any other domain gets a record with an empty IP.
 * replaceHost then puts a resolved IP into a URI. The hit counts, the recent-domain list and the
 * strategy are static, so every caller shares them.
 */
package com.quaronia.common.network.dns;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.ErrorReporter;
import unnamed.IpWeightManager;
import unnamed.RegexUtils;

public class DNSNiceManager {

    private static final Pattern apiHostPattern = Pattern.compile("rtmp.*oneniceapp\\.com");
    private static DNSNiceManager instance;
    private static List<String> recentDomains = new ArrayList<>();

    private boolean useAlternateDomain = false;

    /**
     * the record hit count
     */
    private static Map<String, Integer> domainHitCounts = new HashMap<>();

    /**
     * Keys are domains and values are candidate IP lists; resolve treats a null list for the
     * requested domain as having no IPs.
     */
    private volatile Map<String, List<String>> domainIps = new HashMap<>();

    private static Strategy strategy = Strategy.DOMAIN;

    private DNSNiceManager() {
    }


    public static DNSNiceManager getInstance() {
        if (instance == null) {
            instance = new DNSNiceManager();
        }
        return instance;
    }

    public static void init() {

    }

    /**
     * Returns null only for a null domain; otherwise returns a SRC_NICE record whose ip stays
     * empty when nothing is found. Example: after recordDomainHit("a.example") with two IPs mapped
     * to it, pickBestIp returns one of those two.
     */
    public final DNSRecord resolve(String domain) {
        if (domain == null) {
            return null;
        }

        DNSRecord record = new DNSRecord(1);
        record.ip = "";
        record.domain = domain;

        if (strategy == Strategy.IP
                || (domainHitCounts != null && domainHitCounts.containsKey(domain)
                || isApiHost(domain))) {
            if (domainIps.containsKey(domain)
                    && domainIps.get(domain) != null) {
                record.ip = IpWeightManager.pickBestIp(domainIps.get(domain));
            }

            // When this fallback is on, the first entry of recentDomains that differs from the
            // request lends its IPs, and record.domain is rewritten to that candidate.
            if (useAlternateDomain
                    && TextUtils.isEmpty(record.ip)
                    && domainIps != null
                    && domainIps.size() > 0
                    && !isApiHost(domain)) {
                String candidate = "";
                for (int i = 0, N = recentDomains.size(); i < N; i++) {
                    String recentDomain = recentDomains.get(i);
                    if (!recentDomain.equals(domain)) {
                        candidate = recentDomain;
                        break;
                    }
                }

                if (!TextUtils.isEmpty(candidate)
                        && domainIps.containsKey(candidate)
                        && domainIps.get(candidate).size() > 0) {
                    record.domain = candidate;
                    record.ip = IpWeightManager.pickBestIp(domainIps.get(candidate));

                }
            }


        }


        return record;
    }

    public static Uri replaceHost(DNSRecord record, Uri url) {
        if (record != null && !TextUtils.isEmpty(record.ip)) {
            return url.buildUpon().encodedAuthority(url.getEncodedAuthority().replace(url.getHost(), record.ip)).build();
        }
        return url;
    }

    public static boolean isApiHost(final String host) {
        return host.equals("api.oneniceapp.com") ||
                RegexUtils.matches(apiHostPattern, host);
    }

    /**
     * Counting a domain makes later resolve calls look it up by IP; a failure is reported, not
     * thrown.
     */
    public static void recordDomainHit(final String domain) {
        try {
            int count = 0;
            if (domainHitCounts.containsKey(domain)) {
                count = domainHitCounts.get(domain);
            }
            count++;
            domainHitCounts.put(domain, count);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public enum Strategy {
        IP("ip"),
        DOMAIN("domain");

        public String raw;

        Strategy(String s) {
            this.raw = s;
        }

        /**
         * Maps a raw string back to its constant; any other string throws.
         */
        public static Strategy getInstance(String name) throws Exception {
            switch (name) {
                case "ip":
                    return IP;
                case "domain":
                    return DOMAIN;
                default:
                    throw new Exception("unknown type types");
            }
        }
    }
}
