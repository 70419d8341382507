/*
 * Builds an intent for NiceLiveReplayActivity from a replay URI. With no hls_url, only the live id
 * is passed. Otherwise a Live is assembled from URL-decoded playback URLs and owner fields and
 * passed whole.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.data.PlayUrl;
import com.quaronia.live.live.activities.NiceLiveReplayActivity_;
import com.quaronia.live.live.data.Live;
import com.quaronia.router.core.Route;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import unnamed.RouteHandler;

@Route("/video_live_replay")
public class RouteLiveReplay extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        Intent intent = null;
        try {
            String str = "";
            // lid is required on both paths: a missing or non-numeric value throws, and the outer
            // catch returns null.
            long parseLong = Long.parseLong(uri.getQueryParameter("lid"));
            String queryParameter = uri.getQueryParameter("hls_url");
            if (TextUtils.isEmpty(queryParameter)) {
                return NiceLiveReplayActivity_.intent(this.listener.getContext()).putLid(parseLong).get();
            }
            Live live = new Live();
            live.liveId = parseLong;
            PlayUrl playUrl = new PlayUrl();
            String decodedRtmpUrl;
            try {
                // Query values already come back decoded, so this second decode unwraps URLs that
                // were encoded twice. A missing rtmp_url makes decode throw, which the outer catch
                // turns into null.
                decodedRtmpUrl = URLDecoder.decode(uri.getQueryParameter("rtmp_url"), "UTF-8");
            } catch (UnsupportedEncodingException unused) {
                decodedRtmpUrl = "";
            }
            playUrl.rtmpUrl = decodedRtmpUrl;
            try {
                str = URLDecoder.decode(queryParameter, "UTF-8");
            } catch (UnsupportedEncodingException unused2) {
            }
            playUrl.hlsUrl = str;
            live.playbackUrl = playUrl;
            User user = new User();
            // user_id is required when hls_url is present; without it parseLong throws and the
            // method returns null.
            user.setUid(Long.parseLong(uri.getQueryParameter("user_id")));
            user.name = uri.getQueryParameter("user_name");
            user.remarkName = uri.getQueryParameter("user_remark");
            user.avatar = uri.getQueryParameter("user_avatar");
            live.user = user;
            return NiceLiveReplayActivity_.intent(this.listener.getContext()).live(live).get();
        } catch (Exception e) {
            e.printStackTrace();
            return intent;
        }
    }
}
