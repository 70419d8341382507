package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Maps WifiRx rows to the "wifi_rx" table with uid and net columns.
 */
public class WifiRxTable extends DbTable<WifiRx> {
	public WifiRxTable(SQLiteDatabase db) {
		super(db);
	}
	@Override
	public String getTableName() {
		return "wifi_rx";
	}
	@Override
	public String getUidColumn() {
		return "uid";
	}
	@Override
	public String getNetColumn() {
		return "net";
	}
	@Override
	public WifiRx createEntity() {
		return new WifiRx();
	}
}
