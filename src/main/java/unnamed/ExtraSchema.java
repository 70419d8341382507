package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Tables of nice.db that DatabaseHelper does not list itself: the chat list table, whose columns
 * ChatListDao owns, and the search history table of SearchHistoryDb (its key/value columns), so a
 * history query before the first save finds it. The per-conversation message tables are made on
 * demand by ChatMsgDao.
 */
public final class ExtraSchema {

    private ExtraSchema() {
    }

    public static void create(SQLiteDatabase database) {
        ChatListDao.getInstance().createTable(ChatListDao.tableName(), database);
        DatabaseHelper.execSqlQuietly(database, "CREATE TABLE IF NOT EXISTS nice_search (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, value TEXT);");
    }

    /**
     * The statements use IF NOT EXISTS, so an upgrade only adds the table when it is missing.
     */
    public static void upgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Logger.d("SQLiteHelper", "extra schema upgrade " + oldVersion + " -> " + newVersion);
        create(database);
    }
}
