/*
 * Share payload for a live stream that plugs into the Shareable sharing flow. The share scene is
 * always LIVE_NORMAL_ME. Share requests start as an empty EnumMap keyed by ShareChannel, and the
 * setter replaces the whole map and logs it. logShareTapped reports a share tap for the stream's
 * live id.
 */
package unnamed;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.live.data.Live;

import java.util.EnumMap;
import java.util.Map;

public class LiveStreamingShareData implements Shareable {
    public Live live;
    public Map<ShareChannel, ShareRequest> shareRequests = new EnumMap<>(ShareChannel.class);

    public LiveStreamingShareData(Live live, String str, String str2, String str3) {
        this.live = live;
    }

    @Override
    public SharePlatforms.ShareScene getSharePlatform() {
        return SharePlatforms.ShareScene.LIVE_NORMAL_ME;
    }

    @Override
    public Map<ShareChannel, ShareRequest> getShareRequests() {
        return this.shareRequests;
    }

    /**
     * The given map is stored as is, not copied into an EnumMap, and a null map is accepted.
     */
    @Override
    public void setShareRequests(Map<ShareChannel, ShareRequest> map) {
        this.shareRequests = map;
        Logger.d("LiveStreamingShare", "setShareRequest " + map);
    }

    /**
     * share_from is always live_creator_recoding. A null data object or null live throws inside
     * the try, so the event is simply not sent.
     */
    public static void logShareTapped(Context context, LiveStreamingShareData liveStreamingShareData, String functionTapped) {
        try {
            Map<String, String> arrayMap = new ArrayMap<>();
            arrayMap.put("function_tapped", functionTapped);
            arrayMap.put("share_from", "live_creator_recoding");
            arrayMap.put("live_id", String.valueOf(liveStreamingShareData.live.liveId));
            NiceLogAgent.onActionDelayEventByWorker(context, "share_tapped", arrayMap);
        } catch (Exception unused) {
        }
    }
}
