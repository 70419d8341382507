/*
 * Checks that HttpClientProvider.verifyHostname rejects a session whose only peer certificate
 * names a different domain. Both the API host name and a bare IP address are checked against that
 * certificate. The session is a dynamic proxy, and the DNS manager's default hosts are loaded
 * before either check runs.
 */
package unnamed;

import static org.junit.Assert.assertFalse;

import com.quaronia.common.network.dns.DNSNiceManager;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpClientProviderTest {

    /** A self-signed certificate for other.example only. */
    private static final String OTHER_HOST_CERT = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBYzCCAQmgAwIBAgIIV6F35zz9ABcwCgYIKoZIzj0EAwIwGDEWMBQGA1UEAxMN\n"
            + "b3RoZXIuZXhhbXBsZTAgFw0yNjEyMjExNTQ3MDRaGA8yMTI2MTEyNzE1NDcwNFow\n"
            + "GDEWMBQGA1UEAxMNb3RoZXIuZXhhbXBsZTBZMBMGByqGSM49AgEGCCqGSM49AwEH\n"
            + "A0IABNpYwDKcgJDY0oXNtJodg3AXrTd7E4z0Um3HN4Ea0rdt8gNcM8MNYeXBgHKh\n"
            + "Px2NaLLJPTxHH17ykv2k0XD5Lk6jOzA5MB0GA1UdDgQWBBSyiCfLmlSWlDp4dFAC\n"
            + "7zSWLow+9TAYBgNVHREEETAPgg1vdGhlci5leGFtcGxlMAoGCCqGSM49BAMCA0gA\n"
            + "MEUCIQCMA8NeDBdp9wooqLmaTpctlTXC13iKPiqm8Nw16wDamgIgPCYc3tJIy2cb\n"
            + "iVUg0+mudN3cTqHTS7psyw26r+mDOiE=\n"
            + "-----END CERTIFICATE-----\n";

    /**
     * Builds an SSLSession from a java.lang.reflect.Proxy in which getPeerCertificates returns a
     * one-element array holding the given certificate and every other method returns null, so the
     * certificate is all verifyHostname can learn from the session; a proxied method with a
     * primitive return type would throw if it were called.
     */
    private static SSLSession sessionWith(Certificate certificate) {
        return (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[] {SSLSession.class},
                (proxy, method, args) -> "getPeerCertificates".equals(method.getName()) ? new Certificate[] {certificate} : null);
    }

    @Test
    public void anApiHostOrItsAddressIsRefusedAnotherDomainsCertificate() throws Exception {
        // Parses the PEM text above into an X.509 certificate; US-ASCII is enough because PEM is
        // base64 text between marker lines.
        Certificate other = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(OTHER_HOST_CERT.getBytes(StandardCharsets.US_ASCII)));
        DNSNiceManager.getInstance().initDefaultHosts(RuntimeEnvironment.getApplication());
        assertFalse(HttpClientProvider.verifyHostname(NetworkSettings.API_HOST, sessionWith(other)));
        // An IP literal presented with the same foreign certificate must be refused as well.
        assertFalse(HttpClientProvider.verifyHostname("203.0.113.10", sessionWith(other)));
    }
}
