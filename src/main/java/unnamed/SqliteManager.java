/*
 * Routes reads and writes on named tables through a ContentResolver to one content provider,
 * building a table URI per call and sending raw SQL as a URI parameter. The single lazily created
 * instance needs init(context) before any operation, since the resolver stays null until then. The
 * insert, update and delete methods are synchronized and catch and report failures instead of
 * throwing, so callers get null or nothing back on error; purge clears a fixed list of tables.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public final class SqliteManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile SqliteManager instance;
    public ContentResolver resolver;

    public SqliteManager() {
        // Stops a second construction once the singleton exists; the first one, from getInstance,
        // passes because instance is still null.
        if (instance != null) {
            throw new IllegalStateException("Already inited");
        }
    }

    public static SqliteManager getInstance() {
        if (instance == null) {
            synchronized (SqliteManager.class) {
                if (instance == null) {
                    instance = new SqliteManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Later calls keep the first resolver.
        if (resolver == null) {
            resolver = context.getApplicationContext().getContentResolver();
        }
    }

    public synchronized void bulkInsert(String tableName, ContentValues[] cv) {
        // Logs "null" as the count when the array is null.
        Logger.info("SQLiteManager", "bulkInsert " + tableName + " counts:" + (cv != null ? cv.length : "null"));
        try {
            resolver.bulkInsert(buildTableUri(tableName), cv);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    /**
     * Returns the int in the first column of the first row, as a COUNT query gives; 0 when the
     * query failed or returned no rows.
     */
    public synchronized int queryCount(String sql, String[] args) {
        Logger.info("SQLiteManager", "query count: " + sql);
        Cursor cursor = rawQuery(sql, args);
        int count = 0;
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        // Closed before returning, as the count has already been copied out.
        IoUtils.close(cursor);
        return count;
    }

    public synchronized void delete(String tableName, String where, String[] args) {
        try {
            // Null where and args only affect the log text; the provider receives them unchanged.
            String whereCondition = where == null ? "" : where;
            String whereArgs = args == null || args.length == 0 ? "" : TextUtils.join(", ", args);
            Logger.info("SQLiteManager", "delete " + tableName + " " + whereCondition + " " + whereArgs);
            resolver.delete(buildTableUri(tableName), where, args);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    public synchronized Uri insert(String table, ContentValues values) {
        // values must be non-null, since it is read for logging outside the try.
        Logger.info("SQLiteManager", "insert " + table + " cv:" + values.toString());
        Uri result = null;
        try {
            result = resolver.insert(buildTableUri(table), values);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
        return result;
    }

    /**
     * Not synchronized, unlike the writes; the cursor is null on failure and the caller owns and
     * must close it.
     */
    public Cursor rawQuery(String sql, String[] args) {
        Logger.info("SQLiteManager", "rawQuery " + sql + " " + StringUtils.join(args, ", "));
        Cursor cursor = null;
        try {
            Uri uri = buildRawQueryUri(sql);
            // Only the URI and selection args are sent, so the provider must read the SQL from the
            // raw_query parameter.
            cursor = resolver.query(uri, null, null, args, null);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
        return cursor;
    }

    public synchronized void update(String table, ContentValues values, String where, String[] whereArgs) {
        Logger.info("SQLiteManager", "update " + table + " where:" + where + " " + (whereArgs == null ? "" : TextUtils.join(", ", whereArgs)) + " cv:" + values.toString());
        try {
            resolver.update(buildTableUri(table), values, where, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    public synchronized void purge() {
        Logger.debug("SQLiteManager", "purge");
        try {
            // Each delete catches its own failure, so one failing table does not stop the rest.
            delete("search_history", null, null);
            delete("follow_user", null, null);
            delete("users", null, null);
            delete("add_tag_history", null, null);
            delete("recent_contacts", null, null);
            delete("chat_emoticon", null, null);
            delete("chat_emoticon_group", null, null);
            delete("recommend_friends_v2", null, null);
            delete("publish_request_video", null, null);
            delete("story_feed", null, null);
            delete("guide_table", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Uri buildTableUri(String tableName) {
        return Uri.parse("content://provider.example/" + tableName);
    }

    // The SQL travels to the provider as an encoded query parameter.
    public static Uri buildRawQueryUri(String sql) {
        // For example "SELECT 1" becomes raw_query=SELECT%201.
        return Uri.parse("content://provider.example/?raw_query=" + Uri.encode(sql));
    }
}
