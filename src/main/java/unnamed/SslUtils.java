/*
 * Helpers for TLS: fetching the platform's single default X509 trust manager, wrapping it in a
 * logging trust manager, building a socket factory from one, and verifying hostnames. The wrapper
 * is chosen by whether the manager's class declares findTrustAnchorByIssuerAndSignature, probed
 * once by reflection and kept in a static flag. The verifier can check certificates against a
 * fixed host rather than the one connected to.
 */
package unnamed;

import android.util.Log;

import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.common.network.transport.MagicLoggingX509TrustManager;
import com.quaronia.common.network.transport.PlainLoggingX509TrustManager;

import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SslUtils {

    // -1: not checked yet, 0: unsupported, 1: supported
    private static volatile int magicMethodSupport = -1;

    /**
     * Probes the first manager it sees and caches the answer for every later call, whatever
     * manager is passed; only NoSuchMethodException counts as unsupported.
     */
    private static boolean supportsTrustAnchorLookup(X509TrustManager trustManager) {
        if (magicMethodSupport != 0) {
            if (magicMethodSupport == 1) {
                return true;
            }
            boolean supported = false;
            try {
                Method findTrustAnchorByIssuerAndSignatureMethod = trustManager.getClass().getDeclaredMethod(
                        "findTrustAnchorByIssuerAndSignature", X509Certificate.class);
                findTrustAnchorByIssuerAndSignatureMethod.setAccessible(true);
                supported = true;
            } catch (NoSuchMethodException e) {
            }
            magicMethodSupport = supported ? 1 : 0;
            return supported;
        }
        return false;
    }

    public static X509TrustManager wrapTrustManager(X509TrustManager trustManager) {
        return supportsTrustAnchorLookup(trustManager)
                ? new MagicLoggingX509TrustManager(trustManager)
                : new PlainLoggingX509TrustManager(trustManager);
    }

    /**
     * A null KeyStore selects the platform's default trust store. Anything other than exactly one
     * X509TrustManager is rejected with IllegalStateException, and algorithm errors become an
     * AssertionError.
     */
    public static X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (GeneralSecurityException e) {
            throw new AssertionError();
        }
    }

    public static SSLSocketFactory createSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the context choose its default source.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new AssertionError();
        }
    }

    /**
     * The host given is the request's original host. For hosts accepted by
     * DNSSwitchManager.isNiceDomain, the certificate is checked against that host instead of the
     * name actually connected to, so a request for host A rewritten to host B must present a
     * certificate valid for A. Other hosts get the default check on the connected name.
     */
    public static final class DomainHostnameVerifier implements HostnameVerifier {
        private String host;

        public DomainHostnameVerifier(String host) {
            this.host = host;
        }

        @Override
        public final boolean verify(String hostname, SSLSession session) {
            AppLogger.log(Log.VERBOSE, "SSLUtils", "verify " + hostname + " " + host);
            if (DNSSwitchManager.isNiceDomain(host)) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
            }

            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
