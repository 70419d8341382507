package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.quaronia.common.network.dns.DNSNiceManager;

import java.net.InetAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Picks the address a media or image request goes to. Hosts are resolved through
 * DNSNiceManager; an address that failed is not handed out again, and the request then goes to
 * the host by name.
 */
public final class DnsUtil {
    /** Percentage of requests (0 to 100) that get a performance log. */
    public static volatile int sampleRate = HttpDnsConfig.logRate;

    /** PlaybackSource.type of a record made by a lookup here. */
    public static final int TYPE_LOOKUP = 2;

    /** What a lookup is for; each kind of traffic is reported apart. */
    public enum DnsSource {
        DEFAULT,
        IMAGE,
        LIVE,
        PLAYER,
        PUBLISH,
        REPLAY
    }

    private static final DnsUtil instance = new DnsUtil();
    private static final Set<String> failedHosts = ConcurrentHashMap.newKeySet();

    private DnsUtil() {
    }

    public static DnsUtil getInstance() {
        return instance;
    }

    /**
     * The record for a host: the host to ask for and the address to use, empty for none.
     */
    public static PlaybackSource getRecord(String host, DnsSource source) {
        PlaybackSource record = new PlaybackSource(TYPE_LOOKUP);
        record.host = host;
        record.ip = "";
        HostResult result = DNSNiceManager.getInstance().resolveHost(host);
        if (result != null) {
            record.host = result.host;
            if (!TextUtils.isEmpty(result.ip) && !failedHosts.contains(result.ip)) {
                record.ip = result.ip;
            }
        }
        Logger.d("DnsUtil", source + " " + record);
        return record;
    }

    /**
     * The uri with the record's host and, when the record has one, its address in place of the
     * host.
     */
    public static Uri rewriteUri(PlaybackSource record, Uri uri) {
        if (record == null || uri == null || uri.getHost() == null) {
            return uri;
        }
        String target = isDomain(record) ? record.host : record.ip;
        if (TextUtils.isEmpty(target) || target.equals(uri.getHost())) {
            return uri;
        }
        return uri.buildUpon().encodedAuthority(uri.getPort() > 0 ? target + ":" + uri.getPort() : target).build();
    }

    /**
     * A host or address that failed is left out of later records.
     */
    public static void markFailed(String host) {
        if (!TextUtils.isEmpty(host)) {
            failedHosts.add(host);
        }
    }

    public static void reportError(String tag, PlaybackSource record, Exception e) {
        CrashReporter.log(Log.WARN, tag, String.valueOf(record) + " " + e);
    }

    /** True when the record has no address, so the host is reached by name. */
    public static boolean isDomain(PlaybackSource record) {
        return record == null || TextUtils.isEmpty(record.ip);
    }

    /**
     * The address the system resolver gives for a host; empty when it cannot be resolved. Blocks,
     * so it must not run on the main thread.
     */
    public static String resolveIp(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }
}
