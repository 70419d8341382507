package com.quaronia.live.live.fragments;

import android.text.TextUtils;

import com.quaronia.live.live.data.PublishInfo;

import unnamed.Logger;
import unnamed.PublishInfoApi;

/**
 * Answers the request started by LiveReconnectListener. Both outcomes clear stopped so the next
 * getReconnectUrl can proceed. Success leaves the url in pendingUrl for that call, and error
 * clears it.
 */
final class PublishReconnectCallback implements PublishInfoApi.Callback {
    final LiveReconnectListener listener;

    PublishReconnectCallback(LiveReconnectListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(String newPublishUrl, String ip) {
        // publishInfo is changed in place. The view's ip is updated only when a non-empty ip came
        // back.
        PublishInfo newPublishInfo = this.listener.fragment.createInfo.publishInfo;
        newPublishInfo.ip = ip;
        newPublishInfo.url = newPublishUrl;
        Logger.e("CreateLiveFragment", "onReconnect...." + newPublishUrl + ", ip is " + ip);

        this.listener.pendingUrl = newPublishUrl;
        if (!TextUtils.isEmpty(ip)) {
            this.listener.fragment.streamingView.setIp(newPublishInfo.getStreamingIp());
        }

        Logger.e("CreateLiveFragment", "reconnect getPublishInfo...newPublishUrl: " + this.listener.pendingUrl);
        this.listener.fragment.stopped = false;
    }

    @Override
    public final void onError() {
        this.listener.pendingUrl = null;
        this.listener.fragment.stopped = false;
    }
}
