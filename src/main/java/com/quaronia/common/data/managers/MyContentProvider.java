/*
 * Routes ContentProvider calls to the SQLite database of a helper installed with
 * setDatabaseHelper. Each call takes its table from table(uri). query can run raw SQL instead,
 * insert returns the new row's uri, and bulkInsert groups its rows in one transaction.
 */
package com.quaronia.common.data.managers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Serves the tables of the database helper that the subclass installs: the first path segment of
 * a uri names the table (SqliteManager.buildTableUri), and a uri with a raw_query parameter runs
 * that SQL with the selection arguments as its bound values (SqliteManager.buildRawQueryUri).
 */
public class MyContentProvider extends ContentProvider {

    private SQLiteOpenHelper databaseHelper;

    public void setDatabaseHelper(SQLiteOpenHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    @Override
    public boolean onCreate() {
        // Reports failure unless setDatabaseHelper was called before the system created the
        // provider.
        return databaseHelper != null;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        String sql = uri.getQueryParameter("raw_query");
        if (sql != null) {
            // The raw SQL path ignores projection, selection and sortOrder, and selectionArgs bind
            // to the statement's ? placeholders.
            return database.rawQuery(sql, selectionArgs);
        }
        return database.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = databaseHelper.getWritableDatabase().insert(table(uri), null, values);
        // SQLiteDatabase.insert returns -1 on failure, which gives null. Otherwise the id is
        // appended, for example .../users with id 7 becomes .../users/7.
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        int count = 0;
        // All rows commit together. A row whose insert returns -1 is only left out of the count,
        // but an exception ends the transaction unsuccessfully and rolls back every row.
        database.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (database.insert(table(uri), null, value) >= 0) {
                    count++;
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns the number of deleted rows. A null selection deletes every row of the table.
        return databaseHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the number of rows changed. A null selection updates every row.
        return databaseHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }
}
