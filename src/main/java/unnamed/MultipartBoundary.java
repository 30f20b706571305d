/*
 * Builds an 11-character boundary string from the clock once at class load and derives the opening
 * and closing delimiters from it. It also holds a hostname verifier and a settable proxy provider.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class MultipartBoundary {
    private static final String boundary;
    private static final String closeDelimiter;
    private static final String delimiter;
    private static final HostnameVerifier verifier = new SystemHostnameVerifier();
    private static NetworkTask.ProxyProvider provider;

    static {
        StringBuilder sb = new StringBuilder();
        int i = 1;
        while (i < 12) {
            // Each step adds i milliseconds to the clock, so consecutive steps tend to cycle
            // through the three remainders.
            long currentTimeMillis = System.currentTimeMillis() + ((long) i);
            if (currentTimeMillis % 3 == 0) {
                // The remainder is an int, so a digit is appended
                sb.append((char) (int) currentTimeMillis % 9);
            } else if (currentTimeMillis % 3 == 1) {
                // Remainder 1 picks an uppercase letter, so a value mod 26 of 2 gives 'C';
                // remainder 2 picks a lowercase letter the same way.
                sb.append((char) ((int) ((currentTimeMillis % 26) + 65)));
            } else {
                sb.append((char) ((int) ((currentTimeMillis % 26) + 97)));
            }
            i++;
        }
        boundary = sb.toString();
        delimiter = "--" + boundary;
        // The closing delimiter is the opening one followed by a trailing "--".
        closeDelimiter = "--" + boundary + "--";
    }

    public static void setProvider(NetworkTask.ProxyProvider proxyProvider) {
        provider = proxyProvider;
    }

    static final class SystemHostnameVerifier implements HostnameVerifier {
        private SystemHostnameVerifier() {
        }

        public final boolean verify(String hostname, SSLSession session) {
            // Looks up the platform's default verifier on each call and delegates every check to
            // it.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }

    }
}
