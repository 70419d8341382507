/*
 * Records network usage for one uid from a point in time and turns it into a NetRecord. create
 * stamps the uid, the start time and the device totals from TrafficStatsHelper, and sets the Wi-Fi
 * and mobile counters to zero. The public counters are read back by network type, and
 * toNetStatRecord copies them into a TOTAL-module record.
 */
package unnamed;

import com.quaronia.monitor.watcher.net.NetRecord;

public class NetworkTrafficSnapshot {
    public long uid;
    public long startTime;
    public long lastUpdateTime;
    public NetRecord.NetType networkType;
    /**
     * Totals taken at creation, kept apart from the per-network counters below.
     */
    public long startRxBytes;
    public long startTxBytes;
    public long mobileTxBytes;
    public long mobileRxBytes;
    public long wifiTxBytes;
    public long wifiRxBytes;

    public static NetworkTrafficSnapshot create(long uid, NetRecord.NetType networkType) {
        NetworkTrafficSnapshot snapshot = new NetworkTrafficSnapshot();
        snapshot.uid = uid;
        // Start and last-update times come from one clock read, so they are equal after creation.
        snapshot.startTime = snapshot.lastUpdateTime = System.currentTimeMillis();
        snapshot.networkType = networkType;
        snapshot.startRxBytes = TrafficStatsHelper.getTotalRxBytes();
        snapshot.startTxBytes = TrafficStatsHelper.getTotalTxBytes();
        snapshot.wifiRxBytes = 0L;
        snapshot.wifiTxBytes = 0L;
        snapshot.mobileRxBytes = 0L;
        snapshot.mobileTxBytes = 0L;
        return snapshot;
    }

    /**
     * DATA reads the mobile counter and WIFI the Wi-Fi counter. Every other type returns 0, and a
     * null type throws a NullPointerException from the switch.
     */
    public final long getTxBytes(NetRecord.NetType networkType) {
        long txBytes = 0L;
        switch (networkType) {
            case DATA:
                txBytes = this.mobileTxBytes;
                break;
            case WIFI:
                txBytes = this.wifiTxBytes;
                break;
            default:
                break;
        }
        return txBytes;
    }

    public final long getRxBytes(NetRecord.NetType networkType) {
        long rxBytes = 0L;
        switch (networkType) {
            case DATA:
                rxBytes = this.mobileRxBytes;
                break;
            case WIFI:
                rxBytes = this.wifiRxBytes;
                break;
            default:
                break;
        }

        return rxBytes;
    }

    /**
     * Tx and rx follow the passed network type, not the snapshot's own networkType field. For
     * example, with wifiTxBytes 500, passing WIFI gives tx 500, while passing DATA gives
     * mobileTxBytes instead.
     */
    public NetRecord toNetStatRecord(final long stopTime, final NetRecord.NetType networkType) {
        NetRecord statRecord = new NetRecord();
        statRecord.setUid(this.uid);
        statRecord.setStartTime(this.startTime);
        statRecord.setEndTime(stopTime);
        statRecord.setNetType(networkType);
        statRecord.setTx(this.getTxBytes(networkType));
        statRecord.setRx(this.getRxBytes(networkType));
        statRecord.setModule(NetRecord.ModuleType.TOTAL);
        statRecord.setContent("");
        return statRecord;
    }

}
