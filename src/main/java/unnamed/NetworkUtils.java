/*
 * Classifies the active network and derives HTTP timeouts, an okhttp client and a short network
 * tag from it. It also builds URLs, reads the DNS server and resolves host names. getNetworkType
 * is the shared step: the timeout helpers switch on its string, and getNetworkTag joins it with an
 * operator code. Failures fall back to fixed values such as "unknown", default timeouts or null,
 * and are reported to CrashReporter.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class NetworkUtils {

    public static String buildUrl(String schema, String separator, String host, String path) {
        return schema + ':' + separator + host + '/' + path;
    }

    private static String getOperatorCode(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm.getSubscriberId();

            if (number == null) {
                return "unknown";
            } else {
                // Keeps the first five characters of the subscriber id and puts a dash after the
                // third, so "12345..." becomes "123-45". A shorter id, a missing permission or any
                // other failure yields "unknown".
                String mnc = number.substring(0, 5);
                StringBuffer mnc2 = new StringBuffer(mnc);
                mnc2.insert(3, "-");
                return mnc2.toString();
            }
        } catch (Exception e) {
            CrashReporter.report(e);
            return "unknown";
        }
    }

    @WorkerThread
    public static String getNetworkType(Context context) {
        String networkType;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            networkType = "null";
        } else {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = "wlan";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int networkClass = networkInfo.getSubtype();

                switch (networkClass) {
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        networkType = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = "4g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = "2g";
                        break;
                    default:
                        networkType = "cellular";
                        break;
                }
            } else {
                networkType = "";
            }
        }
        return networkType;
    }

    public static int getWriteTimeout(Context context) {
        // Defaults to 15000 ms. wlan and 4g get 8000 ms, 3g gets 10000 ms, and anything else,
        // including a failure, keeps the default.
        int timeout = 15000;

        try {
            String networkType = getNetworkType(context);

            switch (networkType) {
                case "wlan":
                case "4g":
                    timeout = 8000;
                    break;
                case "3g":
                    timeout = 10000;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }

        return timeout;
    }

    public static int getConnectTimeout(Context context) {
        // wlan and 4g get 5000 ms, 3g gets 8000 ms, and every other type gets 10000 ms. If the
        // lookup throws, the initial 5000 ms stays.
        int timeout = 5000;

        try {
            String networkType = getNetworkType(context);

            switch (networkType) {
                case "wlan":
                case "4g":
                    timeout = 5000;
                    break;
                case "3g":
                    timeout = 8000;
                    break;
                default:
                    timeout = 10000;
                    break;
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }

        return timeout;
    }

    public static Request.Builder newRequestBuilder(String userAgent) {
        Request.Builder requestBuilder = new Request.Builder();

        requestBuilder.header("User-Agent", userAgent);
        // FORCE_NETWORK makes okhttp skip its response cache for this request.
        requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);

        return requestBuilder;
    }

    public static OkHttpClient newHttpClient(Context ctx, String userAgent) {
        int connectTimeout = getConnectTimeout(ctx);
        int writeTimeout = getWriteTimeout(ctx);
        // The read timeout also comes from getWriteTimeout, so both share one value, e.g. 10000 ms
        // on 3g. The network state is queried three times to build one client.
        int readTimeout = getWriteTimeout(ctx);

        OkHttpClient okHttpClient = new OkHttpClient();

        return okHttpClient.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new NetworkInterceptor(userAgent))
                .build();
    }

    private static String dnsServer = "";

    public static String getDnsServer() {
        if (TextUtils.isEmpty(dnsServer)) {
            try {
                // Reads the system property through a command and trims the trailing newline.
                // Empty output or a failure leaves the field empty, so the next call tries again.
                dnsServer = AppUtils.execCommand("getprop net.dns1").trim();
            } catch (Exception e) {
                CrashReporter.report(e);
            }
        }
        return dnsServer;
    }

    /**
     * Produces "0-0-0" with no active network, "0-0-wifi" on wifi, operator code plus type on
     * mobile (e.g. "123-45-4g" or "unknown-3g"), and "" otherwise.
     */
    public static String getNetworkTag(Context context) {
        String networkTag;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            networkTag = "0-0-0";
        } else {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkTag = "0-0-wifi";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    networkTag = getOperatorCode(context) + '-' + getNetworkType(context);
                } catch (Exception e) {
                    // If getNetworkType throws, the type part falls back to "cellular" while the
                    // operator code is kept.
                    networkTag = getOperatorCode(context) + '-' + "cellular";
                    CrashReporter.report(e);
                }
            } else {
                networkTag = "";
            }
        }
        return networkTag;
    }

    @Nullable
    public static String resolveHostAddress(final String url) {
        String ipAddr = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                // getByName takes a host name or an IP literal rather than a full URL. This is a
                // blocking lookup, and an empty input or any failure returns null.
                final InetAddress inetAddress = InetAddress.getByName(url);
                ipAddr = inetAddress.getHostAddress();
            } catch (Throwable e) {
                CrashReporter.report(e);
                ErrorLogger.logError(e);
            }
        }
        return ipAddr;
    }
}
