/*
 * Rebuilds a Live object from URI query parameters (id, type, play URLs and owner details). Only
 * when its type is FM_LIVE does it open NiceLiveActivityV3 with the live serialized to JSON. Any
 * other type, or any parse failure, yields null.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.data.PlayUrl;
import com.quaronia.live.live.activities.NiceLiveActivityV3_;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.Live.LiveType;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/video_live_fm_player$")
public class RouteLiveFM extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        try {
            String queryParameter = uri.getQueryParameter("lid");
            String queryParameter2 = uri.getQueryParameter("type");
            // The owner id is read from uid, falling back to user_id when uid is missing or empty.
            String str = "uid";
            if (TextUtils.isEmpty(uri.getQueryParameter(str))) {
                str = "user_id";
            }
            String queryParameter3 = uri.getQueryParameter(str);
            Live live = new Live();
            // Long.valueOf throws for a missing or non-numeric lid; the catch below prints it and
            // the method returns null.
            live.liveId = Long.valueOf(queryParameter);
            live.type = LiveType.fromString(queryParameter2);
            PlayUrl playUrl = new PlayUrl();
            playUrl.rtmpUrl = uri.getQueryParameter("rtmp_url");
            playUrl.hlsUrl = uri.getQueryParameter("hls_url");
            live.playUrl = playUrl;
            User user = new User();
            // Without an owner id, the user keeps its default uid.
            if (!TextUtils.isEmpty(queryParameter3)) {
                user.setUid(Long.parseLong(queryParameter3));
            }
            user.name = uri.getQueryParameter("user_name");
            user.remarkName = uri.getQueryParameter("user_remark");
            user.avatar = uri.getQueryParameter("user_avatar");
            live.user = user;
            // Only FM lives are routed; every other type falls through to the null return.
            if (live.type == LiveType.FM_LIVE) {
                String liveData = live.toJson();
                com.quaronia.live.live.activities.NiceLiveActivityV3_.IntentBuilder builder = NiceLiveActivityV3_.intent(this.listener.getContext()).live(liveData);
                return builder.get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
