/*
 * Wraps an upstream X509TrustManager and delegates every check to it, reporting and logging each
 * failure before rethrowing. Server checks get one exception: when the root cause is a
 * not-yet-valid certificate, the chain is revalidated with PKIX at the latest notBefore among its
 * certificates against the upstream's accepted issuers, and the call succeeds if that passes.
 * Accepted issuers are cached in a static field.
 */
package com.quaronia.common.network.transport;

import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.X509TrustManager;

import unnamed.ErrorReporter;
import unnamed.ThrowableUtils;
import unnamed.AppLogger;
import unnamed.Logger;

public class PlainLoggingX509TrustManager implements X509TrustManager {
    private static final String TAG = "LoggingX509TrustManager";

    protected X509TrustManager upstreamTrustManager;
    /**
     * Static, so the first upstream result fetched by any instance is returned by every instance
     * afterwards.
     */
    private static volatile X509Certificate[ ] x509Certificates = null;

    public PlainLoggingX509TrustManager(X509TrustManager upstreamTrustManager) {
        this.upstreamTrustManager = upstreamTrustManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
            throws CertificateException {

        try {
            upstreamTrustManager.checkClientTrusted(x509Certificates, s);
        } catch (Throwable exp) {
            ErrorReporter.report(exp);
            AppLogger.logException(exp);
            Logger.error(TAG, "checkClientTrusted failed" + s);
            // Rethrows the original exception unchanged; catching Throwable still compiles because
            // Java's precise rethrow limits it to what the try block can throw.
            throw exp;
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
            throws CertificateException {

        try {
            upstreamTrustManager.checkServerTrusted(x509Certificates, s);
        } catch (Throwable exp) {
            ErrorReporter.report(exp);

            AppLogger.log(Log.ERROR, TAG, "checkServerTrusted failed " + s + " " + x509Certificates.length);
            for (X509Certificate certificate: x509Certificates) {
                AppLogger.log(Log.ERROR, TAG, "========= X509Certificate =========");
                AppLogger.log(Log.ERROR, TAG, certificate.toString());
                AppLogger.log(Log.ERROR, TAG, "===================================");
            }

            Logger.error(TAG, "checkServerTrusted failed" + s);

            // A certificate that is not yet valid is tolerated if the chain validates at its issue time; every other failure is rethrown
            Throwable rootCause = ThrowableUtils.getRootCause(exp);
            if (!(rootCause instanceof CertificateNotYetValidException)) {
                AppLogger.logException(exp);
                throw exp;
            }
            try {
                checkServerTrustedAtIssueTime(x509Certificates);
            } catch (CertificateException validationExp) {
                // On revalidation failure the original exception is thrown, not validationExp.
                AppLogger.logException(exp);
                throw exp;
            }
        }
    }

    /**
     * Takes the latest notBefore in the chain so that every certificate is already valid at the
     * chosen date; for example, notBefore times T1 earlier than T2 give T2. An empty chain leaves
     * it null, and a null PKIX date means the current time.
     */
    private void checkServerTrustedAtIssueTime(X509Certificate[] chain) throws CertificateException {
        Date notBefore = null;
        for (X509Certificate certificate : chain) {
            if (notBefore == null || certificate.getNotBefore().after(notBefore)) {
                notBefore = certificate.getNotBefore();
            }
        }
        Set<TrustAnchor> anchors = new HashSet<>();
        // Reads the upstream directly rather than the static cache.
        for (X509Certificate issuer : upstreamTrustManager.getAcceptedIssuers()) {
            anchors.add(new TrustAnchor(issuer, null));
        }
        try {
            CertPath path = CertificateFactory.getInstance("X.509").generateCertPath(Arrays.asList(chain));
            // PKIXParameters throws on an empty anchor set, which surfaces here as a
            // CertificateException.
            PKIXParameters params = new PKIXParameters(anchors);
            // Revocation checking is off, so no CRL or OCSP lookup is made.
            params.setRevocationEnabled(false);
            params.setDate(notBefore);
            CertPathValidator.getInstance("PKIX").validate(path, params);
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
    }

    @Override
    public synchronized X509Certificate[] getAcceptedIssuers() {
        if (x509Certificates == null) {
            x509Certificates = upstreamTrustManager.getAcceptedIssuers();
        }
        return x509Certificates;
    }
}
