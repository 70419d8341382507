package unnamed;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import com.blankj.utilcode.util.Utils;
import com.quaronia.monitor.watcher.net.NetRecord;

/**
 * The device's traffic counters and the kind of network in use, for the traffic records.
 */
public class TrafficStatsHelper {

    /**
     * The running application, found by AndroidUtilCode; null outside an app process.
     */
    private static Application app() {
        try {
            return Utils.getApp();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Bytes sent since boot over all interfaces; 0 where the counters are unsupported.
     */
    public static long getTotalTxBytes() {
        long bytes = TrafficStats.getTotalTxBytes();
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    /**
     * Bytes received since boot over all interfaces; 0 where the counters are unsupported.
     */
    public static long getTotalRxBytes() {
        long bytes = TrafficStats.getTotalRxBytes();
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    private static NetworkInfo activeNetwork() {
        Context context = app();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * WIFI, DATA for any other connected network, NULL without a connection.
     */
    public static NetRecord.NetType getNetType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return NetRecord.NetType.NULL;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetRecord.NetType.WIFI : NetRecord.NetType.DATA;
    }
}
