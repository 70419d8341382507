/*
 * Holds one shared writable SQLiteDatabase, opened lazily through SocketSQLiteOpenHelper with the
 * configured Context, plus a singleton whose methods run table operations against it. The write
 * methods are synchronized on the instance and never throw. A locked-database error is logged,
 * reported and closes the connection, so the next getDatabase call opens a new one; other errors
 * are only logged and reported. rawQuery returns null on failure, and callers must handle that.
 */
package com.quaronia.socketv2.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.quaronia.socketv2.util.SocketConfigDelegate;

import unnamed.CrashReporter;
import unnamed.Logger;

public class SocketDbManager {

    /**
     * Volatile, so the double-checked open in getDatabase publishes a fully opened database to
     * other threads.
     */
    public static volatile SQLiteDatabase database;

    public static volatile SocketDbManager instance;

    public static final Object lock = new Object();

    public static SQLiteDatabase getDatabase() {

        try {

            // The fast path skips locking while the database is open; the inner null check keeps
            // two threads from each creating a helper.
            if (database == null || !database.isOpen()) {
                synchronized (lock) {
                    if (database == null) {//防止 已经创建过database了，导致多次创建
                        SocketSQLiteOpenHelper openHelper = new SocketSQLiteOpenHelper(SocketConfigDelegate.getConfig().getContext());
                        database = openHelper.getWritableDatabase();
                    }
                }
            }
        } catch (Throwable t) {
            // An open failure is reported and the current field is returned, possibly null, so
            // calls on it throw inside the caller's own catch block.
            t.printStackTrace();

            CrashReporter.report(t);
        }

        return database;
    }


    /**
     * Lazy double-checked singleton; the instance keeps no state, and every method acts on the
     * static database.
     */
    public static SocketDbManager getInstance() {
        if (instance == null) {
            synchronized (SocketDbManager.class) {
                if (instance == null) {
                    instance = new SocketDbManager();
                }
            }
        }
        return instance;
    }

    public synchronized void delete(String table, String whereClause, String[] whereArgs) {
        try {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            sqLiteDatabase.delete(table, whereClause, whereArgs);
            Logger.d("SocketDbManager", "delete " + table + " " +
                    whereClause + " " + (whereArgs == null ? "null" : whereArgs.toString()));
        } catch (SQLiteDatabaseLockedException ex) {
            Logger.e("SocketDbManager", ex);

            CrashReporter.report(ex);

            closeDatabase();
        } catch (Throwable t) {
            Logger.e("SocketDbManager", t);

            CrashReporter.report(t);
        }
    }

    public synchronized void insert(String table, ContentValues cv) {
        try {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            // insertOrThrow turns a failed insert into an exception, which is logged and reported
            // here rather than signalled by a return value.
            sqLiteDatabase.insertOrThrow(table, null, cv);
            Logger.log("SocketDbManager", "insert " + table + " cv:" + cv.toString());
        } catch (SQLiteDatabaseLockedException ex) {
            Logger.e("SocketDbManager", ex);

            CrashReporter.report(ex);

            closeDatabase();
        } catch (Throwable t) {
            Logger.e("SocketDbManager", t);
            CrashReporter.report(t);
        }

    }

    /**
     * Removes every address row; the other tables are untouched.
     */
    public synchronized void purge() {
        try {
            delete(SocketSQLiteOpenHelper.TABLE_SOCKET_ADDR, null, null);
        } catch (Throwable t) {
            t.printStackTrace();
            CrashReporter.report(t);
        }
    }
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            cursor = sqLiteDatabase.rawQuery(sql, selectionArgs);
        } catch (Throwable t) {
            t.printStackTrace();

            CrashReporter.report(t);

        }
        return cursor;
    }

    public synchronized void update(String table, ContentValues cv, String whereClause, String[] whereArgs) {
        try {
            SQLiteDatabase db = getDatabase();
            db.update(table, cv, whereClause, whereArgs);
        } catch (SQLiteDatabaseLockedException ex) {
            ex.printStackTrace();

            CrashReporter.report(ex);

            closeDatabase();
        } catch (Exception e) {
            e.printStackTrace();

            CrashReporter.report(e);

        }
    }

    /**
     * Closes and nulls the field under the same lock getDatabase uses for opening. With a null
     * field, close throws and is caught, so a second call is harmless.
     */
    public static void closeDatabase() {
        synchronized (lock) {
            try {
                database.close();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            database = null;
        }
    }
}
