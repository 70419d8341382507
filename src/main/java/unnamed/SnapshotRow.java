/*
 * Maps a NetworkTrafficSnapshot to and from one row of a database table. getColumnsSql gives the
 * column definitions. readFrom builds a new snapshot from the cursor's current row, and toValues
 * writes the held snapshot back as ContentValues keyed by the same column names. readFrom looks
 * columns up with getColumnIndexOrThrow, so a renamed or missing column throws instead of reading
 * zero.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.quaronia.monitor.watcher.net.NetRecord;

/**
 * A row of the "net" table as a NetworkTrafficSnapshot: ori_time and last_time are its start and
 * last update, last_net_type its network type, last_tx/last_rx the device counters it started
 * from, data_* and wifi_* the bytes already added per network type.
 */
public class SnapshotRow implements DbTable.Row {
    /**
     * readFrom replaces this reference rather than changing the old object, so a snapshot got
     * earlier from getSnapshot keeps its old values.
     */
    private NetworkTrafficSnapshot snapshot;

    public SnapshotRow() {
        this(new NetworkTrafficSnapshot());
    }

    public SnapshotRow(NetworkTrafficSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public NetworkTrafficSnapshot getSnapshot() {
        return snapshot;
    }

    @Override
    public String getColumnsSql() {
        // _id is neither read nor written here, so each insert gets a new id from the database.
        return "_id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, ori_time INTEGER, last_time INTEGER, last_net_type VARCHAR, "
                + "last_tx INTEGER, last_rx INTEGER, data_tx INTEGER, data_rx INTEGER, wifi_tx INTEGER, wifi_rx INTEGER";
    }

    @Override
    public void readFrom(Cursor cursor) {
        NetworkTrafficSnapshot s = new NetworkTrafficSnapshot();
        s.uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
        s.startTime = cursor.getLong(cursor.getColumnIndexOrThrow("ori_time"));
        s.lastUpdateTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_time"));
        s.networkType = NetRecord.NetType.fromString(cursor.getString(cursor.getColumnIndexOrThrow("last_net_type")));
        s.startTxBytes = cursor.getLong(cursor.getColumnIndexOrThrow("last_tx"));
        s.startRxBytes = cursor.getLong(cursor.getColumnIndexOrThrow("last_rx"));
        s.mobileTxBytes = cursor.getLong(cursor.getColumnIndexOrThrow("data_tx"));
        s.mobileRxBytes = cursor.getLong(cursor.getColumnIndexOrThrow("data_rx"));
        s.wifiTxBytes = cursor.getLong(cursor.getColumnIndexOrThrow("wifi_tx"));
        s.wifiRxBytes = cursor.getLong(cursor.getColumnIndexOrThrow("wifi_rx"));
        this.snapshot = s;
    }

    @Override
    public ContentValues toValues() {
        NetworkTrafficSnapshot s = snapshot;
        ContentValues values = new ContentValues();
        values.put("uid", s.uid);
        values.put("ori_time", s.startTime);
        values.put("last_time", s.lastUpdateTime);
        // A null network type is stored as the NULL type's label rather than as a null column, so
        // readFrom gets back a label to turn into a NetType.
        values.put("last_net_type", s.networkType == null ? NetRecord.NetType.NULL.label : s.networkType.label);
        values.put("last_tx", s.startTxBytes);
        values.put("last_rx", s.startRxBytes);
        values.put("data_tx", s.mobileTxBytes);
        values.put("data_rx", s.mobileRxBytes);
        values.put("wifi_tx", s.wifiTxBytes);
        values.put("wifi_rx", s.wifiRxBytes);
        return values;
    }
}
