/*
 * Builds the TLS pieces for HTTPS connections: the platform default X509 trust manager, a wrapper
 * around a trust manager, an SSLSocketFactory from a TLS context that uses a given trust manager,
 * and a hostname verifier. The wrapper class is chosen by whether the trust manager's class
 * declares findTrustAnchorByIssuerAndSignature. That probe result is kept in one static flag
 * shared by all callers, so the first trust manager checked decides the answer for every later
 * one. The result of getDefaultTrustManager can be passed to wrapTrustManager, and that result to
 * createSocketFactory.
 */
package com.quaronia.common.network.transport;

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

import unnamed.HttpDnsConfig;

public class SslTrustHelper {

    /* Whether the trust manager has `findTrustAnchorByIssuerAndSignature(X509Certificate)`:
     * -1 = not checked yet, 0 = not available, 1 = available */
    public static volatile int trustAnchorSupport = -1;


    /**
     * Probes by reflection only while the flag is -1, then stores 1 or 0. Later calls return the
     * cached answer and never look at their argument, even when it is a different class.
     */
    public static boolean hasTrustAnchorLookup(X509TrustManager trustManager) {
        if (trustAnchorSupport == 0) {
            return false;
        } else if (trustAnchorSupport == 1) {
            return true;
        } else {
            boolean supported = false;
            try {
                // getDeclaredMethod sees only methods declared on this exact class, so a subclass
                // that inherits the method counts as not available.
                trustManager.getClass()
                        .getDeclaredMethod("findTrustAnchorByIssuerAndSignature",
                                X509Certificate.class)
                        .setAccessible(true);
                supported = true;
            } catch (NoSuchMethodException e) {
                // nothing to do
            }
            trustAnchorSupport = supported ? 1 : 0;
            return supported;
        }
    }

    /**
     * Picks the wrapper class from the cached probe result; on either path the given manager is
     * passed in to be wrapped.
     */
    public static X509TrustManager wrapTrustManager(X509TrustManager trustManager) {
        return hasTrustAnchorLookup(trustManager) ?
                new MagicLoggingX509TrustManager(trustManager) :
                new PlainLoggingX509TrustManager(trustManager);
    }

    public static SSLSocketFactory createSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null SecureRandom leave those parts to the provider
            // defaults, so only the trust side is set by the caller.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A missing TLS algorithm or a failed init surfaces as an AssertionError instead of a
            // checked exception.
            throw new AssertionError();
        }
    }

    public static X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default set of trusted
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Exactly one manager, of X509 type, is accepted; an empty array, several managers or
            // another type throws IllegalStateException listing what was found.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException(
                        "Unexpected default trust managers:" + Arrays.toString(
                                trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (GeneralSecurityException e) {
            throw new AssertionError();
        }
    }



    public static class TrustedHostVerifier implements HostnameVerifier {

        public String host;

        public TrustedHostVerifier(String host) {
            this.host = host;
        }

        /**
         * When HttpDnsConfig.isTrustedHost accepts the stored host, the session is checked against
         * that stored host instead of the hostName the connection passes in; otherwise the passed
         * hostName is checked. Both paths use the default verifier of HttpsURLConnection.
         */
        @Override
        public boolean verify(String hostName, SSLSession sslSession) {
            if (HttpDnsConfig.isTrustedHost(this.host)) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(this.host,
                        sslSession);
            }
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName,
                    sslSession);
        }
    }
}
