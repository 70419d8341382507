package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of rows keyed by a uid column, read into entities the subclass creates. The table is
 * created on first use from the entity's column definitions.
 */
public abstract class DbTable<T extends DbTable.Row> {

    /** A row: its column definitions, how it reads a cursor and what it writes. */
    public interface Row {
        String getColumnsSql();

        void readFrom(Cursor cursor);

        ContentValues toValues();
    }

    public final SQLiteDatabase db;

    public DbTable(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + getTableName() + " (" + createEntity().getColumnsSql() + ")");
    }

    public abstract String getTableName();

    public abstract String getUidColumn();

    /** The column holding the network type a row was last counted on. */
    public abstract String getNetColumn();

    public abstract T createEntity();

    /** The row of that uid, or null. */
    public T queryByUid(String uid) {
        List<T> rows = rawQuery("SELECT * FROM " + getTableName() + " WHERE " + getUidColumn() + " = ? LIMIT 1", new String[]{uid});
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List<T> rawQuery(String sql, String[] args) {
        List<T> rows = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                T row = createEntity();
                row.readFrom(cursor);
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public int update(ContentValues values, String uid) {
        return db.update(getTableName(), values, getUidColumn() + " = ?", new String[]{uid});
    }

    public int deleteByUid(String uid) {
        return db.delete(getTableName(), getUidColumn() + " = ?", new String[]{uid});
    }

    public boolean exists(String column, String value) {
        Cursor cursor = db.rawQuery("SELECT 1 FROM " + getTableName() + " WHERE " + column + " = ? LIMIT 1", new String[]{value});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public long insert(T row) {
        return db.insert(getTableName(), null, row.toValues());
    }
}
