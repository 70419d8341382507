/*
 * Trust manager that forwards every check to the wrapped upstream manager, so trust decisions stay
 * exactly as upstream makes them. Failures are logged and then rethrown. For a rejected server
 * chain it logs the auth type, the chain length and every certificate. Accepted issuers are
 * fetched from upstream once and cached in a static field shared by all instances.
 */
package com.quaronia.common.network.transport;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import unnamed.Logger;

class PlainLoggingX509TrustManager implements X509TrustManager {

    private static final String TAG = "LoggingX509TrustManager";
    private volatile static X509Certificate[] x509Certificates;
    public X509TrustManager upstreamTrustManager;

    public PlainLoggingX509TrustManager(X509TrustManager x509TrustManager) {
        this.upstreamTrustManager = x509TrustManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        try {
            upstreamTrustManager.checkClientTrusted(chain, authType);
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.e(TAG, t);
            Logger.d(TAG, "checkClientTrusted failed" + authType);
            // Catching Throwable still compiles because Java's precise rethrow lets only the
            // unchecked errors and the CertificateException from the try block escape.
            throw t;
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        try {
            upstreamTrustManager.checkServerTrusted(chain, authType);
        } catch (Throwable t) {
            t.printStackTrace();

            Logger.info(TAG, "checkServerTrusted failed " + authType + " " + chain.length);
            // Each certificate's toString is logged between separator lines, one block per
            // certificate in chain order.
            for (X509Certificate cert : chain) {
                Logger.info(TAG, "========= X509Certificate =========");
                Logger.info(TAG, cert.toString());
                Logger.info(TAG, "===================================");
            }

            Logger.d(TAG, "checkServerTrusted failed" + authType);

            Logger.e(TAG, t);
            throw t;
        }
    }

    /**
     * The cache is static, so the first instance to answer fixes the issuer list for every
     * instance, including ones that wrap a different upstream manager.
     */
    @Override
    public synchronized X509Certificate[] getAcceptedIssuers() {
        if (x509Certificates == null) {
            x509Certificates = upstreamTrustManager.getAcceptedIssuers();
        }
        return x509Certificates;
    }

}
