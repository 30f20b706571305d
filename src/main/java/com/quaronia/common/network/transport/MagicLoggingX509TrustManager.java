/*
 * Extends the logging trust manager by looking up, through reflection, a declared method named
 * findTrustAnchorByIssuerAndSignature on the upstream manager's class and exposing a private
 * wrapper that calls it.
 */
package com.quaronia.common.network.transport;

import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import unnamed.ErrorReporter;

public final class MagicLoggingX509TrustManager extends PlainLoggingX509TrustManager
		implements X509TrustManager {

	private static final String TAG = "MagicLoggingX509TrustManager";

	private Method hackMethod = null;

	public MagicLoggingX509TrustManager(X509TrustManager upstreamTrustManager) {
		super(upstreamTrustManager);

		// getDeclaredMethod searches only the upstream's own class, not its superclasses; if the
		// method is absent, the error is reported and hackMethod stays null.
		try {
			//noinspection JavaReflectionMemberAccess
			hackMethod = upstreamTrustManager.getClass().getDeclaredMethod("findTrustAnchorByIssuerAndSignature",
					X509Certificate.class);
			hackMethod.setAccessible(true);
		} catch (NoSuchMethodException e) {
			ErrorReporter.report(e);
		}
	}

	private TrustAnchor findTrustAnchorByIssuerAndSignature(X509Certificate lastCert) {
		TrustAnchor trustAnchor = null;

		// Any failure, including a null hackMethod, is reported and yields null.
		try {
			trustAnchor = (TrustAnchor) hackMethod.invoke(upstreamTrustManager, lastCert);
		} catch (Throwable ex) {
			ErrorReporter.report(ex);
		}

		return trustAnchor;
	}
}
