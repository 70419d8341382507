/*
 * Stores string settings as key/value rows in the socket_common table. saveValue removes any
 * existing rows for a key before inserting, so writes through it keep one row per key, and get
 * reads the first matching row. The Sync methods run on the calling thread, while clear, delete
 * and put wrap them in a Runnable passed to WorkerPool.execute.
 */
package com.quaronia.socketv2.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import unnamed.WorkerPool;

public class SocketCommonDb {

    public static final String SQL_STR = "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "key VARCHAR,value VARCHAR);";

    /**
     * Removes all rows; errors are only printed.
     */
    public static synchronized void clearTable() {
        try {
            SocketDbManager.getInstance().delete(SocketSQLiteOpenHelper.TABLE_SOCKET_COMMON, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static synchronized void deleteByKey(String key) {
        try {
            // An empty key deletes nothing.
            if (TextUtils.isEmpty(key)) {
                return;
            }
            String[] args = new String[]{key};
            SocketDbManager.getInstance().delete(SocketSQLiteOpenHelper.TABLE_SOCKET_COMMON, "key = ?", args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static synchronized void saveValue(String key, String value) {
        try {
            // A missing key or value stores nothing and leaves any old row in place; to remove a
            // key, use deleteByKey.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return;
            }
            // Delete-then-insert under the class lock keeps one row per key, but the two steps are
            // separate statements rather than one database transaction.
            deleteByKey(key);

            ContentValues contentValues = new ContentValues();
            contentValues.put("key", key);
            contentValues.put("value", value);
            SocketDbManager.getInstance().insert(SocketSQLiteOpenHelper.TABLE_SOCKET_COMMON, contentValues);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static String get(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // The empty default is returned for a missing row or any read failure, including a null
        // cursor from rawQuery, so callers cannot tell these cases apart.
        String value = "";
        Cursor cursor = null;
        try {
            String[] args = new String[]{key};
            String format = String.format("SELECT * FROM %s WHERE key = ?", SocketSQLiteOpenHelper.TABLE_SOCKET_COMMON);
            cursor = SocketDbManager.getInstance().rawQuery(format, args);
            // Only the first matching row is read.
            if (cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    public static void putSync(String key, String value) {
        SocketCommonDb.saveValue(key, value);
    }

    public static void deleteSync(String key) {
        SocketCommonDb.deleteByKey(key);
    }

    public static void clearSync() {
        SocketCommonDb.clearTable();
    }

    public static void clear() {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                SocketCommonDb.clearSync();
            }
        });

    }


    public static void delete(final String key) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                deleteSync(key);
            }
        });
    }

    public static void put(final String key, final String value) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                putSync(key, value);
            }
        });
    }
}
