/*
 * Defines the socket.db database at schema version 2. Creation and every upgrade run the same
 * CREATE TABLE IF NOT EXISTS statements for the address and connection history tables.
 */
package com.quaronia.socketv2.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import unnamed.CrashReporter;

/**
 * Socket相关数据库操作
 */
public class SocketSQLiteOpenHelper extends SQLiteOpenHelper {

    public static final String TABLE_SOCKET_ADDR = "socket_addr";
    public static final String TABLE_SOCKET_COMMON = "socket_common";
    public static final String TABLE_SOCKET_CONNECT_HISOTORY = "socket_connect_history";

    public SocketSQLiteOpenHelper(Context context) {
        super(context, "socket.db", null,
                2);
    }

    /**
     * Runs one statement and reports a failure instead of throwing, so a failing statement does
     * not stop the next one in onCreate.
     */
    public static void execSql(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (Throwable t) {
            t.printStackTrace();

            CrashReporter.report(t);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_SOCKET_ADDR + " " + SocketAddrDb.SQL_STR;
            execSql(db, sql);

            String sql2 = "CREATE TABLE IF NOT EXISTS " + TABLE_SOCKET_CONNECT_HISOTORY
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,address VARCHAR,status VARCHAR,fail_count VARCHAR);";
            execSql(db, sql2);

        } catch (Throwable t) {
            t.printStackTrace();

            CrashReporter.report(t);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Existing tables and rows are kept; an upgrade only adds tables that do not yet exist.
        onCreate(db);
    }
}
