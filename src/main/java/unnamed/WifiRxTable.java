package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Maps SnapshotRow rows to the "net" table, keyed by uid, typed by last_net_type.
 */
public class WifiRxTable extends DbTable<SnapshotRow> {
	public WifiRxTable(SQLiteDatabase db) {
		super(db);
	}
	@Override
	public String getTableName() {
		return "net";
	}
	@Override
	public String getUidColumn() {
		return "uid";
	}
	@Override
	public String getNetColumn() {
		return "last_net_type";
	}
	@Override
	public SnapshotRow createEntity() {
		return new SnapshotRow();
	}
}
