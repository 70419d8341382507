package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.network.dns.DNSNiceManager;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The HttpDNS switch and its use by the transport: when the server's config turns it on
 * (enabled), API hosts are reached at the addresses DNSNiceManager holds, an address that failed
 * is not used again, and connections to such an address verify the original host's certificate.
 * While NetworkSettings points the API at another host (its property or preference), no address
 * is substituted, so the fixed addresses are never called.
 */
public final class HttpDnsConfig {

    public static volatile boolean enabled = false;
    public static volatile int logRate = 50;

    private static final HttpDnsConfig instance = new HttpDnsConfig();

    private final Set<String> failedHosts = ConcurrentHashMap.newKeySet();

    public static HttpDnsConfig getInstance() {
        return instance;
    }

    /**
     * The address to use for a host, or null to connect to the host by name.
     */
    public HostResult getHostResult(String host) {
        if (!enabled || host == null || NetworkSettings.overriddenHost() != null) {
            return null;
        }
        return DNSNiceManager.getInstance().resolveHost(host);
    }

    /**
     * The URI with its host replaced by the resolved address; unchanged when there is none or
     * the address failed before.
     */
    public Uri buildUri(HostResult result, Uri uri) {
        if (result == null || TextUtils.isEmpty(result.ip) || failedHosts.contains(result.ip)) {
            return uri;
        }
        return DNSNiceManager.getInstance().rewriteUri(result, uri);
    }

    public void markHostFailed(String host) {
        if (host != null) {
            failedHosts.add(host);
        }
    }

    public void release() {
        failedHosts.clear();
        DNSNiceManager.getInstance().reset();
    }

    /**
     * A host whose addresses come from HttpDNS, so its certificate is checked against its name.
     */
    public static boolean isTrustedHost(String host) {
        return host != null && (DNSNiceManager.isApiHost(host) || DNSNiceManager.isKnownHost(host));
    }

    /**
     * An address that HttpDNS handed out, reached directly instead of by name.
     */
    public static boolean isDirectHost(String hostname) {
        if (hostname == null) {
            return false;
        }
        for (List<String> ips : DNSNiceManager.getInstance().hostIps.values()) {
            if (ips != null && ips.contains(hostname)) {
                return true;
            }
        }
        return false;
    }
}
