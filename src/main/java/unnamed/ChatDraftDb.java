/*
 * Keeps one text draft per user id in a SQLite table, through a lazily created singleton whose
 * constructor creates the table. Saving deletes any existing row for the user before inserting, so
 * getDraft normally finds a single row. Every method gets the database from DbManager and returns
 * false, an empty string or 0 when it is unavailable. Most failures are printed as stack traces
 * rather than thrown.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

public class ChatDraftDb {
    public static ChatDraftDb instance;

    public final String getTableName() {
        return "chat_draft";
    }

    public ChatDraftDb() {
        createTable(getTableName());
    }

    /**
     * Synchronized so concurrent first calls build only one instance. Because of IF NOT EXISTS,
     * table creation in the constructor does nothing after the first run.
     */
    public static synchronized ChatDraftDb getInstance() {
        if (instance == null) {
            instance = new ChatDraftDb();
        }
        return instance;
    }

    public synchronized boolean deleteDraft(long mUserId) {
        boolean ret = false;
        SQLiteDatabase db = DbManager.getDatabase();
        if (db == null) {
            return false;
        }
        try {
            String where = "user_id = ?";
            // Removes every row for the user. Returns true when at least one row was deleted, and
            // false when none existed or the delete threw.
            int rw = db.delete(getTableName(), where, new String[]{String.valueOf(mUserId)});
            if (rw != 0) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public String getDraft(long mUserId) {
        SQLiteDatabase db = DbManager.getDatabase();
        // The empty string is also the result when there is no draft, no database, or the query
        // throws.
        String ret = "";
        if (db == null) {
            return ret;
        }
        Cursor cursor = null;
        try {
            String sql = "select * from " + getTableName() + " WHERE user_id=?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(mUserId)});
            // Only the first matching row is read.
            if (cursor != null && cursor.moveToFirst()) {
                int contentIndex = cursor.getColumnIndex("content");
                ret = cursor.getString(contentIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is passed to IoUtils.close on every path, including when the query
            // throws.
            IoUtils.close(cursor);
        }
        return ret;
    }

    public final long insertDraft(long mUserId, String draftInfo, SQLiteDatabase db) throws Exception {
        // Non-positive user ids and empty drafts return 0 before anything is deleted, so saving an
        // empty string leaves an existing draft in place.
        if (mUserId <= 0) {
            return 0;
        }

        if (TextUtils.isEmpty(draftInfo)) {
            return 0;
        }

        // Delete-then-insert keeps one row per user instead of updating in place.
        if (hasDraft(mUserId)) {
            deleteDraft(mUserId);
        }

        if (db == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("user_id", mUserId);
        values.put("content", draftInfo);
        // Returns the new row id, or -1 when the SQLite insert fails.
        return db.insert(getTableName(), null, values);
    }

    /**
     * Synchronized with deleteDraft, so on this instance a save's check, delete and insert do not
     * interleave with another save or delete.
     */
    public synchronized void saveDraft(long mUserId, String draftInfo) {
        SQLiteDatabase db = DbManager.getDatabase();
        try {
            insertDraft(mUserId, draftInfo, db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasDraft(long mUserId) {
        SQLiteDatabase db = DbManager.getDatabase();
        if (db == null) {
            return false;
        }
        boolean has = false;
        Cursor cursor = null;
        try {
            String sql = "select * from " + getTableName() + " WHERE user_id=?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(mUserId)});
            if (cursor != null && cursor.moveToFirst()) {
                has = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(cursor);
        }

        return has;
    }

    public boolean createTable(String tableName) {
        boolean flag = false;
        // user_id has no unique constraint, so one row per user depends on the delete in
        // insertDraft.
        String sql = "CREATE TABLE IF NOT EXISTS " + tableName + "(_id INTEGER primary key autoincrement, user_id long, content text);";
        SQLiteDatabase db = DbManager.getDatabase();
        if (db == null) {
            return false;
        }

        try {
            db.execSQL(sql);
            flag = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return flag;
    }

}
