/*
 * Receives the publish address that LiveReconnectListener asked for and completes its two-call
 * handoff. On success the new url goes into publishInfo and into pendingUrl for the listener's
 * next onReconnect. On error pendingUrl is cleared. Both paths clear the fragment's stopped flag
 * so onReconnect acts again.
 */
package com.quaronia.live.live.fragments;

import android.text.TextUtils;

import com.quaronia.live.live.data.PublishInfo;

import unnamed.Logger;
import unnamed.LiveApi;

final class PublishReconnectCallback implements LiveApi.Callback {
    final LiveReconnectListener listener;

    PublishReconnectCallback(LiveReconnectListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(String newPublishUrl, String ip) {
        // publishInfo is changed in place. The streaming ip is updated only when a non-empty ip
        // came back.
        PublishInfo newPublishInfo = this.listener.fragment.createInfo.publishInfo;
        newPublishInfo.publishIp = ip;
        newPublishInfo.publishUrl = newPublishUrl;
        Logger.e("CreateLiveFragment", "onReconnect...." + newPublishUrl + ", ip is " + ip);

        this.listener.pendingUrl = newPublishUrl;
        if (!TextUtils.isEmpty(ip)) {
            this.listener.fragment.streamingIp = newPublishInfo.publishIp;
        }

        Logger.e("CreateLiveFragment", "reconnect getPublishInfo...newPublishUrl: " + this.listener.pendingUrl);
        // Cleared last, after pendingUrl is set, so the next onReconnect takes the restart branch.
        this.listener.fragment.stopped = false;
    }

    @Override
    public final void onError(Throwable error) {
        this.listener.pendingUrl = null;
        this.listener.fragment.stopped = false;
    }
}
