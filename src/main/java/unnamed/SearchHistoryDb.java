/*
 * Stores search history as key and value text rows in one SQLite table, nice_search, reached
 * through a lazily created singleton. saveEntry creates the table if needed and then calls
 * insertEntry. insertEntry deletes any row with the same key and value, then inserts a fresh one.
 * Because the new row gets a higher _id, queryByKey, which sorts by _id descending, lists the
 * newest entries first. Every database access returns quietly when DbManager gives no database.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDb {
    public static SearchHistoryDb instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SearchHistoryDb getInstance() {
        if (SearchHistoryDb.instance == null) {
            SearchHistoryDb.instance = new SearchHistoryDb();
        }
        return SearchHistoryDb.instance;
    }

    @WorkerThread
    public synchronized void deleteEntry(String value, String key) {
        final SQLiteDatabase database = DbManager.getDatabase();
        if (database != null) {
            try {
                database.execSQL("DELETE FROM " + this.getTableName() + " WHERE value =? and key =?", new Object[]{value, key});
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @WorkerThread
    public List<SearchItem> queryByKey(final int key) {
        final SQLiteDatabase database = DbManager.getDatabase();
        final List<SearchItem> list = new ArrayList<>();
        if (database != null) {
            Cursor cursor = null;
            try {
                // The int key is bound as a string and compared with the text key column, so
                // saving under "3" matches a query for 3.
                cursor = database.rawQuery("select * from " + this.getTableName() + " WHERE key=? ORDER BY _id DESC", new String[]{"" + key});
                if (cursor != null && !cursor.isClosed()) {
                    while (cursor.moveToNext()) {
                        final SearchItem item = new SearchItem();
                        // Every returned item is marked with type 5 and carries only the value
                        // column.
                        item.type = 5;
                        item.item = cursor.getString(cursor.getColumnIndex("value"));
                        list.add(item);
                    }
                    IoUtils.closeQuietly(cursor);
                }
            } catch (SQLiteException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Closing again here covers the exception path; a failed query yields whatever
                // rows were read before the failure, or an empty list.
                IoUtils.closeQuietly(cursor);
            }
        }
        return list;
    }

    @WorkerThread
    public final long insertEntry(String key, String value, final SQLiteDatabase sqLiteDatabase) throws Exception {
        // An empty or null key stores nothing and returns 0.
        if (TextUtils.isEmpty(key)) {
            return 0L;
        }
        // Deleting first keeps each key and value pair to one row and moves a repeated search to
        // the top.
        deleteEntry(value, key);
        if (sqLiteDatabase != null) {
            final ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("value", value);
            // Returns the new row id, or -1 if SQLiteDatabase.insert fails.
            return sqLiteDatabase.insert(this.getTableName(), null, values);
        }
        return 0L;
    }

    @WorkerThread
    public synchronized void saveEntry(String key, String value) {
        createTable(this.getTableName());
        final SQLiteDatabase database = DbManager.getDatabase();
        try {
            insertEntry(key, value, database);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean createTable(String tableName) {
        final SQLiteDatabase database = DbManager.getDatabase();
        // _id autoincrement gives each insert a larger id, and queryByKey depends on that for its
        // ordering.
        String sql = "CREATE TABLE IF NOT EXISTS " + tableName + "(_id INTEGER primary key autoincrement, key text, value text);";
        if (database != null) {
            try {
                database.execSQL(sql);
                return true;
            } catch (SQLException ex) {
                ex.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public final String getTableName() {
        return "nice_search";
    }
}
