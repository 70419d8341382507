/*
 * Backs a DbTable of LogEntry rows on an SQLiteDatabase. It gives the base class the column names
 * text, pid and delayed, and a factory for empty entries.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class TextTable extends DbTable<LogEntry> {
    public TextTable(SQLiteDatabase database) {
        super(database);
    }

    @Override
    public String getTextColumn() {
        return "text";
    }

    @Override
    public String getPidColumn() {
        return "pid";
    }

    @Override
    public String getDelayedColumn() {
        return "delayed";
    }

    @Override
    public LogEntry createEntry() {
        return new LogEntry();
    }
}
