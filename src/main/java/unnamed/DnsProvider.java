/*
 * Resolves host names for the OkHttp image client from the DnsUtil record for the IMAGE source.
 * Only one instance exists: it is created on the first getInstance call under double-checked
 * locking and holds the application context.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quaronia.common.network.dns.DNSNiceManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

/**
 * The OkHttp resolver of the image client: a host DNSNiceManager has an address for goes there,
 * any other host to the system resolver.
 */
public final class DnsProvider implements Dns {
    private static volatile DnsProvider instance;

    public final Context context;

    private DnsProvider(Context context) {
        // Keeping the application context means a passed Activity is not held alive by the
        // singleton.
        this.context = context.getApplicationContext();
    }

    /**
     * The context of the first call builds the instance; contexts passed later are ignored.
     */
    public static DnsProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (DnsProvider.class) {
                if (instance == null) {
                    instance = new DnsProvider(context);
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        PlaybackSource record = DnsUtil.getRecord(hostname, DnsUtil.DnsSource.IMAGE);
        // The address is used only when the record has one and its host is still the asked name,
        // since the resolver may answer with another host.
        if (!DnsUtil.isDomain(record) && hostname.equals(record.host)) {
            return Collections.singletonList(InetAddress.getByName(record.ip));
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
