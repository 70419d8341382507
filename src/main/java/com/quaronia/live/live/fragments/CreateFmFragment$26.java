package com.quaronia.live.live.fragments;

import android.text.TextUtils;

import com.quaronia.live.live.data.PublishInfo;
import com.quaronia.live.live.logevent.PushCdnReconnLogEvent;
import com.quaronia.media.utils.LogUtil;

import unnamed.Logger;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveApi;
import unnamed.StreamState;
import unnamed.WorkerPool;

/**
 * Reconnect handler that keeps the lid, room id and channel captured when reconnection began.
 */
public final class CreateFmFragment$26 implements LiveApi.Callback {

    public final CreateFmFragment this$0;
    final long val$currentLid;
    final String val$currentRoomId;
    final String val$currentChannel;

    CreateFmFragment$26(CreateFmFragment this$0, long currentLid, String currentRoomId, String currentChannel) {
        this.this$0 = this$0;
        this.val$currentLid = currentLid;
        this.val$currentRoomId = currentRoomId;
        this.val$currentChannel = currentChannel;
    }

    @Override
    public final void onSuccess(final String rtmpUrl, final String rtmpip) {
        Logger.e("CreateFmFragment", "onReconnect...." + rtmpUrl + ", ip is " + rtmpip);
        LogUtil.error("reCreateLive...." + rtmpUrl + ", ip is " + rtmpip);
        // Re-creation runs on the worker pool with the captured request time, URL and address and
        // the new URL and IP.
        WorkerPool.execute(() -> recreateLive(rtmpUrl, rtmpip));
    }

    /**
     * Logs the CDN reconnect, then publishes to the new URL: an empty URL is shown as an invalid
     * streaming URL; otherwise the publish info and the fragment's URL and IP take the new values
     * and streaming restarts on the UI thread.
     */
    private void recreateLive(String rtmpUrl, String rtmpip) {
        EventBus.getDefault()
                .post(new PushCdnReconnLogEvent(CreateFmFragment.getLive(this$0).liveId,
                        CreateFmFragment.getReconnectCount(this$0), this.val$currentLid,
                        System.currentTimeMillis(), this.val$currentRoomId, this.val$currentChannel, rtmpUrl,
                        rtmpip));
        if (TextUtils.isEmpty(rtmpUrl)) {
            CreateFmFragment.showStreamingError(this$0, StreamState.INVALID_STREAMING_URL, "get_cdn_publish_null", null);
            return;
        }
        PublishInfo publishInfo = CreateFmFragment.getCreateInfo(this$0).publishInfo;
        publishInfo.publishUrl = rtmpUrl;
        publishInfo.publishIp = rtmpip;
        CreateFmFragment.setStreamingUrl(this$0, rtmpUrl);
        CreateFmFragment.setStreamingIp(this$0, rtmpip);
        WorkerPool.runOnUiThread(this::restartStreaming);
    }

    /**
     * Stops and starts the view again; the view asks the fragment for its current streaming URL
     * on start, so the values must already be set.
     */
    public final void restartStreaming() {
        Logger.e("CreateFmFragment", "Streaming url is:  " + CreateFmFragment.getStreamingUrl(this$0) + ",ip=" +
                String.valueOf(this$0.streamingIp));
        this.this$0.streamingView.stop();
        this.this$0.streamingView.start();
    }

    @Override
    public final void onError(Throwable error) {
        // getLive is dereferenced without a null check, so a live must be set when this fires.
        EventBus.getDefault()
                .post(new PushCdnReconnLogEvent(CreateFmFragment.getLive(this$0).liveId,
                        CreateFmFragment.getReconnectCount(this$0), this.val$currentLid,
                        0L, this.val$currentRoomId, this.val$currentChannel, "",
                        ""));
        Logger.e("CreateFmFragment", "reCreateLive...onError " + error);
        // Reported as IOERROR with the reason get_cdn_error.
        CreateFmFragment.showStreamingError(this$0, StreamState.IOERROR, "get_cdn_error", error);
    }
}
