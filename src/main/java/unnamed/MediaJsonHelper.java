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
     * False when either list is empty. Otherwise true as soon as any srcList item has an id
     * different from some newList item, so it stays false only when every id in both lists is
     * equal.
     */
    public final boolean hasNewMedia(@NotNull List<MediaData> list, @NotNull List<MediaData> list2) {
        Intrinsics.checkNotNullParameter(list, "srcList");
        Intrinsics.checkNotNullParameter(list2, "newList");
        Iterator<MediaData> it = list2.iterator();
        boolean z = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MediaData next = it.next();
            Iterator<MediaData> it2 = list.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                if (it2.next().id != next.id) {
                    z = true;
                    break;
                }
            }
            if (z) {
                break;
            }
        }
        return z;
    }

    /**
     * True only for equal sizes and equal ids at every position, so the same ids in another order
     * give false. Two empty lists match.
     */
    public final boolean isSameMediaList(@NotNull List<MediaData> list, @NotNull List<MediaData> list2) {
        Intrinsics.checkNotNullParameter(list, "srcList");
        Intrinsics.checkNotNullParameter(list2, "newList");
        int size = list.size();
        int size2 = list2.size();
        if (size != size2) {
            return false;
        }
        int i = 0;
        Iterator<MediaData> it = list2.iterator();
        while (it.hasNext()) {
            int i2 = i + 1;
            if (list.get(i).id != it.next().id) {
                return false;
            }
            i = i2;
        }
        return true;
    }

    // Writes the topics and mentioned users of the items into "topic" and "content_at"
    public final void putTopicAndMentions(@NotNull JSONObject jSONObject, @Nullable List<? extends AitItem<?>> list) throws JSONException {
        Intrinsics.checkNotNullParameter(jSONObject, "jsonObject");
        // A null or empty list leaves jsonObject unchanged.
        if (list == null || list.isEmpty()) {
            return;
        }
        JSONArray jSONArray = new JSONArray();
        JSONArray jSONArray2 = new JSONArray();
        // Items that are neither topics nor users are skipped.
        for (AitItem<?> aitItem : list) {
            if (aitItem instanceof TopicItem) {
                JSONObject jSONObject2 = new JSONObject();
                TopicItem topicItem = (TopicItem) aitItem;
                // putOpt leaves out a key whose value is null, so an entry may lack topic_id or
                // title.
                jSONObject2.putOpt("topic_id", topicItem.getData().topicId);
                jSONObject2.putOpt("title", topicItem.getText());
                jSONArray.put(jSONObject2);
            } else if (aitItem instanceof UserItem) {
                JSONObject jSONObject3 = new JSONObject();
                UserItem userItem = (UserItem) aitItem;
                jSONObject3.putOpt("name", userItem.getText());
                jSONObject3.putOpt("uid", userItem.getData().uid);
                jSONArray2.put(jSONObject3);
            }
        }
        // Each key is written only when at least one item of that kind exists.
        if (jSONArray.length() > 0) {
            jSONObject.put("topic", jSONArray);
        }
        if (jSONArray2.length() > 0) {
            jSONObject.put("content_at", jSONArray2);
        }
    }
}
