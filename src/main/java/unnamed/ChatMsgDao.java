/*
 * Stores chat messages in SQLite, one table per conversation named from a cid, and maps each
 * ChatMsgData.Msg field to a column and back. Writers insert a row, update by server id or by
 * local id (kept in temp_1), or upsert a whole list. Readers stream all rows, fetch the latest
 * row, or read the id bounds. The per-message insert and update paths first poll waitForDbUnlock
 * and give up when it fails. getPhotoTableName also records the cid in photoMsgId, which later
 * selects the MsgCacheManager entry for tags, unread state and counts, so it must be called for
 * the right conversation before the cache-touching methods run.
 */
package unnamed;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.chat.data.ChatAudioData;
import com.quaronia.live.chat.data.ChatMsgData;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class ChatMsgDao {

    /**
     * Cid most recently passed to getPhotoTableName; it is shared by every caller of the singleton
     * and used to build MsgCacheManager keys, so it reflects whichever conversation was named
     * last.
     */
    public long photoMsgId;

    /**
     * Lazily created by getInstance, which is synchronized so that concurrent first calls end up
     * with one instance.
     */
    public static ChatMsgDao instance;
    public final Logger logger = new Logger(this);

    /**
     * Poll counter for waitForDbUnlock; being static it is shared by all threads and instances,
     * and each wait resets it to 0 in its finally block.
     */
    public static int retryCount = 0;

    public static synchronized ChatMsgDao getInstance() {
        if (instance == null) {
            instance = new ChatMsgDao();
        }
        return instance;
    }

    @NonNull
    public String getPhotoTableName(long cid) {
        // Side effect: later cache lookups for tags, unread state and counts use this cid, e.g.
        // cid 77 gives table photo_msg_77 and a cache key built from 77.
        photoMsgId = cid;
        return "photo_msg_" + cid;
    }

    /**
     * Returns true only when execSQL ran without an SQLException, and false when no database is
     * open; IF NOT EXISTS makes repeated calls harmless, so writers call this before each save.
     */
    public boolean createTable(String tableName) {
        checkConnection();
        SQLiteDatabase db = DbManager.getDatabase();
        boolean res = false;
        // temp_1 holds the message's local id, temp_2 the thumbnail URL and temp_3 the chat type
        // as text, while sid holds the message's pid.
        String stmt = "CREATE TABLE IF NOT EXISTS " + tableName +
                "(_id INTEGER primary key autoincrement, id long, cid long, sid long, pic_x double, pic_y double,pic_url text, user int, friend int, sender int, receiver int, content text, is_read int, type text, friend_name text, friend_url text, ex_icon text, ex_text text, verified text, emoticon text, gif text, gif_name text, share_extra text, unread_msg_count text, photo_id long, photo_url text, ctime int, send_status int, temp_1 text, temp_2 text, chick_action text, title text, temp_3 text, audio text);";
        if (db != null) {
            try {
                db.execSQL(stmt);
                res = true;
            } catch (SQLException e) {
                logger.error(e);
            }
        }
        return res;
    }

    @WorkerThread
    public void updateMsgById(ChatMsgData.Msg dmc) {
        // Resolves the table from the message's cid and updates the row by server id, or by local
        // id while the message has no server id yet. Failures are only printed.
        String tableName = ChatMsgDao.getInstance().getPhotoTableName(dmc.getCid());
        SQLiteDatabase db = DbManager.getDatabase();

        try {
            // A failed wait, meaning ten polls ran out, skips the update entirely.
            waitForDbUnlock(db);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            if (dmc.getMsgId() > 0) {
                updateMsgValues(dmc, tableName, db, "id=?", new String[]{String.valueOf(dmc.getMsgId())});
            } else {
                updateMsgValues(dmc, tableName, db, "temp_1=?", new String[]{dmc.getLocalId()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one row with every mapped column into a table the caller has already created.
     * Nothing is written when the message is null or has no positive server id, no positive cid
     * and no local id.
     */
    @WorkerThread
    public final void insertMsg(ChatMsgData.Msg msg, String tableName, SQLiteDatabase db) throws Exception {
        checkConnection();

        if (msg == null || (msg.getMsgId() <= 0 && msg.getCid() <= 0 && TextUtils.isEmpty(msg.getLocalId()))) {
            return;
        }

        try {
            // When the wait fails, the insert is dropped and only the log records it.
            waitForDbUnlock(db);
        } catch (Exception e) {
            logger.error(e);
            return;
        }

        if (db != null) {

            ContentValues value = new ContentValues();
            value.put("id", msg.getMsgId());
            value.put("cid", msg.getCid());
            value.put("sid", msg.getPid());
            value.put("pic_x", msg.getPic_x());
            value.put("pic_y", msg.getPic_y());
            value.put("pic_url", msg.getPic_uri());
            value.put("user", msg.getUserId());
            value.put("friend", msg.getFriendId());
            value.put("sender", msg.getSenderId());
            value.put("receiver", msg.getReceiverId());
            value.put("content", msg.getContent());
            value.put("is_read", msg.getIs_read());
            value.put("type", msg.getType());
            value.put("ctime", msg.getcTime());
            value.put("friend_name", msg.getFriendName());
            value.put("friend_url", msg.getFriendUrl());
            // An empty extra description or icon is stored as an empty string instead of null.
            value.put("ex_text", TextUtils.isEmpty(msg.getEx_desc()) ? "" : msg.getEx_desc());
            value.put("ex_icon", TextUtils.isEmpty(msg.getEx_icon()) ? "" : msg.getEx_icon());
            value.put("verified", msg.getVerified());
            value.put("emoticon", msg.getEmoticon());
            value.put("unread_msg_count", msg.getUnReadCount());
            value.put("photo_id", msg.getPhotoId());
            value.put("photo_url", msg.getPhotoUrl());
            value.put("temp_2", msg.getThumbnailPhotoUrl());
            value.put("temp_1", msg.getLocalId());
            value.put("send_status", msg.getSendStatus());
            value.put("chick_action", msg.getClickAction());
            value.put("title", msg.getTitle());
            value.put("temp_3", msg.getChatType());
            value.put("gif", msg.getGif());
            value.put("gif_name", msg.getGifName());
            // share_extra is stored as its JSON text, or as an empty string when absent;
            // parseCursor parses it back only when it is non-empty.
            value.put("share_extra", msg.getShareExtra() != null ? msg.getShareExtra().toString() : "");

            ChatAudioData audioData = msg.audioData;
            // Without audio data the audio column is simply not set, so the new row has no audio
            // text.
            if (audioData != null) {
                value.put("audio", audioData.toJsonObject().toString());
            }

            logger.debug("value = " + value);
            db.insert(tableName, null, value);
        }
    }

    /**
     * Upserts by server id and encodes the outcome in its result: -1 when the message is rejected
     * or the wait fails, 0 when a row with that id existed and was updated, otherwise the message
     * id after inserting. A message with only a local id is inserted and returns its id of 0 or
     * less, so saveMsgList does not count it.
     */
    @WorkerThread
    public final long saveMsg(ChatMsgData.Msg msg, String tableName, SQLiteDatabase db) throws Exception {
        checkConnection();

        if (msg == null || (msg.getMsgId() <= 0 && msg.getCid() <= 0 && TextUtils.isEmpty(msg.getLocalId()))) {
            return -1;
        }
        try {
            waitForDbUnlock(db);
        } catch (Exception e) {
            logger.error(e);
            return -1;
        }

        if (existsById(tableName, msg)) {
            try {
                updateMsgValues(msg, tableName, db, "id=?", new String[]{String.valueOf(msg.getMsgId())});

            } catch (Exception e) {
                logger.error(e);
            }
            // The result is 0 whether or not the update itself succeeded.
            return 0;
        } else {
            insertMsg(msg, tableName, db);
            return msg.getMsgId();
        }
    }

    /**
     * Returns false without querying when the message is null or its id is not positive; otherwise
     * it returns true when any row has that id. Query errors also give false.
     */
    @WorkerThread
    public boolean existsById(String tableName, ChatMsgData.Msg msg) {
        if (msg == null || msg.getMsgId() <= 0) {
            return false;
        }
        boolean isExist = false;
        Cursor cursor = null;
        SQLiteDatabase database = DbManager.getDatabase();
        if (database != null) {
            try {
                cursor = database.rawQuery("select * from " + tableName + " WHERE id=?", new String[]{String.valueOf(msg.getMsgId())});
                if (null != cursor && cursor.moveToFirst()) {
                    isExist = true;
                }
            } catch (SQLiteException e) {
                logger.error(e);
                e.printStackTrace();
            } catch (Exception e) {
                logger.error(e);
                e.printStackTrace();
            } finally {
                IoUtils.close(cursor);
            }
        }
        return isExist;
    }

    /**
     * True when any row's temp_1 equals localId; false on an error or when no database is open.
     */
    @WorkerThread
    public boolean existsByLocalId(String tableName, String localId) {
        checkConnection();

        boolean isExist = false;
        Cursor cursor = null;
        SQLiteDatabase database = DbManager.getDatabase();
        if (database != null) {
            try {
                cursor = database.rawQuery("select * from " + tableName + " WHERE temp_1=?", new String[]{localId});
                if (null != cursor && cursor.moveToFirst()) {
                    isExist = true;
                }
            } catch (Exception e) {
                logger.error(e);
                e.printStackTrace();
            } finally {
                IoUtils.close(cursor);
            }
        }
        return isExist;
    }

    /**
     * Overwrites every mapped column of the rows matched by whereClause and whereArgs. Unlike
     * insertMsg, the guard ignores cid: the message needs a local id or a positive server id.
     * Because audio is only put when present, an update without audio data keeps the stored audio
     * text.
     */
    @WorkerThread
    public final void updateMsgValues(ChatMsgData.Msg msg, String tableName, SQLiteDatabase db, String whereClause, String[] whereArgs) throws Exception {
        checkConnection();

        if (msg == null || (TextUtils.isEmpty(msg.getLocalId()) && msg.getMsgId() <= 0)) {
            return;
        }
        try {
            waitForDbUnlock(db);
        } catch (Exception e) {
            logger.error(e);
            return;
        }

            if (db != null) {

                ContentValues value = new ContentValues();
                value.put("id", msg.getMsgId());
                value.put("cid", msg.getCid());
                value.put("sid", msg.getPid());
                value.put("pic_x", msg.getPic_x());
                value.put("pic_y", msg.getPic_y());
                value.put("pic_url", msg.getPic_uri());
                value.put("user", msg.getUserId());
                value.put("friend", msg.getFriendId());
                value.put("sender", msg.getSenderId());
                value.put("receiver", msg.getReceiverId());
                value.put("content", msg.getContent());
                value.put("is_read", msg.getIs_read());
                value.put("type", msg.getType());
                value.put("ctime", msg.getcTime());
                value.put("friend_name", msg.getFriendName());
                value.put("friend_url", msg.getFriendUrl());
                value.put("ex_text", TextUtils.isEmpty(msg.getEx_desc()) ? "" : msg.getEx_desc());
                value.put("ex_icon", TextUtils.isEmpty(msg.getEx_icon()) ? "" : msg.getEx_icon());
                value.put("verified", msg.getVerified());
                value.put("emoticon", msg.getEmoticon());
                value.put("unread_msg_count", msg.getUnReadCount());
                value.put("photo_id", msg.getPhotoId());
                value.put("photo_url", msg.getPhotoUrl());
                value.put("temp_2", msg.getThumbnailPhotoUrl());
                value.put("temp_1", msg.getLocalId());
                value.put("send_status", msg.getSendStatus());
                value.put("chick_action", msg.getClickAction());
                value.put("title", msg.getTitle());
                value.put("temp_3", msg.getChatType());
                value.put("gif", msg.getGif());
                value.put("gif_name", msg.getGifName());
                value.put("share_extra", msg.getShareExtra() != null ? msg.getShareExtra().toString() : "");

                ChatAudioData audioData = msg.audioData;
                if (audioData != null) {
                    value.put("audio", audioData.toJsonObject().toString());
                }

                logger.debug("value = " + value);
                // Every row matching the clause is updated, so rows sharing the same local id all
                // receive the same values.
                db.update(tableName, value, whereClause, whereArgs);
            }
    }

    /**
     * 保存或更新消息
     * 根据 id、local_id 判断是否已保存，如果已存在入库操作取消。
     * 根据 local_id 判断是否已保存，如果已存在做更新操作。
     * 否则，做插入操作。
     *
     * @param tableName table name
     * @param msg msg
     */
    @WorkerThread
    public void saveOrUpdateMsg(String tableName, ChatMsgData.Msg msg) {
        // Messages without a local id are ignored, even when they carry a server id.
        checkConnection();

        if (msg == null || TextUtils.isEmpty(msg.getLocalId())) {
            return;
        }

        SQLiteDatabase db = DbManager.getDatabase();
        // The table is ensured first, so callers can save into a new conversation without calling
        // createTable themselves.
        createTable(tableName);
        try {
            waitForDbUnlock(db);
        } catch (Exception e) {
            logger.error(e);
            return;
        }

        // When the server id is already stored, that row is kept unchanged and any other row
        // carrying this local id is deleted.
        if (existsById(tableName, msg)) {
            try {
                db.delete(tableName, "temp_1 = ? AND id != ?", new String[]{msg.getLocalId(), String.valueOf(msg.getMsgId())});
            } catch (Exception e) {
                logger.error(e);
            }
            return;
        }

        // No row has the server id yet: a row stored earlier under the same local id is
        // overwritten, e.g. a sent message that now carries its server id; otherwise a new row is
        // inserted.
        if (existsByLocalId(tableName, msg.getLocalId())) {
             try {
                 updateMsgValues(msg, tableName, db, "temp_1=?", new String[]{msg.getLocalId()});
            } catch (Exception e) {
                 logger.error(e);
            }
        } else {
            try {
                insertMsg(msg, tableName, db);
            } catch (Exception e) {
                logger.error(e);
            }
        }
    }

    // 注意：批量保存，允许部分成功，部分失败。返回值：成功的消息数目
    @WorkerThread
    public synchronized int saveMsgList(List<ChatMsgData.Msg> list, String tableName) {
        // Counts only messages whose saveMsg result is positive, i.e. new inserts with a server
        // id. Example: one message already stored (0), one new with id 42 (42) and one local-only
        // with id 0 (0) give a count of 1. Returns -1 when the initial wait fails.
        checkConnection();
        SQLiteDatabase database = DbManager.getDatabase();
        createTable(tableName);

        int successCount = 0;

        try {
            waitForDbUnlock(database);
        } catch (Exception e) {
            logger.error(e);
            return -1;
        }

        try {
            // An exception from any message ends the loop; messages already saved stay saved and
            // the count so far is returned.
            for (ChatMsgData.Msg msg : list) {
                if (saveMsg(msg, tableName, database) > 0) {
                    successCount++;
                }

                // Tags are cached for every message whatever saveMsg returned, under the key built
                // from photoMsgId rather than from tableName.
                MsgCacheManager.getInstance().updateTags(msg.tags, msg.getMsgId(), MsgCacheManager.getInstance().getCacheKey(photoMsgId));
            }
        } catch (Exception e) {
            logger.error(e);
            e.printStackTrace();
        }
        return successCount;
    }

    @WorkerThread
    public synchronized void markAllRead(String tableName) {
        // Marks every row read and zeroes each unread count, then resets the cached unread state
        // for photoMsgId's key; the cache reset runs even when no database is open.
        checkConnection();
        try {
            SQLiteDatabase database = DbManager.getDatabase();
            if (database != null) {
                ContentValues values = new ContentValues();

                values.put("is_read", 1);
                values.put("unread_msg_count", 0);

                database.update(tableName, values, null, null);
            }

            MsgCacheManager.getInstance().resetUnread(MsgCacheManager.getInstance().getCacheKey(photoMsgId));
        } catch (Exception e) {
            logger.error(e);
            e.printStackTrace();
        }
    }

    /**
     * Reads MAX(id) from the first result row only, then raises it to the cache's getCount value
     * for photoMsgId's key when that value is larger. A failed query leaves the table part at 0.
     */
    @WorkerThread
    public synchronized long getMaxId(String tableName) {
        checkConnection();
        SQLiteDatabase db = DbManager.getDatabase();
        Cursor cursor = null;
        long res = 0;
        if (db != null) {
            try {
                cursor = db.query(tableName, new String[]{"MAX(id)"}, null, null, null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    res = cursor.getLong(0);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.close(cursor);
            }
        }

        long messageCount = MsgCacheManager.getInstance().getCount(MsgCacheManager.getInstance().getCacheKey(photoMsgId));
        // Example: a table maximum of 120 with a cached count of 150 gives 150, while a maximum of
        // 200 with a count of 150 gives 200.
        if (res <= messageCount) {
            res = messageCount;
        }
        return res;
    }

    // 获取最小的消息id
    @WorkerThread
    public synchronized long getMinId(String tableName) {
        // MIN(id) of the table with no cache adjustment; 0 when no database is open or the query
        // fails. A row saved without a positive server id keeps that id, so it can become the
        // minimum.
        checkConnection();
        SQLiteDatabase db = DbManager.getDatabase();
        long res = 0;
        if (db != null) {
            Cursor cursor = null;
            try {
                cursor = db.query(tableName, new String[]{"MIN(id)"}, null, null, null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    res = cursor.getLong(0);
                    break;
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.close(cursor);
            }
        }
        return res;
    }

    /**
     * The cache entry is removed first and is keyed by photoMsgId rather than by tableName, so
     * both must refer to the same conversation.
     */
    @WorkerThread
    public void dropTable(String tableName) {
        MsgCacheManager.getInstance().remove(MsgCacheManager.getInstance().getCacheKey(photoMsgId));

        SQLiteDatabase db = DbManager.getDatabase();
        // Without IF EXISTS, dropping a table that does not exist raises an SQLiteException, which
        // is logged.
        String sql = "drop table "+ tableName;
        if (db != null) {
            try {
                db.execSQL(sql);
            } catch (SQLiteException e) {
                logger.error(e);
                e.printStackTrace();
            } catch (Exception e) {
                logger.error(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * True when at least one row with this local id was removed; false when none matched, no
     * database is open, or the delete threw.
     */
    @WorkerThread
    public synchronized boolean deleteByLocalId(String tableName, String localId) {
        checkConnection();
        logger.debug("local Id = " + localId);

        boolean isDeleted = false;
        SQLiteDatabase db = DbManager.getDatabase();
        if (db != null) {
            try {
                if (db.delete(tableName, "temp_1 = ?", new String[]{localId}) != 0) {
                    isDeleted = true;
                }
            } catch (Exception e) {
                logger.error(e);
                e.printStackTrace();
            }
        }
        return isDeleted;
    }

    /**
     * Builds a Msg from the cursor's current row by column name, so the cursor must sit on a row
     * of a table made by createTable; the cursor is not moved.
     */
    @WorkerThread
    public final ChatMsgData.Msg parseCursor(Cursor cursor) {
        checkConnection();
        ChatMsgData.Msg msg = new ChatMsgData.Msg();
        msg.setMsgId(cursor.getLong(cursor.getColumnIndex("id")));
        msg.setCid(cursor.getLong(cursor.getColumnIndex("cid")));
        msg.setPid(cursor.getLong(cursor.getColumnIndex("sid")));
        msg.setPic_x(cursor.getDouble(cursor.getColumnIndex("pic_x")));
        msg.setPic_y(cursor.getDouble(cursor.getColumnIndex("pic_y")));
        msg.setPic_uri(cursor.getString(cursor.getColumnIndex("pic_url")));
        msg.setUserId(cursor.getInt(cursor.getColumnIndex("user")));
        msg.setFriendId(cursor.getInt(cursor.getColumnIndex("friend")));
        msg.setSenderId(cursor.getInt(cursor.getColumnIndex("sender")));
        msg.setReceiverId(cursor.getInt(cursor.getColumnIndex("receiver")));
        msg.setContent(cursor.getString(cursor.getColumnIndex("content")));
        msg.setIs_read(cursor.getInt(cursor.getColumnIndex("is_read")));
        msg.setcTime(cursor.getInt(cursor.getColumnIndex("ctime")));
        msg.setType(cursor.getString(cursor.getColumnIndex("type")));
        msg.setFriendName(cursor.getString(cursor.getColumnIndex("friend_name")));
        msg.setFriendUrl(cursor.getString(cursor.getColumnIndex("friend_url")));
        msg.setEx_icon(cursor.getString(cursor.getColumnIndex("ex_icon")));
        msg.setEx_desc(cursor.getString(cursor.getColumnIndex("ex_text")));
        msg.setVerified(cursor.getString(cursor.getColumnIndex("verified")));
        msg.setEmoticon(cursor.getString(cursor.getColumnIndex("emoticon")));
        msg.setGif(cursor.getString(cursor.getColumnIndex("gif")));
        msg.setGifName(cursor.getString(cursor.getColumnIndex("gif_name")));
        // A malformed share_extra is logged and skipped, leaving shareExtra unset while the other
        // fields still load.
        try {
            String strShareExtra = cursor.getString(cursor.getColumnIndex("share_extra"));
            if (!TextUtils.isEmpty(strShareExtra)) {
                JSONObject shareExtra = new JSONObject(strShareExtra);
                msg.setShareExtra(shareExtra);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        // Audio text from the audio column is applied first; an audio object inside share_extra
        // replaces it below.
        msg.setAudioData(cursor.getString(cursor.getColumnIndex("audio")));

        msg.setUnReadCount(cursor.getInt(cursor.getColumnIndex("unread_msg_count")));
        msg.setPhotoId(cursor.getLong(cursor.getColumnIndex("photo_id")));
        msg.setPhotoUrl(cursor.getString(cursor.getColumnIndex("photo_url")));
        msg.setThumbnailPhotoUrl(cursor.getString(cursor.getColumnIndex("temp_2")));
        msg.setSendStatus(cursor.getInt(cursor.getColumnIndex("send_status")));
        msg.setLocalId(cursor.getString(cursor.getColumnIndex("temp_1")));
        msg.setClickAction(cursor.getString(cursor.getColumnIndex("chick_action")));
        msg.setTitle(cursor.getString(cursor.getColumnIndex("title")));

        // 重新添加消息的定位签
        List<ChatMsgData.Tag2> tags = MsgCacheManager.getInstance().getTags(MsgCacheManager.getInstance().getCacheKey(photoMsgId), msg.getMsgId());

        String chatType = cursor.getString(cursor.getColumnIndex("temp_3"));

        // Only when share_extra is present: its audio object, if any, replaces audioData, and any
        // non-null audioData from either source then forces the type to audio.
        if (msg.getShareExtra() != null) {
            try {
                JSONObject jsonAudio = msg.getShareExtra().optJSONObject("audio");
                if (jsonAudio != null) {
                    msg.audioData = LoganSquare.parse(jsonAudio.toString(), ChatAudioData.class);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (msg.audioData != null) {
                msg.setType("audio");
            }
        }

        // A null or empty temp_3 maps to chat type 0, while a stored "3" becomes 3.
        msg.setChatType(Integer.parseInt(chatType == null || "".equalsIgnoreCase(chatType) ? "0" : chatType));
        // Tags come from the cache under photoMsgId's key and this message id, not from the row.
        msg.setTags(tags);

        return msg;
    }

    /**
     * Returns a cold Flowable: each subscription runs a fresh full-table query on the subscribing
     * thread, ordered by ctime ascending, emits every parsed row and then completes. A query or
     * parse error is logged and ends the stream with onError. BUFFER backpressure queues any rows
     * the subscriber has not yet requested.
     */
    public Flowable<ChatMsgData.Msg> observeMsgs(final String tableName) {
        Flowable<ChatMsgData.Msg> flow = Flowable.create(new FlowableOnSubscribe<ChatMsgData.Msg>() {

            @Override
            public void subscribe(FlowableEmitter<ChatMsgData.Msg> ra) throws Exception {
                warmUp();
                Cursor cursor = null;
                SQLiteDatabase db = DbManager.getDatabase();
                if (db != null) {
                    String querySql = "select * from " + tableName + " ORDER BY ctime ASC";
                    try {
                        cursor = db.rawQuery(querySql, null);
                        if (null != cursor) {
                            while (cursor.moveToNext()) {
                                ra.onNext(parseCursor(cursor));
                            }
                        }
                        ra.onComplete();
                    } catch (Throwable exn) {
                        logger.error(exn);
                        exn.printStackTrace();
                        ra.onError(exn);
                    } finally {
                        IoUtils.close(cursor);
                    }
                }
            }
        }, BackpressureStrategy.BUFFER);
        return flow;
    }

    /**
     * Returns the row with the largest ctime as a Msg, or a new empty Msg when the table is empty
     * or the query fails, so the result is never null.
     */
    public ChatMsgData.Msg getLastMsg(String tableName) {
        checkConnection();

        ChatMsgData.Msg lastMsg = new ChatMsgData.Msg();
        Cursor cursor = null;
        SQLiteDatabase database = DbManager.getDatabase();
        if (database != null) {
            try {
                cursor = database.rawQuery("select * from " + tableName + " ORDER BY ctime DESC LIMIT 1", null);
                if (cursor.moveToFirst()) {
                    lastMsg = parseCursor(cursor);
                }
            } catch (SQLiteException e) {
                logger.error(e);
                e.printStackTrace();
            } catch (Exception e) {
                logger.error(e);
                e.printStackTrace();
            } finally {
                IoUtils.close(cursor);
            }
        }
        return lastMsg;
    }

    /**
     * The id of the table's latest message, 0 when it has none.
     */
    public long getLastMid(String tableName) {
        return getLastMsg(tableName).getMsgId();
    }

    public static void checkConnection() {
        // No-op.
    }

    /**
     * Runs at the start of each observeMsgs subscription.
     */
    public static void warmUp() {
        checkConnection();
    }

    /**
     * 判断数据是否被锁
     *
     * @param db db
     * @return boolean
     */
    public final boolean isDbLocked(SQLiteDatabase db) {
        // db must not be null; the check only reports whether the calling thread holds the
        // database lock.
        return db.isDbLockedByCurrentThread();
    }

    /**
     * 等待db解锁
     * @param db db
     */
    public final void waitForDbUnlock(SQLiteDatabase db) throws Exception {
        // Polls isDbLocked every 20 ms, at most ten times (about 200 ms).
        checkConnection();
        try {
            while (isDbLocked(db) && retryCount < 10) {
                Thread.sleep(20);
                retryCount++;
            }
            // Throws once ten polls have run, even if the lock cleared on the last one; an
            // interrupt is only logged and the method returns normally.
            if (retryCount >= 10) {
                throw new Exception("db locked.");
            }
        } catch (InterruptedException e) {
            logger.error(e);
        } finally {
            // Resetting the shared static counter lets the next wait start again from zero.
            retryCount = 0;
        }
    }
}
