package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.chat.data.ChatEmoticon;
import com.quaronia.live.chat.data.ChatEmoticonGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps emoticon groups in the chat_emoticon_group table and their emoticons in chat_emoticon,
 * keyed by group_id.
 */
public class ChatEmoticonManager {
    public static ChatEmoticonManager instance;
    public Map<String, Integer> cacheIndex = new ArrayMap<>();
    public boolean downloading = false;

    public static ChatEmoticonManager getInstance() {
        if (instance == null) {
            instance = new ChatEmoticonManager();
        }
        return instance;
    }

    /**
     * A group counts as saved when at least one group row has this id.
     */
    public final boolean isGroupSaved(long id) {
        int c = SqliteManager.getInstance().queryCount(String.format("SELECT COUNT(1) FROM %s WHERE id = ?", "chat_emoticon_group"), new String[]{String.valueOf(id)});
        Logger.debug("ChatEmoticonManager", "checkLocalSavedEmoticonGroupById " + id + " " + c);
        return c > 0;
    }

    /**
     * Removes the group row and every emoticon row with that group_id, as two separate deletes.
     */
    public void deleteGroup(long groupId) {
        SqliteManager.getInstance().delete("chat_emoticon_group", "id = ?", new String[]{String.valueOf(groupId)});
        SqliteManager.getInstance().delete("chat_emoticon", "group_id = ?", new String[]{String.valueOf(groupId)});
    }

    /**
     * The request runs asynchronously. The returned Call can be cancelled, and the callback checks
     * isCanceled both during and after the copy.
     */
    public Call download(ChatEmoticonGroup group, DownloadListener listener) {
        Request request = new Request.Builder().url(group.downloadUrl).get().build();
        Call call = HttpClientProvider.getInstance().getClient(
                        InterceptorFactory.create(NiceApplication.getApplication())).newCall(request);
        call.enqueue(new EmoticonDownloadCallback(this, listener, group, group.downloadUrl));
        return call;
    }

    /**
     * The index is taken from the count before the insert, so the new row is not counted. With 3
     * groups stored, the new group gets 4. getAllGroups sorts by group_index descending, so the
     * latest saved group comes first.
     */
    public final void saveGroup(ChatEmoticonGroup chatEmoticonGroup) {
        chatEmoticonGroup.groupIndex = getGroupCount() + 1;
        Logger.debug("ChatEmoticonManager", "saveChatEmoticonGroup index " + chatEmoticonGroup.groupIndex);
        SqliteManager.getInstance().insert("chat_emoticon_group", chatEmoticonGroup.toContentValues());
    }

    /**
     * Reads "<dir>/config.json" and saves its emoticons and group. Returns false when the group id
     * is already saved, the file is missing, the JSON is invalid or anything else throws. True
     * means the group row was inserted. The emoticon rows are only queued on the worker pool at
     * that point.
     */
    public final boolean saveEmoticonsFromDir(String dir) {
        List<ChatEmoticon> emoticons = new ArrayList<>();
        File configFile = CacheManager.getInstance().getFile(dir + "/config.json");
        try {
            FileInputStream fileInputStream = new FileInputStream(configFile);
            String text = StreamUtils.readAll(fileInputStream);
            fileInputStream.close();
            JSONObject config = new JSONObject(text);
            // An already saved group is not written again, and the caller sees false.
            if (isGroupSaved(config.getLong("id"))) {
                return false;
            } else {
                JSONArray emoticonArray = config.getJSONArray("emoticon");
                int length = emoticonArray.length();
                Logger.error("ChatEmoticonManager", "Emoticon List " + dir + " Emoticon Size:" + length);
                for (int i = 0; i < length; i++) {
                    JSONObject item = emoticonArray.getJSONObject(i);
                    emoticons.add(new ChatEmoticon(item.optLong("id"), config.optLong("id"), item.optJSONObject("localized_name").toString(), "file://" + CacheManager.getInstance().getFile(dir + "/" + item.optString("file_raw")).getAbsolutePath(), "file://" + CacheManager.getInstance().getFile(dir + "/" + item.optString("file_thumb")).getAbsolutePath(), 0L, 0));
                }
                // Emoticons are queued before the group row is inserted.
                saveEmoticons(emoticons);
                ChatEmoticonGroup chatEmoticonGroup = new ChatEmoticonGroup();
                chatEmoticonGroup.id = config.getLong("id");
                chatEmoticonGroup.name = config.getString("group_name");
                chatEmoticonGroup.groupIcon = "file://" + CacheManager.getInstance().getFile(dir + "/" + config.optString("group_img")).getAbsolutePath();
                saveGroup(chatEmoticonGroup);
                return true;
            }
        } catch (FileNotFoundException e) {
            Logger.error("ChatEmoticonManager", "saveAllChatEmoticon " + dir + " FileNotFoundException");
            return false;
        } catch (JSONException e2) {
            Logger.error("ChatEmoticonManager", "saveAllChatEmoticon " + dir + " JSONException");
            return false;
        } catch (Exception e3) {
            return false;
        }
    }

    /**
     * The rows are converted on the calling thread and inserted later on WorkerPool. This returns
     * before any row is written.
     */
    public final void saveEmoticons(List<ChatEmoticon> emoticons) {
        List<ContentValues> values = new ArrayList<>();
        for (ChatEmoticon emoticon : emoticons) {
            values.add(emoticon.toContentValues());
        }
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                SqliteManager.getInstance().bulkInsert("chat_emoticon",
                        values.toArray(new ContentValues[values.size()]));
            }
        });
    }

    public interface DownloadListener {
        void onSuccess();

        void onError(Throwable throwable);

        void onCancel();

        void onStart();

        void onProgress(int i);
    }

    /**
     * Returns groups with the highest group_index first. On a query error the error is reported
     * and the rows read so far are returned. Emoticons are loaded after the cursor is closed, with
     * one query per group.
     */
    @WorkerThread
    public List<ChatEmoticonGroup> getAllGroups() {
        List<ChatEmoticonGroup> groups = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = SqliteManager.getInstance().rawQuery(String.format("SELECT DISTINCT * FROM %s ORDER BY %s DESC", "chat_emoticon_group", "group_index"), new String[0]);
            while (cursor.moveToNext()) {
                groups.add(ChatEmoticonGroup.fromCursor(cursor));
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        for (ChatEmoticonGroup group : groups) {
            group.emoticons = getEmoticonsByGroup(group.id);
        }
        return groups;
    }

    /**
     * Entry point used by SaveCompleteAction once the group's emoticons are fetched.
     */
    public static boolean saveDirectory(ChatEmoticonManager manager, String dir) {
        return manager.saveEmoticonsFromDir(dir);
    }

    public int getGroupCount() {
        return SqliteManager.getInstance().queryCount(String.format("SELECT COUNT(1) FROM %s", "chat_emoticon_group"), null);
    }

    /**
     * Only updates existing rows, matched by id, using toIndexContentValues. Groups with no stored
     * row are not inserted.
     */
    public void updateGroups(List<ChatEmoticonGroup> groups) {
        for (ChatEmoticonGroup group : groups) {
            ContentValues cv = group.toIndexContentValues();
            SqliteManager.getInstance().update("chat_emoticon_group", cv, "id = ?", new String[]{String.valueOf(group.id)});
        }
    }

    /**
     * Rows are ordered by et_id ascending, so among duplicate file_raw values the lowest et_id is
     * kept.
     */
    public final List<ChatEmoticon> getEmoticonsByGroup(long id) {
        List<ChatEmoticon> emoticons = new ArrayList<>();
        // keep only the first row for each file_raw
        List<String> temp = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = SqliteManager.getInstance().rawQuery(String.format("SELECT DISTINCT * FROM %s WHERE group_id = ? ORDER BY et_id ASC", "chat_emoticon"), new String[]{String.valueOf(id)});
            while (cursor.moveToNext()) {
                String fileRaw = cursor.getString(cursor.getColumnIndex("file_raw"));
                if (!temp.contains(fileRaw)) {
                    temp.add(fileRaw);
                    emoticons.add(ChatEmoticon.fromCursor(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return emoticons;
    }

    /**
     * Sets extraInt to 100 for a stored group and 0 otherwise.
     */
    public ChatEmoticonGroup markDownloadProgress(ChatEmoticonGroup group) {
        if (isGroupSaved(group.id)) {
            group.extraInt = 100;
        } else {
            group.extraInt = 0;
        }
        return group;
    }

    public void markAllDownloadProgress(List<ChatEmoticonGroup> groups) {
        for (ChatEmoticonGroup group : groups) {
            markDownloadProgress(group);
        }
    }

    /**
     * Never returns null: with no match the result is an empty ChatEmoticon. If several rows
     * match, the last row read wins.
     */
    public ChatEmoticon getEmoticonById(long etId) {
        Cursor cursor = null;
        ChatEmoticon emoticon = new ChatEmoticon();
        try {
            cursor = SqliteManager.getInstance().rawQuery(String.format("SELECT DISTINCT * FROM %s WHERE et_id = ? ", "chat_emoticon"), new String[]{String.valueOf(etId)});
            while (cursor.moveToNext()) {
                emoticon = ChatEmoticon.fromCursor(cursor);
            }
            cursor.close();
        } catch (Exception e) {
            Logger.error("ChatEmoticonManager", "getChatEmoticonById Exception: " + e.getMessage());
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e2) {
                Logger.error("ChatEmoticonManager", "getChatEmoticonById Exception" + e2.getMessage());
            }
        }
        Logger.error("ChatEmoticonManager", "ChatEmoticonById(" + etId + "): id=" + emoticon.etId + "emoticon image raw uri: " + emoticon.fileRaw);
        return emoticon;
    }

    /**
     * At most 8 emoticons, most recently used first. Rows with last_used_time 0 have never been
     * used and are excluded.
     */
    public List<ChatEmoticon> getHistoryEmoticons() {
        List<ChatEmoticon> emoticons = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = SqliteManager.getInstance().rawQuery(String.format("SELECT DISTINCT * FROM %s WHERE last_used_time > 0 ORDER BY last_used_time DESC LIMIT 8", "chat_emoticon"), new String[0]);
            while (cursor.moveToNext()) {
                emoticons.add(ChatEmoticon.fromCursor(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            Logger.error("ChatEmoticonManager", "getHistoryChatEmoticon Exception: " + e.getMessage());
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return emoticons;
    }

    /**
     * Stamping the time is what makes this emoticon appear in getHistoryEmoticons.
     */
    public void updateLastUsed(long id) {
        ContentValues cv = new ContentValues();
        cv.put("last_used_time", System.currentTimeMillis());
        SqliteManager.getInstance().update("chat_emoticon", cv, "et_id = ?", new String[]{String.valueOf(id)});
    }
}
