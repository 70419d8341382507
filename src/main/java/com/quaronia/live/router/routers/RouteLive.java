/*
 * Turns a live-player route URI into an Intent for the live activity, choosing between a
 * single-live screen and a scrollable list. handle first refuses to route while any of three
 * application-wide flags is set. It then takes the single path only when cur_pos is absent and
 * is_single_live is not false. The single path reuses a live activity already in the back stack by
 * posting an event instead of returning an Intent; otherwise it serialises a minimal Live object
 * to JSON. Both builders log failures to analytics and return null.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.toast.Toaster;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.data.PlayUrl;
import com.quaronia.live.live.activities.NiceLiveActivityV3_;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.event.OpenNewLiveEvent;
import com.quaronia.router.core.Route;

import org.greenrobot.eventbus.EventBus;

import unnamed.Analytics;
import unnamed.RouteHandler;

/**
 * 显示直播的跳转路由
 */
@Route("/video_live_player$")
public class RouteLive extends RouteHandler {

    /**
     * 构建直播请求列表的intent
     */
    public final Intent buildListLiveIntent(@NonNull Uri data) {
        // Any exception in this block, including a non-numeric cur_pos, is caught below, logged,
        // and makes the method return null.
        try {
            String cur_pos = data.getQueryParameter("cur_pos");
            // Position 0 is used when cur_pos is missing or empty.
            int curPos = 0;
            if (!TextUtils.isEmpty(cur_pos)) {
                curPos = Integer.parseInt(cur_pos);
            }
            String mNextKey = data.getQueryParameter("next_key");
            String param = data.getQueryParameter("param");
            String pageFrom = data.getQueryParameter("page_from");
            return NiceLiveActivityV3_
                    .intent(this.listener.getContext())
                    .single(false)
                    .curPos(curPos)
                    .param(param)
                    .nextKey(mNextKey)
                    .pageFrom(pageFrom)
                    .get();
        } catch (Exception ex) {
            ex.printStackTrace();
            Analytics.log("route_live_exception", "handleListLive exception:" + ex.getMessage());
        }
        return null;
    }

    /**
     * 构建单个直播的intent
     */
    public final Intent buildSingleLiveIntent(@NonNull Uri data) {
        // This is parsed outside any try block, so a missing or non-numeric lid propagates out of
        // this method and out of handle.
        long lid = Long.parseLong(getQueryParameterValue(data, "lid"));
        // 直播页已在栈中时回到该页并通知其切换直播
        if (ActivityUtils.isActivityExistsInStack(NiceLiveActivityV3_.class)) {
            // Finishes the activities above the live screen but keeps the live screen itself.
            // Returning null afterwards means no new activity is started, and the posted event
            // carries the requested live id.
            ActivityUtils.finishToActivity(NiceLiveActivityV3_.class, false);
            OpenNewLiveEvent openNewLiveEvent = new OpenNewLiveEvent(lid);
            EventBus.getDefault().post(openNewLiveEvent);
            return null;
        }
        Live live = new Live();
        live.liveId = lid;

        PlayUrl playUrl = new PlayUrl();
        playUrl.rtmpUrl = getQueryParameterValue(data, "rtmp_url");
        playUrl.hlsUrl = getQueryParameterValue(data, "hls_url");

        live.playUrl = playUrl;

        live.type = Live.LiveType.fromString(getQueryParameterValue(data, "type"));
        User user = new User();
        String t = data.getQueryParameter("user_id");
        // uid and ownerUid are set only when user_id is present and non-empty; otherwise the User
        // keeps its defaults but is still attached to the Live.
        if (!TextUtils.isEmpty(t)) {
            user.setUid(Long.parseLong(t));
            live.ownerUid = user.uid;
        }
        live.user = user;

        String pageFrom = data.getQueryParameter("page_from");
        try {
            String jLive = live.toJson();
            return NiceLiveActivityV3_
                    .intent(this.listener.getContext())
                    .liveJson(jLive)
                    .single(true)
                    .pageFrom(pageFrom)
                    .get();
        } catch (Exception ex) {
            ex.printStackTrace();
            Analytics.log("route_live_exception", "handleSingleLive exception:" + ex.getMessage());
        }
        return null;
    }

    @Override
    public Intent handle(Uri data) {
        // Each of these three checks shows its own toast and returns null, so no live screen opens
        // while any flag is set.
        if (NiceApplication.isPrivacyAgreed) {
            Toaster.show("您正在直播中，不支持观看其他直播");
            return null;
        }

        if (NiceApplication.isAppInited) {
            Toaster.show("您正在申请连线，不支持观看其他直播");
            return null;
        }

        if (NiceApplication.isCrashed) {
            Toaster.show("您正在连线中，不支持观看其他直播");
            return null;
        }

        // is_single_live defaults to true when absent. For example, ?cur_pos=3 goes to the list
        // even without is_single_live, while ?lid=5 goes to the single screen.
        boolean isSingleLive = data.getBooleanQueryParameter("is_single_live", true);
        boolean isSingle = TextUtils.isEmpty(data.getQueryParameter("cur_pos")) && isSingleLive;

        return isSingle ? buildSingleLiveIntent(data) : buildListLiveIntent(data);
    }
}
