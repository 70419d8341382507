/*
 * Owns the app's SQLite schema through SQLiteOpenHelper at version 9 and offers a few query
 * helpers. onCreate runs a fixed list of CREATE TABLE IF NOT EXISTS statements, each through
 * execSqlQuietly so that one failure does not stop the rest, which lets onUpgrade and onDowngrade
 * call it again to fill in any table the file lacks. Before that, onUpgrade adds columns behind
 * cumulative oldVersion gates using addColumnIfMissing, which asks columnExists before altering.
 * One shared helper comes from getInstance, and exists, insert and update open the readable or
 * writable database on each call.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * addColumnIfMissing pastes sqlType verbatim into ALTER TABLE, so it must be a type name
     * SQLite accepts.
     */
    public enum ColumnType {
        VARCHAR("VARCHAR"), INTEGER("INTEGER");
        public final String sqlType;

        ColumnType(String sqlType) {
            this.sqlType = sqlType;
        }
    }

    /**
     * volatile is what makes the double-checked locking in getInstance work: without it a second
     * thread could see a non-null reference before the constructor's writes are visible.
     */
    private static volatile DatabaseHelper instance;

    /** One helper per process, on the application context. */
    public static DatabaseHelper getInstance(Context context) {
        // The unsynchronized first check keeps later calls lock-free, and the second check inside
        // the lock stops two threads that both saw null from each building a helper. Only the
        // first caller's context is used; later context arguments are ignored.
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public DatabaseHelper(Context context) {
        // Version 9 must match the last "oldVersion < N" block in onUpgrade. Raising it means
        // adding a new block there and also adding the new column in onCreate.
        super(context, "nice.db", null, 9);
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
    }

    /**
     * Repeatable: the column is added only when columnExists reports it absent, since ALTER TABLE
     * ADD COLUMN fails on an existing column. Table and column are formatted into the SQL text
     * because identifiers cannot be bound as ? arguments. Example: (users, badge, VARCHAR) runs
     * ALTER TABLE users ADD COLUMN badge VARCHAR;. Any failure, such as a table that does not
     * exist, is printed and swallowed, so the caller carries on.
     */
    public static void addColumnIfMissing(SQLiteDatabase database, String table, String column, ColumnType columnType) {
        Logger.log("SQLiteHelper", "allColumn " + column + " " + table);
        try {
            if (!columnExists(database, column, table)) {
                database.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s %s;", table, column, columnType.sqlType));
                Logger.log("SQLiteHelper", "db.execSQL ALTER TABLE " + column + " " + table);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints and swallows any failure so a run of statements in onCreate or onUpgrade keeps going
     * past a bad one. Callers get no signal that a statement failed.
     */
    public static void execSqlQuietly(SQLiteDatabase database, String sql) {
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Walks over the names of all tables; the names are read but not used.
    public static void listTables(SQLiteDatabase database, int oldVersion) throws SQLException {
        // Does nothing for a null database; the cursor is handed to IoUtils.close whether or not
        // any rows were read.
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", new String[0]);
            if (cursor != null && !cursor.isClosed()) {
                while (cursor.moveToNext()) {
                    cursor.getString(cursor.getColumnIndex("name"));
                }
            }
            IoUtils.close(cursor);
        }
    }

    /**
     * Also called at the end of onUpgrade and from onDowngrade, so every statement here must be
     * repeatable. IF NOT EXISTS leaves existing tables and their rows untouched and creates only
     * the absent ones, each with its current full column list.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        Logger.d("SQLiteHelper", "onCreate");
        try {
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS chat_drafts (_id INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER, content VARCHAR);");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS search_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, h_id VARCHAR, name VARCHAR, verified VARCHAR, url VARCHAR, brand_type VARCHAR, type INTEGER, show_num VARCHAR, verify_type INTEGER);");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS follow_user (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid VARCHAR, name VARCHAR, remark_name VARCHAR, avatar VARCHAR, verified VARCHAR, shows_num INTEGER, followers_num INTEGER, verify_type INTEGER);");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS users (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid VARCHAR, token VARCHAR, name VARCHAR, description VARCHAR, avatar VARCHAR, verified VARCHAR, verified_reason VARCHAR, collect_num INTEGER, follow_num INTEGER, wid VARCHAR, gender VARCHAR, province VARCHAR, city VARCHAR, location VARCHAR, shows_num INTEGER, zans_num INTEGER, tags_num INTEGER, location_id INTEGER, is_thumb INTEGER,verify_type INTEGER,star_level VARCHAR,user_level INTEGER,badge VARCHAR,vip_medal VARCHAR,need_complete_name INTEGER);");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS add_tag_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, name VARCHAR, type VARCHAR, pic_num INTEGER, desc VARCHAR, time INTEGER,is_personal VARCHAR,sense VARCHAR);");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS recent_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid VARCHAR, name VARCHAR, avatar VARCHAR, remark VARCHAR, verified VARCHAR, verify_type INTEGER);");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS chat_emoticon (_id INTEGER PRIMARY KEY AUTOINCREMENT, et_id INTEGER, last_used_time INTEGER, used_count INTEGER, group_id INTEGER, localized_name VARCHAR, file_raw VARCHAR, file_thumb VARCHAR);");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS share_config (_id INTEGER PRIMARY KEY AUTOINCREMENT, action VARCHAR, channel VARCHAR, type VARCHAR);");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS dns_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT, domain VARCHAR, ip VARCHAR, expired INTEGER);");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS chat_emoticon_group (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, group_img VARCHAR, name VARCHAR, is_animated VARCHAR, author VARCHAR, description VARCHAR, group_index INTEGER);");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS sticker_category_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, sticker_id INTEGER, sticker_raw VARCHAR);");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS publish_request_image_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, photoUrl VARCHAR, tags VARCHAR, sticker VARCHAR, status VARCHAR, shareImageUri VARCHAR, uploadThumbImageId VARCHAR, imageInfo VARCHAR, key_feed_rect VARCHAR, temp_1 VARCHAR, temp_2 VARCHAR, localImageUri VARCHAR, topic_id VARCHAR);");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS publish_request_mulimages (_id INTEGER PRIMARY KEY AUTOINCREMENT, request_id VARCHAR, content VARCHAR, latitude VARCHAR, longtitude VARCHAR, images VARCHAR, status VARCHAR, phase VARCHAR, share_targets VARCHAR, share_image VARCHAR, time_stamp VARCHAR, channel VARCHAR, publish_from VARCHAR, temp_1 VARCHAR, temp_2 VARCHAR, temp_3 VARCHAR);");
            // chat_limit, private_account, card_type and pics have no declared type, which SQLite
            // accepts. The extra column is not in this list and is added by the next call.
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS recommend_friends_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid VARCHAR, name VARCHAR, avatar VARCHAR, avatar_origin VARCHAR, description VARCHAR, gender VARCHAR, location VARCHAR, verified VARCHAR, chat_limit, private_account, relation_cn VARCHAR, relation_en VARCHAR, is_collect VARCHAR, txt_footer VARCHAR, txt_footer_action VARCHAR, card_type, pics, tips VARCHAR, is_refresh VARCHAR, is_advert VARCHAR, module_id VARCHAR, logJsonObject VARCHAR,verify_type INTEGER);");
            // The recommend-friend cache keeps when each friend was added (RecommendFriendsManagerV3).
            addColumnIfMissing(database, "recommend_friends_v2", "extra", ColumnType.VARCHAR);
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS publish_draft (_id INTEGER PRIMARY KEY AUTOINCREMENT, album_id VARCHAR, operation_id VARCHAR, create_time VARCHAR, raw_image_uri VARCHAR, cliped_image_uri VARCHAR, edited_image_uri VARCHAR, edited_image_uri_with_tag VARCHAR, edited_image_uri_with_tag_with_watermark VARCHAR, image_clip_rec VARCHAR, tags VARCHAR, stickers VARCHAR, camera_filter_state VARCHAR, pid_list VARCHAR, content VARCHAR, longitude VARCHAR, latitude VARCHAR, thumb_uris VARCHAR, upload_thumb_id VARCHAR, image_ratio VARCHAR, rotation_angle VARCHAR, ratio_type VARCHAR, uid VARCHAR ); ");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS guide_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, key VARCHAR, value VARCHAR); ");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS ad_display_id (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_id VARCHAR); ");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS chat_gif_emoticon_fav (_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, url VARCHAR, name VARCHAR); ");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS publish_request_video (_id INTEGER PRIMARY KEY AUTOINCREMENT, request_id VARCHAR, content VARCHAR, latitude VARCHAR, longtitude VARCHAR, share_targets VARCHAR, phase VARCHAR, time_stamp VARCHAR, key VARCHAR, url VARCHAR, local_uri VARCHAR, cover VARCHAR, cover_local_uri VARCHAR, type VARCHAR, disableAudio VARCHAR, length VARCHAR, resolution VARCHAR, size VARCHAR, format VARCHAR, tags VARCHAR, token VARCHAR, upload_percent VARCHAR, pic_uri VARCHAR, stickers VARCHAR, filter_index VARCHAR, filter_strength VARCHAR, recorder_config VARCHAR, story_recorder_config VARCHAR, enter_mode VARCHAR,service VARCHAR,topic_id VARCHAR,publish_from VARCHAR,multi_segment VARCHAR); ");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS discover_search (_id INTEGER PRIMARY KEY AUTOINCREMENT,time INTEGER,type VARCHAR,id VARCHAR,name VARCHAR,cover VARCHAR,tag_type VARCHAR,sense VARCHAR,desc_content VARCHAR,desc_color VARCHAR,mark_pic VARCHAR,is_verified VARCHAR,verify_status VARCHAR,verify_type VARCHAR,verify_des VARCHAR,verify_uid VARCHAR,verify_text VARCHAR,remark_name VARCHAR);");
            // This call is not wrapped in execSqlQuietly, so an exception from it jumps to the
            // outer catch and the four CREATE statements after it do not run in this call.
            ExtraSchema.create(database);
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS common_config (_id INTEGER PRIMARY KEY AUTOINCREMENT,key VARCHAR,value VARCHAR);");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS nice_drafts ( _id INTEGER PRIMARY KEY AUTOINCREMENT , uid VARCHAR , key VARCHAR , type VARCHAR , draft_create_time INTEGER , content VARCHAR , latitude VARCHAR , longtitude VARCHAR , share_targets VARCHAR , draft_delete_state VARCHAR );");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS draft_image_info ( _id INTEGER PRIMARY KEY AUTOINCREMENT , uuid VARCHAR , tags VARCHAR , sticker INTEGER , shareImageUri VARCHAR , uploadThumbImageId VARCHAR , imageInfo VARCHAR , key_feed_rect VARCHAR , localImageUri VARCHAR , topic_id VARCHAR );");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS draft_video ( _id INTEGER PRIMARY KEY AUTOINCREMENT , uuid VARCHAR , width INTEGER , height INTEGER , content VARCHAR , latitude VARCHAR , longtitude INTEGER , share_targets VARCHAR , local_uri VARCHAR , cover_local_uri VARCHAR , type VARCHAR , disableAudio VARCHAR , accurateSeek INTEGER , length VARCHAR , croprect VARCHAR , size VARCHAR , format VARCHAR , tags VARCHAR , pic_uri VARCHAR , stickers VARCHAR , filter_index VARCHAR , filter_strength VARCHAR , recorder_config VARCHAR , story_recorder_config VARCHAR , enter_mode VARCHAR , service VARCHAR , topic_id VARCHAR , multi_segment VARCHAR );");
        } catch (Exception e) {
            // Reached only by exceptions that execSqlQuietly or addColumnIfMissing did not already
            // swallow. They are printed and passed to CrashReporter, and onCreate then returns
            // normally.
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    @Override
    @TargetApi(11)
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Logger.d("SQLiteHelper", String.format("onDowngrade %s -> %s", new Object[]{Integer.valueOf(oldVersion), Integer.valueOf(newVersion)}));
        listTables(database, oldVersion);
        onCreate(database);
        database.setVersion(newVersion);
    }

    /**
     * Each gate is oldVersion < N rather than ==, so the blocks are cumulative: from version 1
     * every block runs, from 5 only the blocks for 6, 7, 8 and 9, and from 8 only the block for 9.
     * Two blocks share the bound 4. A column add on a table the old file lacks fails inside
     * addColumnIfMissing and is only printed. The onCreate call after the gates then builds that
     * table with all its columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            ColumnType columnType = ColumnType.VARCHAR;
            addColumnIfMissing(database, "publish_request_video", "topic_id", columnType);
            addColumnIfMissing(database, "publish_request_image_info", "topic_id", columnType);
        }
        if (oldVersion < 3) {
            // These three statements match onCreate's text word for word. For that reason the
            // later < 4 blocks find multi_segment, width and height already on a newly made
            // draft_video and skip them.
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS nice_drafts ( _id INTEGER PRIMARY KEY AUTOINCREMENT , uid VARCHAR , key VARCHAR , type VARCHAR , draft_create_time INTEGER , content VARCHAR , latitude VARCHAR , longtitude VARCHAR , share_targets VARCHAR , draft_delete_state VARCHAR );");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS draft_image_info ( _id INTEGER PRIMARY KEY AUTOINCREMENT , uuid VARCHAR , tags VARCHAR , sticker INTEGER , shareImageUri VARCHAR , uploadThumbImageId VARCHAR , imageInfo VARCHAR , key_feed_rect VARCHAR , localImageUri VARCHAR , topic_id VARCHAR );");
            execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS draft_video ( _id INTEGER PRIMARY KEY AUTOINCREMENT , uuid VARCHAR , width INTEGER , height INTEGER , content VARCHAR , latitude VARCHAR , longtitude INTEGER , share_targets VARCHAR , local_uri VARCHAR , cover_local_uri VARCHAR , type VARCHAR , disableAudio VARCHAR , accurateSeek INTEGER , length VARCHAR , croprect VARCHAR , size VARCHAR , format VARCHAR , tags VARCHAR , pic_uri VARCHAR , stickers VARCHAR , filter_index VARCHAR , filter_strength VARCHAR , recorder_config VARCHAR , story_recorder_config VARCHAR , enter_mode VARCHAR , service VARCHAR , topic_id VARCHAR , multi_segment VARCHAR );");
            ColumnType columnType = ColumnType.VARCHAR;
            addColumnIfMissing(database, "publish_request_video", "publish_from", columnType);
            addColumnIfMissing(database, "publish_request_mulimages", "publish_from", columnType);
        }
        if (oldVersion < 4) {
            ColumnType columnType = ColumnType.VARCHAR;
            addColumnIfMissing(database, "publish_request_video", "multi_segment", columnType);
            addColumnIfMissing(database, "draft_video", "multi_segment", columnType);
        }
        if (oldVersion < 4) {
            ColumnType columnType = ColumnType.INTEGER;
            addColumnIfMissing(database, "draft_video", "width", columnType);
            addColumnIfMissing(database, "draft_video", "height", columnType);
        }
        if (oldVersion < 6) {
            addColumnIfMissing(database, "users", "user_level", ColumnType.INTEGER);
        }
        if (oldVersion < 7) {
            ColumnType columnType = ColumnType.VARCHAR;
            addColumnIfMissing(database, "users", "badge", columnType);
            addColumnIfMissing(database, "users", "vip_medal", columnType);
        }
        if (oldVersion < 8) {
            addColumnIfMissing(database, "users", "need_complete_name", ColumnType.INTEGER);
        }
        if (oldVersion < 9) {
            addColumnIfMissing(database, "recommend_friends_v2", "extra", ColumnType.VARCHAR);
        }
        // Runs after every gate so that it creates the tables the old file never had, which the
        // gated ALTERs could not reach. ExtraSchema.upgrade then sees every table that onCreate
        // defines.
        onCreate(database);
        ExtraSchema.upgrade(database, oldVersion, newVersion);
        listTables(database, oldVersion);
    }

    public static boolean columnExists(SQLiteDatabase database, String column, String table) {
        Cursor cursor = database.rawQuery("PRAGMA table_info(" + table + ")", null);
        boolean exists = false;
        // table_info returns one row per table column, with its name in the "name" field
        int nameIndex = cursor.getColumnIndex("name");
        // If the cursor has no name column the loop is skipped and false is returned; otherwise
        // the loop stops at the first match.
        while (nameIndex != -1 && cursor.moveToNext()) {
            String name = cursor.getString(nameIndex);
            if (name != null && name.equalsIgnoreCase(column)) {
                exists = true;
                break;
            }
        }
        cursor.close();
        return exists;
    }

    /** True when the query, with its ? placeholders bound to args, returns at least one row. */
    public boolean exists(String sql, String[] args) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        // The finally closes the cursor whether moveToFirst returns or throws.
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the new rowid, or -1 when the insert fails. The first getWritableDatabase call may
     * run onCreate or onUpgrade before the insert.
     */
    public long insert(String table, android.content.ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }

    /**
     * Returns how many rows changed. A null whereClause updates every row, and whereArgs fill the
     * ? placeholders in order.
     */
    public int update(String table, android.content.ContentValues values, String whereClause, String[] whereArgs) {
        return getWritableDatabase().update(table, values, whereClause, whereArgs);
    }
}
