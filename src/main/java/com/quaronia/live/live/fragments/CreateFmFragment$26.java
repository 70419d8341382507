package com.quaronia.live.live.fragments;

import com.quaronia.live.live.logevent.PushCdnReconnLogEvent;
import com.quaronia.media.utils.LogUtil;

import unnamed.Logger;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveHelper;
import unnamed.RecreateLiveTask;
import unnamed.StreamingErrorType;
import unnamed.Worker;

/**
 * Reconnect handler that keeps the lid, room id and channel captured when reconnection began.
 */
public final class CreateFmFragment$26 implements LiveHelper.ReconnectCallback {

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
    public final void onReconnect(final String rtmpUrl, final String rtmpip) {
        Logger.e("CreateFmFragment", "onReconnect...." + rtmpUrl + ", ip is " + rtmpip);
        LogUtil.error("reCreateLive...." + rtmpUrl + ", ip is " + rtmpip);
        // Re-creation runs through Worker. This callback is passed along with the captured ids and
        // the new URL and IP.
        Worker.execute(new RecreateLiveTask(this, val$currentLid, val$currentRoomId, val$currentChannel, rtmpUrl, rtmpip));
    }

    /**
     * Pushes the fragment's current streaming URL and IP to the view before starting, so the
     * values must already be set.
     */
    public final void restartStreaming() {
        Logger.e("CreateFmFragment", "Streaming url is:  " + CreateFmFragment.getStreamingUrl(this$0) + ",ip=" +
                String.valueOf(this$0.streamingIp));
        this.this$0.streamingView.setStreamingUrl(CreateFmFragment.getStreamingUrl(this$0), this$0.streamingIp);
        this.this$0.streamingView.startStreaming();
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
        CreateFmFragment.showStreamingError(this$0, StreamingErrorType.IOERROR, "get_cdn_error", error);
    }
}
