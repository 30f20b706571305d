package unnamed;

import okhttp3.HttpUrl;

/**
 * Where the app's servers are. Their addresses stay in the code that uses them (ApiUrlBuilder,
 * HttpDnsManager); these Java system properties, read only here, point them elsewhere, e.g. at a
 * stand-in server on this machine:
 * goku.api.host      host[:port] of the API;
 * goku.api.scheme    its scheme, http when goku.api.host alone is set;
 * goku.httpdns.host  host[:port] of the HTTP-DNS server, goku.api.host when only that is set;
 * goku.log.host      host[:port] of the log server (LogUploader), goku.api.host when only that is set.
 */
public final class ServerConfig {
    private ServerConfig() {
    }

    /**
     * The API's base url from the properties, or from the app's scheme and host.
     */
    public static HttpUrl.Builder apiUrl(String scheme, String host) {
        return url(System.getProperty("goku.api.host"), scheme, host);
    }

    /**
     * The log server's base url: https on the app's log host, or http on the property's host[:port].
     */
    public static HttpUrl.Builder logUrl(String host) {
        return url(System.getProperty("goku.log.host", System.getProperty("goku.api.host")), "https", host);
    }

    private static HttpUrl.Builder url(String hostPort, String scheme, String host) {
        HttpUrl.Builder builder = new HttpUrl.Builder()
                .scheme(System.getProperty("goku.api.scheme", hostPort == null ? scheme : "http"));
        if (hostPort == null) {
            return builder.host(host);
        }
        int colon = hostPort.lastIndexOf(':');
        return colon < 0 ? builder.host(hostPort)
                : builder.host(hostPort.substring(0, colon)).port(Integer.parseInt(hostPort.substring(colon + 1)));
    }

    /**
     * The HTTP-DNS query url with its host[:port] replaced by the property's, when set.
     */
    public static String httpDnsUrl(String url) {
        String hostPort = System.getProperty("goku.httpdns.host", System.getProperty("goku.api.host"));
        if (hostPort == null) {
            return url;
        }
        int start = url.indexOf("//") + 2;
        return url.substring(0, start) + hostPort + url.substring(url.indexOf('/', start));
    }
}
