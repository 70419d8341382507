/*
 * Keeps one row per uid in the net table through WifiRxTable and turns those rows into upload
 * events. A row stores baseline device counters (last_tx/last_rx) taken from TrafficStatsHelper,
 * the network type and time they were taken, and accumulated data and wifi byte totals. When the
 * network type changes or a user logs out, the difference between the current totals and the
 * baseline is added to a bucket, and the baseline is replaced. getUploadList sends two events per
 * old row, then deletes that row or resets it. All methods share the one writable database opened
 * in the constructor.
 */
package com.quaronia.monitor.watcher.net;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLogEvent;
import unnamed.DatabaseHelper;
import unnamed.Logger;
import unnamed.NetworkTrafficSnapshot;
import unnamed.AppContext;
import unnamed.SnapshotRow;
import unnamed.TrafficStatsHelper;
import unnamed.UidStore;
import unnamed.WifiRxTable;

public class TrafficManager {

    public DatabaseHelper dbHelper;
    public WifiRxTable dao;

    public TrafficManager() {
        // AppContext.get() must be non-null before construction.
        dbHelper = DatabaseHelper.getInstance(AppContext.get());
        dao = new WifiRxTable(dbHelper.getWritableDatabase());
    }

    /**
     * A value of -1, or an empty or null net type, leaves that column out, so an update changes
     * only the columns given. For example, passing -1 for all four buckets writes just the time,
     * type and baselines. A real value of -1 can never be stored.
     */
    public static ContentValues buildValues(long uid, long oriTime, long lastTime, String lastNetType, long lastTx, long lastRx, long dataTx, long dataRx, long wifiTx, long wifiRx) {
        ContentValues values = new ContentValues();
        if (uid != -1) {
            values.put("uid", uid);
        }
        if (oriTime != -1) {
            values.put("ori_time", oriTime);
        }
        if (lastTime != -1) {
            values.put("last_time", lastTime);
        }
        if (!TextUtils.isEmpty(lastNetType)) {
            values.put("last_net_type", lastNetType);
        }
        if (lastTx != -1) {
            values.put("last_tx", lastTx);
        }
        if (lastRx != -1) {
            values.put("last_rx", lastRx);
        }
        if (dataTx != -1) {
            values.put("data_tx", dataTx);
        }
        if (dataRx != -1) {
            values.put("data_rx", dataRx);
        }
        if (wifiTx != -1) {
            values.put("wifi_tx", wifiTx);
        }
        if (wifiRx != -1) {
            values.put("wifi_rx", wifiRx);
        }
        return values;
    }

    public void accumulateTraffic(long uid) {
        // A row for uid must already exist, and callers check existsUid first.
        SnapshotRow netRow = dao.queryByUid(uid + "");
        NetworkTrafficSnapshot snapshot = netRow.getSnapshot();
        NetRecord.NetType currentType = TrafficStatsHelper.getNetType();
        // Only a change of type writes anything. On the same type, traffic stays pending against
        // the baseline. Example: the old type is WIFI, the baseline is 1,000 and the current total
        // is 5,000, so 4,000 is added to the wifi pair. The data pair is passed as -1 and left
        // untouched, and the baseline becomes 5,000.
        if (snapshot.networkType != currentType) {
            long totalRx = TrafficStatsHelper.getTotalTxBytes();
            long totalTx = TrafficStatsHelper.getTotalRxBytes();
            long rx = totalRx - snapshot.startRxBytes;
            long tx = totalTx - snapshot.startTxBytes;
            long lastTime = System.currentTimeMillis();
            //网络类型变化 累加上一网络类型的流量并记录当前网络类型及时间戳
            ContentValues values = buildValues(-1, -1, lastTime, currentType.label, totalRx, totalTx
                    , snapshot.networkType == NetRecord.NetType.DATA ? snapshot.mobileRxBytes + rx : -1
                    , snapshot.networkType == NetRecord.NetType.DATA ? snapshot.mobileTxBytes + tx : -1
                    , snapshot.networkType == NetRecord.NetType.WIFI ? snapshot.wifiRxBytes + rx : -1
                    , snapshot.networkType == NetRecord.NetType.WIFI ? snapshot.wifiTxBytes + tx : -1);
            dao.update(values, uid + "");
        }
    }

    public void initRecord(long uid) {
        SnapshotRow netRow = dao.queryByUid(uid + "");
        NetworkTrafficSnapshot snapshot = netRow.getSnapshot();
        NetRecord.NetType currentType = TrafficStatsHelper.getNetType();
        // Runs only when the type has not changed, the opposite of accumulateTraffic. The pending
        // delta goes into the current type's bucket and both baselines are set to 0. If the type
        // did change, nothing is written.
        if (snapshot.networkType == currentType) {
            long rx = TrafficStatsHelper.getTotalTxBytes() - snapshot.startRxBytes;
            long tx = TrafficStatsHelper.getTotalRxBytes() - snapshot.startTxBytes;
            long lastTime = System.currentTimeMillis();
            //累加流量并重置last_tx及last_rx
            ContentValues values = buildValues(-1, -1, lastTime, currentType.label, 0, 0
                    , snapshot.networkType == NetRecord.NetType.DATA ? snapshot.mobileRxBytes + rx : -1
                    , snapshot.networkType == NetRecord.NetType.DATA ? snapshot.mobileTxBytes + tx : -1
                    , snapshot.networkType == NetRecord.NetType.WIFI ? snapshot.wifiRxBytes + rx : -1
                    , snapshot.networkType == NetRecord.NetType.WIFI ? snapshot.wifiTxBytes + tx : -1);
            dao.update(values, uid + "");
        }
    }

    /**
     * 取出ori_time早于overTime的记录 每条记录生成wifi及data两条上传事件
     */
    public List<BaseLogEvent> getUploadList(long overTime) {
        List<BaseLogEvent> logEventList = new ArrayList<>();
        long lastTime = System.currentTimeMillis();
        NetRecord.NetType currentType = TrafficStatsHelper.getNetType();
        long currentUid = UidStore.get();
        // Selects rows whose ori_time is more than overTime ms before now. With 86,400,000 this
        // means rows started over 24 hours ago.
        List<SnapshotRow> netRows = dao.rawQuery("select * from net where ori_time < " + (lastTime - overTime), null);
        if (netRows != null && netRows.size() > 0) {
            for (SnapshotRow netRow : netRows) {
                NetworkTrafficSnapshot snapshot = netRow.getSnapshot();
                // Only the logged-in uid's row on the current network type has its pending delta
                // added, and only in memory before the events are built. Other rows report just
                // their stored buckets.
                if (snapshot.uid == currentUid && snapshot.networkType == currentType) {
                    long rx = TrafficStatsHelper.getTotalTxBytes() - snapshot.startRxBytes;
                    long tx = TrafficStatsHelper.getTotalRxBytes() - snapshot.startTxBytes;
                    snapshot.wifiRxBytes += currentType == NetRecord.NetType.WIFI ? rx : 0;
                    snapshot.wifiTxBytes += currentType == NetRecord.NetType.WIFI ? tx : 0;
                    snapshot.mobileRxBytes += currentType == NetRecord.NetType.DATA ? rx : 0;
                    snapshot.mobileTxBytes += currentType == NetRecord.NetType.DATA ? tx : 0;
                }
                //组装wifi及data两条logEvent并加入上传队列
                logEventList.add(snapshot.toNetStatRecord(lastTime, NetRecord.NetType.WIFI));
                logEventList.add(snapshot.toNetStatRecord(lastTime, NetRecord.NetType.DATA));

                //若非登录状态取回的数据 不插入重置
                if(snapshot.uid != currentUid){
                    //删除过时记录
                    dao.deleteByUid(snapshot.uid + "");
                }else{
                    //登录uid
                    //重置当前uid的记录
                    ContentValues updateContent = buildValues(-1, lastTime, lastTime, currentType.label, TrafficStatsHelper.getTotalTxBytes(), TrafficStatsHelper.getTotalRxBytes(), 0, 0, 0, 0);
                    dao.update(updateContent, currentUid + "");
                }
            }
        }
        Logger.d("UserTrafficManager", "getUploadList " + logEventList.size());
        return logEventList;
    }

    public void updateNetType(long uid, NetRecord.NetType netType) {
        // Replaces the baselines, type and time but leaves the buckets alone. Traffic between the
        // old baseline and now is added to no bucket.
        ContentValues updateValues = buildValues(-1, -1, System.currentTimeMillis(), netType.label, TrafficStatsHelper.getTotalTxBytes(), TrafficStatsHelper.getTotalRxBytes(), -1, -1, -1, -1);
        dao.update(updateValues, uid + "");
    }

    public boolean existsUid(long uid) {
        // A uid of 0 or below counts as absent without a database query.
        return uid > 0 && dao.exists("uid", uid + "");
    }

    public void insertRecord(long uid, NetRecord.NetType netType) {
        // The new row's initial contents come from NetworkTrafficSnapshot.create.
        dao.insert(new SnapshotRow(NetworkTrafficSnapshot.create(uid, netType)));
    }

}
