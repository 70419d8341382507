/*
 * Sends a "tag_share_tapped" event for a shared tag detail, with the tag's id, name, type and the
 * share channel.
 */
package unnamed;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.tagdetail.bean.TagDetail;

import java.util.Map;

/**
 * Logs a tag detail page being shared, with the tag and the channel it went to.
 */
public final class TagShareTracker {

    private TagShareTracker() {
    }

    public static void trackShare(Context context, TagDetail tagDetail, ShareChannel channel) {
        // Without a tag there is nothing to log, so no event is sent.
        if (tagDetail == null) {
            return;
        }
        Map<String, String> datas = new ArrayMap<>();
        datas.put("tag_id", String.valueOf(tagDetail.tagId));
        // A null name or channel is sent as an empty string; a null type leaves tag_type out of
        // the map entirely.
        datas.put("tag_name", tagDetail.tagName == null ? "" : tagDetail.tagName);
        if (tagDetail.locationType != null) {
            datas.put("tag_type", tagDetail.locationType.raw);
        }
        datas.put("channel", channel == null ? "" : channel.getWebName());
        NiceLogAgent.onActionDelayEventByWorker(context, "tag_share_tapped", datas);
    }
}
