/*
 * Helpers on MediaData lists and JSON: two checks compare lists by item id alone, ignoring other
 * fields, and a writer turns topic and mention items into JSON arrays on a given JSONObject.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.quaronia.live.data.enumerable.MediaData;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MediaJsonHelper {

    @NotNull
    public static final MediaJsonHelper INSTANCE = new MediaJsonHelper();

    /**
     * False when either srcList is empty. Otherwise true as soon as any srcList item has an id
     * different from some newList item, so it stays false only when every id in both lists is
     * equal.
     */
    public final boolean hasNewMedia(@NotNull List<MediaData> srcList, @NotNull List<MediaData> newList) {
        Intrinsics.checkNotNullParameter(srcList, "srcList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        // For each newList item, scans srcList until an id differs; the first mismatch ends both
        // loops.
        Iterator<MediaData> it = newList.iterator();
        boolean hasNew = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MediaData next = it.next();
            Iterator<MediaData> it2 = srcList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                // E.g. srcList ids [1, 2] and newList [1]: 1 matches src 1, then src 2 differs, so
                // the result is true even though 1 is present in both.
                if (it2.next().id != next.id) {
                    hasNew = true;
                    break;
                }
            }
            if (hasNew) {
                break;
            }
        }
        return hasNew;
    }

    /**
     * True only when both lists have the same length and ids match position by position; two empty
     * lists count as the same, while [1, 2] against [2, 1] fails at the first position.
     */
    public final boolean isSameMediaList(@NotNull List<MediaData> srcList, @NotNull List<MediaData> newList) {
        Intrinsics.checkNotNullParameter(srcList, "srcList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        int size = srcList.size();
        int size2 = newList.size();
        if (size != size2) {
            return false;
        }
        int i = 0;
        Iterator<MediaData> it = newList.iterator();
        while (it.hasNext()) {
            int i2 = i + 1;
            // srcList is read by index while newList is iterated; i and the iterator advance
            // together.
            if (srcList.get(i).id != it.next().id) {
                return false;
            }
            i = i2;
        }
        return true;
    }

    // Writes the topics and mentioned users of the items into "topic" and "content_at"
    public final void putTopicAndMentions(@NotNull JSONObject jsonObject, @Nullable List<? extends AitItem<?>> list) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        // A null or empty list leaves jsonObject untouched.
        if (list == null || list.isEmpty()) {
            return;
        }
        JSONArray topics = new JSONArray();
        JSONArray mentions = new JSONArray();
        for (AitItem<?> aitItem : list) {
            // Items that are neither TopicItem nor UserItem are skipped.
            if (aitItem instanceof TopicItem) {
                JSONObject topic = new JSONObject();
                TopicItem topicItem = (TopicItem) aitItem;
                // putOpt skips null values, so a missing id or text leaves that key out of the
                // entry.
                topic.putOpt("topic_id", topicItem.getData().topicId);
                topic.putOpt("title", topicItem.getText());
                topics.put(topic);
            } else if (aitItem instanceof UserItem) {
                JSONObject mention = new JSONObject();
                UserItem userItem = (UserItem) aitItem;
                mention.putOpt("name", userItem.getText());
                mention.putOpt("uid", userItem.getData().uid);
                mentions.put(mention);
            }
        }
        // Each key is written only when it has at least one entry, and put replaces any value
        // already under that key.
        if (topics.length() > 0) {
            jsonObject.put("topic", topics);
        }
        if (mentions.length() > 0) {
            jsonObject.put("content_at", mentions);
        }
    }
}
