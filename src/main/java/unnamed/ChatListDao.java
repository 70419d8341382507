/*
 * Keeps one summary row per chat id (cid) in the SQLite table named by tableName, reached through
 * a lazily created singleton. Writes go through save or saveAll into saveRecord. saveRecord waits
 * briefly for the database lock, deletes any row with the same cid and then inserts the full
 * record, so a save replaces a row rather than updating it. Reads map cursor columns back into
 * ChatListData: findByCid returns one object, loadPage streams a page newest-first through an
 * RxJava Flowable, and the count and id helpers return 0 when nothing matches. markCidRead and
 * markAllRead change read state in place, and most methods catch and log failures instead of
 * throwing.
 */
package unnamed;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.WorkerThread;

import com.quaronia.live.chat.data.ChatListData;

import java.util.List;

public class ChatListDao {

    /**
     * Shared singleton, created on the first getInstance call and never replaced afterwards.
     */
    public static ChatListDao instance;
    /**
     * Static counter shared by every caller of waitUntilUnlocked. It is only meaningful during one
     * wait and is reset to 0 in that method's finally block.
     */
    public static int lockRetryCount = 0;
    public Logger logger = new Logger(this);

    /**
     * The method is synchronized so that two threads racing on the first call cannot each create
     * their own instance.
     */
    public static synchronized ChatListDao getInstance() {
        if (instance == null) {
            instance = new ChatListDao();
        }
        return instance;
    }

    /**
     * True when the database lock is held by this thread or by any other thread, which is the
     * condition waitUntilUnlocked polls on.
     */
    public final boolean isLocked(SQLiteDatabase db) {
        return db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads();
    }

    /**
     * Polls every 20 ms for at most 10 tries, about 200 ms, then gives up with an exception. An
     * interrupt is logged, the interrupt flag is restored and the exception is rethrown.
     */
    public final void waitUntilUnlocked(SQLiteDatabase db) throws Exception{
        // A trace: if the lock is released after 3 sleeps, the loop exits with the count at 3 and
        // nothing is thrown. If it is still held after the 10th sleep, the check below throws.
        // Either way the finally block sets the counter back to 0 for the next caller.
        ensureInit();
        try {
            while (isLocked(db) && lockRetryCount < 10) {
                Thread.sleep(20);
                lockRetryCount++;
            }
            if (lockRetryCount >= 10 && isLocked(db)) {
                throw new Exception("db locked.");
            }
        } catch (InterruptedException e) {
            logger.logError(e);
            Thread.currentThread().interrupt();
            throw e;
        } finally {
            lockRetryCount = 0;
        }
    }

    /**
     * 从数据库删除 CID 对应聊天记录
     */
    public synchronized boolean deleteByCid(long cid) {
        // Removes every row with this cid and returns true if at least one was deleted. It returns
        // false for a null database, for no match, or for a caught exception. saveRecord relies on
        // it to clear the old row before inserting.
        ensureInit();
        logger.logMessage("delete Msg Data .....");
        SQLiteDatabase db = DbManager.getDatabase();
        boolean isDeleted = false;
        if(db != null) {
            try {
                String sql = "cid = ?";
                String[] args = {String.valueOf(cid)};
                int affectedRows = db.delete(tableName(), sql, args);
                if (affectedRows != 0) {
                    isDeleted = true;
                }
            } catch (Exception e) {
                logger.logError(e);
                e.printStackTrace();
            }
        }
        return isDeleted;
    }

    /**
     * 根据好友查询聊天的 ID
     * @param friendId
     * @return
     */
    public long findCidByFriend(long friendId) {
        // Returns the cid of the first row whose friend column equals friendId, or 0 when there is
        // no match, the database is null or the query fails. Callers must treat 0 as "not found".
        ensureInit();
        SQLiteDatabase db = DbManager.getDatabase();
        Cursor cursor = null;
        long cid = 0;
        if(db != null) {
            try {
                String sql = "select * from " + tableName() + " WHERE friend=?";
                cursor = db.rawQuery(sql, new String[]{String.valueOf(friendId)});
                if(cursor != null && !cursor.isClosed()) {
                    if (cursor.moveToNext()) {
                        cid = cursor.getLong(cursor.getColumnIndex("cid"));
                    }
                }
            } catch (Exception e) {
                logger.logError(e);
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(cursor);
            }
        }
        return cid;
    }

    /**
     * 获取最大的消息id,即最新消息的id
     */
    @WorkerThread
    public long getMaxId() {
        ensureInit();
        SQLiteDatabase db = DbManager.getDatabase();
        Cursor cursor = null;
        long maxId = 0;
        if(db != null){
            try {
                // Aggregate query: it yields a single row with a single column, read by index 0
                // below. It uses the message id column, not the autoincrement _id row key.
                cursor = db.query(tableName(), new String[]{"MAX(id)"}, null, null, null, null, null);
                if(cursor != null && cursor.moveToNext()){
                    maxId = cursor.getLong(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(cursor);
            }
        }
        return maxId;
    }


    /**
     * 获取某一个联系人的信息
     */
    public synchronized ChatListData findByCid(long cid) {
        // A fresh ChatListData is always returned, never null. With no matching row, or with a
        // null database, its fields stay at their defaults, so callers cannot use null to detect a
        // missing chat.
        ensureInit();
        SQLiteDatabase db = DbManager.getDatabase();
        ChatListData cdata = new ChatListData();
        if(db!=null){
            Cursor cursor = null;
            try {
                String sql = "select * from " + tableName() + " WHERE cid=" + cid;
                cursor = db.rawQuery(sql, null);

                if(cursor != null && !cursor.isClosed()) {
                    // Each matching row overwrites the same object, so the last row wins. Because
                    // saveRecord deletes before it inserts, normally only one row per cid exists.
                    while (cursor.moveToNext()) {
                        cdata.setId(cursor.getLong(cursor.getColumnIndex("id")));
                        cdata.setCid(cursor.getLong(cursor.getColumnIndex("cid")));
                        cdata.setPicUrl(cursor.getString(cursor.getColumnIndex("pic_url")));
                        cdata.setUser(cursor.getInt(cursor.getColumnIndex("user")));
                        cdata.setFriend(cursor.getInt(cursor.getColumnIndex("friend")));
                        cdata.setSender(cursor.getInt(cursor.getColumnIndex("sender")));
                        cdata.setReceiver(cursor.getInt(cursor.getColumnIndex("receiver")));
                        cdata.setContent(cursor.getString(cursor.getColumnIndex("content")));
                        cdata.setIsRead(cursor.getInt(cursor.getColumnIndex("is_read")));
                        cdata.setcTime(cursor.getInt(cursor.getColumnIndex("ctime")));
                        cdata.setType(cursor.getString(cursor.getColumnIndex("type")));
                        cdata.setChatName(cursor.getString(cursor.getColumnIndex("friend_name")));
                        cdata.setChatAvatarUrl(cursor.getString(cursor.getColumnIndex("friend_url")));
                        // Column names differ from property names here: pid is stored in sid, the
                        // chat name in friend_name and the avatar in friend_url. createTable,
                        // saveRecord, findByCid and loadPage must all be kept in step when a
                        // column changes.
                        cdata.setPid(cursor.getLong(cursor.getColumnIndex("sid")));
                        cdata.setVerified(cursor.getString(cursor.getColumnIndex("verified")));
                        cdata.setUnReadCount(cursor.getInt(cursor.getColumnIndex("unread_msg_count")));
                        cdata.setFriendLimit(cursor.getInt(cursor.getColumnIndex("is_friend_limit")));
                        cdata.setChatRemarkName(cursor.getString(cursor.getColumnIndex("friend_remark")));
                        cdata.setClickAction(cursor.getString(cursor.getColumnIndex("chick_action")));
                        cdata.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                        cdata.setChatType(cursor.getInt(cursor.getColumnIndex("chat_type")));
                        cdata.setExtraInfo(cursor.getString(cursor.getColumnIndex("extra")));
                        cdata.setAudioDataWithJson(cursor.getString(cursor.getColumnIndex("audio")));
                    }

                }

            } catch (SQLiteException e) {
                logger.logError(e);
                e.printStackTrace();
            } catch (Exception e) {
                logger.logError(e);
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(cursor);
            }
        }
        return cdata;
    }

    /**
     * 获取未读消息总数
     * @return
     */
    public int getUnreadCount() {
        // Sums the per-chat unread counters rather than counting rows. For example, rows with
        // is_read 0 and counters 2 and 3, plus one row with is_read 1, give 5. The result is 0
        // when the database is null or the query fails.
        ensureInit();
        SQLiteDatabase db = DbManager.getDatabase();
        int unreadCount = 0;
        if(db == null)
            return unreadCount;

        Cursor cursor = null;

        try {
            // Only rows with is_read = 0 are summed. Rows that markAllRead flipped to 1 drop out
            // and have their unread_msg_count reset to 0.
            String sql = "select sum(unread_msg_count) from " + tableName() + " WHERE  ( is_read=? )";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(0)});
            if(cursor == null || !cursor.moveToNext())
                return 0;
            unreadCount = cursor.getInt(0);
        } catch (Exception e) {
            logger.logError(e);
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return unreadCount;
    }

    public final void saveRecord(ChatListData value, SQLiteDatabase db) {
        // Records without a positive cid are dropped silently, because cid is the key that the
        // delete-then-insert replacement depends on.
        if(value == null || value.getCid() <= 0)
            return;
        ensureInit();
        try{
            // A lock that outlasts the roughly 200 ms wait makes this record be skipped and
            // logged, not retried.
            waitUntilUnlocked(db);
        }catch (Exception e){
            logger.logError(e);
            return;
        }
        // Existence is checked on the passed database. The delete itself goes through deleteByCid,
        // which fetches its own database from DbManager and reports only through its return value.
        if (existsCid(value.getCid(), db)) {
            deleteByCid(value.getCid());
        }
        if(db !=null){
            ContentValues cv = new ContentValues();
            cv.put("id", value.getId());
            cv.put("cid", value.getCid());
            cv.put("sid", value.getPid());
            cv.put("user", value.getUser());
            cv.put("friend", value.getFriend());
            cv.put("sender", value.getSender());
            cv.put("receiver", value.getReceiver());
            cv.put("content", value.getContent());
            cv.put("is_read", value.getIsRead());
            cv.put("pic_url", value.getPicUrl());
            cv.put("friend_name", value.getChatName());
            cv.put("friend_remark", value.getChatRemarkName());
            cv.put("friend_url", value.getChatAvatarUrl());
            cv.put("type", value.getType());
            cv.put("ctime", value.getCTime());
            cv.put("verified", value.getIsVerified());
            cv.put("unread_msg_count", value.getUnReadCount());
            cv.put("is_friend_limit", value.getFriendLimit());
            cv.put("chick_action", value.getClickAction());
            cv.put("title", value.getTitle());
            cv.put("chat_type", value.getChatType());
            // Extra info is always serialized to JSON text, while audio is written only when
            // present. Without audio the column stays NULL, and the readers turn it back through
            // setAudioDataWithJson.
            cv.put("extra", value.toExtraJson().toString());
            if(value.getAudioData() != null)
                cv.put("audio", value.getAudioData().toJsonObject().toString());
            // SQLiteDatabase.insert returns the new row id, or -1 on failure without throwing.
            // That value is only logged, so a failed insert leaves the chat with no row after the
            // delete above.
            long success = db.insert(tableName(), null, cv);
            logger.logMessage("insert "+success+"com/quaronia/socket/message");
        }
    }

    public synchronized void save(ChatListData value) {
        ensureInit();
        SQLiteDatabase db = DbManager.getDatabase();
        // The CREATE TABLE IF NOT EXISTS statement makes this call repeatable, so each save first
        // makes sure the table exists before writing.
        createTable(tableName(), db);
        try {
            saveRecord(value, db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The method waits for the lock once up front, and each saveRecord waits again. An exception
     * that escapes saveRecord stops the loop, so later records in the list are not saved, while
     * earlier ones stay written.
     */
    public synchronized void saveAll(List<ChatListData> values) {
        ensureInit();
        SQLiteDatabase db = DbManager.getDatabase();
        createTable(tableName(), db);
        try {
            waitUntilUnlocked(db);
        } catch (Exception e) {
            logger.logError(e);
            return;
        }
        try {
            for (ChatListData value : values) {
                saveRecord(value, db);
            }
        } catch (Exception e) {
            logger.logError(e);
            e.printStackTrace();
        }
    }

    /**
     * Checks against the database currently returned by DbManager, and answers false when it is
     * null.
     */
    public boolean hasCid(long cid) {
        SQLiteDatabase db = DbManager.getDatabase();
        return existsCid(cid, db);
    }

    /**
     * A cid counts as present if the query returns at least one row. A query failure is logged and
     * also reported as false.
     */
    public final boolean existsCid(long cid, SQLiteDatabase db) {
        if(db == null) return false;
        Cursor cursor = null;
        boolean has = false;
        try {
            cursor = db.rawQuery("select * from " + tableName() + " WHERE cid=?", new String[]{String.valueOf(cid)});
            if (cursor != null && !cursor.isClosed()) {
                if (cursor.moveToFirst()) {
                    has = true;
                }
            }
        } catch (Exception e) {
            logger.logError(e);
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return has;
    }

    /**
     * 将没有读的消息全部标记为已读
     */
    public synchronized void markAllRead() {
        // Unlike most methods here, this one does not call ensureInit. Failures are reported and
        // logged rather than thrown.
        try {
            SQLiteDatabase db = DbManager.getDatabase();
            if (db != null) {
                ContentValues cv = new ContentValues();
                cv.put("is_read", 1);
                cv.put("unread_msg_count", 0);
                // A null where clause updates every row. unread_msg_count is reset here too,
                // like markCidRead.
                int affectedRows = db.update(tableName(), cv, null, null);
                Analytics.log("mark_all_read", "affected row:" + affectedRows);
            }
        }catch(Exception e){
            CrashReporter.report("DbMarkReadError", e);
            Logger.error("DbPhotoListDao", e);
        }
    }

    /**
     * Returns true only when the statement ran. It returns false for a null database or for an
     * SQLException. The table uses _id as its autoincrement row key, and the message id is kept in
     * the separate id column.
     */
    public boolean createTable(String tableName, SQLiteDatabase db) {
        String SQL = "CREATE TABLE IF NOT EXISTS " + tableName
                + "(_id INTEGER primary key autoincrement, "
                + "id long, "
                + "cid long, "
                + "sid long, "
                + "user int, "
                + "friend int, "
                + "sender int, "
                + "receiver int, "
                + "content text, "
                + "is_read int, "
                + "pic_url text, "
                + "friend_name text, "
                + "friend_remark text, "
                + "friend_url text, "
                + "is_friend_limit int, "
                + "type text, "
                + "verified text, "
                + "chick_action text, "
                + "title text, "
                + "unread_msg_count int, "
                + "chat_type int, "
                + "extra text, "
                + "ctime int, "
                + "audio text);";
        try {
            if (db != null) {
                db.execSQL(SQL);
                return true;
            }
        } catch(SQLException e) {
            logger.logError(e);
            return false;
        }
        return false;
    }

    /**
     * 将cid表示的聊天都标记为已读
     * @return 受影响的行数
     */
    public synchronized int markCidRead(long cid) {
        // Returns the number of rows updated. It is 0 when the database is null, the cid has no
        // row or an exception is caught. The analytics event is logged only when a row for the cid
        // existed.
        ensureInit();
        SQLiteDatabase db = DbManager.getDatabase();
        if (db == null)
            return 0;
        int affectedRows = 0;
        try {
            if (existsCid(cid, db)) {
                ContentValues cv = new ContentValues();
                cv.put("is_read", 1);
                cv.put("unread_msg_count", 0);
                // Clears both the flag and the counter, so the chat no longer contributes to
                // getUnreadCount.
                affectedRows = db.update(tableName(), cv, "cid=?", new String[]{String.valueOf(cid)});
                Analytics.log("chat_mark_cid_read_success", "cid:" + cid + " affected row:" + affectedRows);
            }
        } catch (Exception e) {
            CrashReporter.report("DbUpdateStatus", e);
            Logger.error("DbPhotoListDao", e);
            Analytics.log("chat_mark_cid_read_fail", "cid:" + cid + "exception:" + e.getMessage());
        }
        return affectedRows;
    }

    public static void ensureInit() {
        // Intentionally empty.
    }

    /**
     * Every query in this class builds its SQL from this one name.
     */
    public static String tableName() {
        return "photo_list";
    }

    /**
     * Only creating the Flowable is synchronized. The query runs later, inside subscribe, outside
     * this lock, and it runs again for each new subscriber.
     */
    public synchronized Flowable<ChatListData> loadPage(final int offset, final int limit) {
        return Flowable.create(new FlowableOnSubscribe<ChatListData>() {
            // This annotation suppresses the lint warning that getColumnIndex may return -1 for a
            // missing column.
            @SuppressLint("Range")
            @Override
            public void subscribe(FlowableEmitter<ChatListData> source) {
                logger.logMessage("get Msg Data .....");
                SQLiteDatabase db = DbManager.getDatabase();
                Cursor c = null;
                if (db != null) {
                    try {
                        // The page is ordered newest ctime first, and LIMIT offset, limit skips
                        // offset rows. For example, offset 20 and limit 10 emit rows 21 to 30 of
                        // that order.
                        String SQL = String.format("SELECT * FROM %s ORDER BY %s DESC LIMIT %s, %s", tableName(), "ctime", offset, limit);
                        c = db.rawQuery(SQL, null);
                        if (c != null && !c.isClosed()) {
                            while (c.moveToNext()) {
                                ChatListData data = new ChatListData();
                                data.setId(c.getLong(c.getColumnIndex("id")));
                                data.setCid(c.getLong(c.getColumnIndex("cid")));
                                data.setPicUrl(c.getString(c.getColumnIndex("pic_url")));
                                data.setUser(c.getInt(c.getColumnIndex("user")));
                                data.setFriend(c.getInt(c.getColumnIndex("friend")));
                                data.setSender(c.getInt(c.getColumnIndex("sender")));
                                data.setReceiver(c.getInt(c.getColumnIndex("receiver")));
                                data.setContent(c.getString(c.getColumnIndex("content")));
                                data.setIsRead(c.getInt(c.getColumnIndex("is_read")));
                                data.setcTime(c.getInt(c.getColumnIndex("ctime")));
                                data.setType(c.getString(c.getColumnIndex("type")));
                                data.setChatName(c.getString(c.getColumnIndex("friend_name")));
                                data.setChatAvatarUrl(c.getString(c.getColumnIndex("friend_url")));
                                data.setPid(c.getLong(c.getColumnIndex("sid")));
                                data.setVerified(c.getString(c.getColumnIndex("verified")));
                                data.setUnReadCount(c.getInt(c.getColumnIndex("unread_msg_count")));
                                data.setFriendLimit(c.getInt(c.getColumnIndex("is_friend_limit")));
                                data.setChatRemarkName(c.getString(c.getColumnIndex("friend_remark")));
                                data.setClickAction(c.getString(c.getColumnIndex("chick_action")));
                                data.setTitle(c.getString(c.getColumnIndex("title")));
                                data.setChatType(c.getInt(c.getColumnIndex("chat_type")));
                                data.setExtraInfo(c.getString(c.getColumnIndex("extra")));
                                data.setAudioDataWithJson(c.getString(c.getColumnIndex("audio")));
                                // Each row is emitted as soon as it is read. Under BUFFER
                                // backpressure, rows are queued when downstream is slower than the
                                // cursor.
                                source.onNext(data);
                            }
                            source.onComplete();
                        }
                    } catch (Throwable t) {
                        CrashReporter.report("DbLoadChatMsgDataError", t);
                        Logger.error("DbPhotoListDao", t);
                        // Any throwable during reading ends the stream with an error wrapping the
                        // cause. Rows emitted before the failure have already reached the
                        // subscriber.
                        source.onError(new Exception("LoadChatMsgDataError", t));
                    } finally {
                        IoUtils.closeQuietly(c);
                    }
                }
                else {
                    // A missing database is signalled as a stream error rather than an empty
                    // stream.
                    source.onError(new Exception("error opening db"));
                }
            }
        }, BackpressureStrategy.BUFFER);
    }
}
