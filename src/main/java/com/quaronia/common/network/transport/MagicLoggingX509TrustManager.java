/*
 * Logging trust manager that also uses reflection to reach a non-public
 * findTrustAnchorByIssuerAndSignature method on the wrapped manager's class. It can then ask that
 * manager for the trust anchor of a given certificate.
 */
package com.quaronia.common.network.transport;

import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class MagicLoggingX509TrustManager extends PlainLoggingX509TrustManager {

    private static final String TAG = "MagicLoggingX509TrustManager";

    private Method hackMethod = null;

    public MagicLoggingX509TrustManager(X509TrustManager x509TrustManager) {
        super(x509TrustManager);
        Method method;
        try {
            // getDeclaredMethod searches only the concrete class, not its superclasses. When the
            // method is absent, hackMethod stays null.
            method = x509TrustManager.getClass().getDeclaredMethod("findTrustAnchorByIssuerAndSignature", X509Certificate.class);
            method.setAccessible(true);
            this.hackMethod = method;

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    private TrustAnchor findTrustAnchorByIssuerAndSignature(X509Certificate lastCert) {
        TrustAnchor anchor = null;
        try {
            // Every failure, including a null hackMethod, is caught as Throwable, so a failed
            // lookup returns null instead of throwing.
            anchor = (TrustAnchor) this.hackMethod.invoke(upstreamTrustManager, lastCert);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return anchor;
    }
}
