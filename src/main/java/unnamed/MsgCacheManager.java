package unnamed;

import com.quaronia.live.chat.data.ChatMsgData;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory state of the chat message tables, one entry per conversation key: the tags of each
 * message (the table has no column for them), the messages stored, and those stored since the
 * conversation was last marked read.
 */
public final class MsgCacheManager {
    public static volatile MsgCacheManager instance;

    public final Map<String, Entry> entries = new ConcurrentHashMap<>();

    public static MsgCacheManager getInstance() {
        if (instance == null) {
            synchronized (MsgCacheManager.class) {
                if (instance == null) {
                    instance = new MsgCacheManager();
                }
            }
        }
        return instance;
    }

    public String getCacheKey(long cid) {
        return "photo_msg_" + cid;
    }

    /**
     * Records the message under the key and keeps its tags; null tags drop any kept before.
     */
    public synchronized void updateTags(List<ChatMsgData.Tag2> tags, long msgId, String key) {
        Entry entry = entries.get(key);
        if (entry == null) {
            entry = new Entry();
            entries.put(key, entry);
        }
        entry.msgIds.add(msgId);
        entry.unreadIds.add(msgId);
        if (tags != null) {
            entry.tags.put(msgId, tags);
        } else {
            entry.tags.remove(msgId);
        }
    }

    public List<ChatMsgData.Tag2> getTags(String key, long msgId) {
        Entry entry = entries.get(key);
        return entry == null ? null : entry.tags.get(msgId);
    }

    /**
     * Number of messages recorded under the key.
     */
    public synchronized long getCount(String key) {
        Entry entry = entries.get(key);
        return entry == null ? 0 : entry.msgIds.size();
    }

    public synchronized void resetUnread(String key) {
        Entry entry = entries.get(key);
        if (entry != null) {
            entry.unreadIds.clear();
        }
    }

    public void remove(String key) {
        entries.remove(key);
    }

    public static final class Entry {
        public final Set<Long> msgIds = new HashSet<>();
        public final Set<Long> unreadIds = new HashSet<>();
        public final Map<Long, List<ChatMsgData.Tag2>> tags = new ConcurrentHashMap<>();
    }
}
