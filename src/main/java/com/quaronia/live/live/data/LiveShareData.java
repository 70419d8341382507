/*
 * Wraps a Live, and optionally a share id and user from a LiveShare, as a Shareable. The share
 * scene comes from Live.getSharePlatform, and the per-channel share requests start as the live's
 * own map. Two static helpers report a "share_tapped" event through NiceLogAgent: one for the
 * creator side, and one for watchers whose source label depends on the live's status.
 */
package com.quaronia.live.live.data;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.data.LiveShare;

import java.util.Map;

import unnamed.ShareChannel;

public class LiveShareData implements Shareable {
    /**
     * Stays -1 unless the object is built from a LiveShare, which supplies its id.
     */
    public long shareId = -1;

    public Live live;
    public User user;

    public Map<ShareChannel, ShareRequest> shareRequests;

    /**
     * Channels the share sheet offers for this item, set by the caller; null leaves them to the
     * share scene.
     */
    public ShareChannel[] platforms;

    public LiveShareData(Live live) {
        this.live = live;
        // Copies the map reference, so until setShareRequests is called, changes to this map also
        // show in live.shareRequests. A null live throws here.
        this.shareRequests = live.shareRequests;
    }

    public static void logCreatorShareTapped(Context context,long liveId,String functionTapped){
        // Any exception while building or sending the event is caught and printed, so logging
        // never throws to the caller.
        try {
            ArrayMap<String, String> arrayMap = new ArrayMap<>();
            arrayMap.put("function_tapped", functionTapped);
            arrayMap.put("share_from", "live_creator");
            arrayMap.put("live_id", String.valueOf(liveId));
            NiceLogAgent.onActionDelayEventByWorker(context, "share_tapped", arrayMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logWatcherShareTapped(Context context, LiveShareData shareData, String functionTapped){
        try {
            ArrayMap<String, String> arrayMap = new ArrayMap<>();
            arrayMap.put("function_tapped", functionTapped);
            // A status other than LIVING or END adds no share_from key, but the event is still
            // sent with function_tapped and live_id.
            if (shareData.live.status== Live.LiveStatus2.LIVING){
                arrayMap.put("share_from", "live_watcher");
            }else if (shareData.live.status== Live.LiveStatus2.END){
                arrayMap.put("share_from", "live_replay_watcher");
            }
            arrayMap.put("live_id", String.valueOf(shareData.live.liveId));
            NiceLogAgent.onActionDelayEventByWorker(context, "share_tapped", arrayMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public LiveShareData(LiveShare liveShare) {
        // Runs the Live constructor first, so shareRequests comes from liveShare.live before the
        // share id and user are set.
        this(liveShare.live);
        this.shareId = liveShare.id;
        this.user = liveShare.user;
    }

    public long getLiveId() {
        return live.liveId;
    }

    public long getShareId() {
        return shareId;
    }

    @Override
    public SharePlatforms.ShareScene getSharePlatform() {
        return Live.getSharePlatform(live);
    }

    @Override
    public Map<ShareChannel, ShareRequest> getShareRequests() {
        return shareRequests;
    }

    @Override
    public void setShareRequests(Map<ShareChannel, ShareRequest> shareRequests) {
        // Replaces only this object's reference; live.shareRequests keeps the map it had.
        this.shareRequests = shareRequests;
    }
}
