package com.quaronia.live.live.fragments;

import android.text.TextUtils;
import android.widget.Toast;

import com.quaronia.live.R;

import unnamed.LiveApi;
import unnamed.ReconnectListener;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;

/**
 * Each URL is handed out in two calls. The first call with nothing pending sends a request, and
 * stopped stays true until it answers, so calls in between do nothing. After success, the next
 * call restarts the stream with pendingUrl once and clears it.
 */
final class LiveReconnectListener implements ReconnectListener {
    String pendingUrl;
    final CreateLiveFragment fragment;

    LiveReconnectListener(CreateLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReconnect() {
        // Posted to the UI thread; the toast shows on every call, even when nothing restarts.
        WorkerPool.runOnUiThread(() -> showReconnectStartToast());

        if (fragment.stopped) {
            return;
        }

        if (TextUtils.isEmpty(pendingUrl)) {
            // With no live, no request is made and stopped is left unchanged.
            if (fragment.live == null) {
                return;
            }
            fragment.stopped = true;

            // the new url arrives asynchronously and is handed out on the next call
            LiveApi.getPublishInfo(fragment.live.liveId, new PublishReconnectCallback(this));
        } else {
            final String rtmpUrl = pendingUrl;
            pendingUrl = null;
            WorkerPool.runOnUiThread(() -> restartStreaming(rtmpUrl));
        }
    }

    // The pusher takes the new address with the current ip and starts again.
    private void restartStreaming(String rtmpUrl) {
        fragment.streamingUrl = rtmpUrl;
        fragment.streamingView.sendCommand(rtmpUrl, fragment.streamingIp);
        fragment.streamingView.startStreaming();
    }

    private void showReconnectStartToast() {
        if (fragment.getActivity() == null) {
            return;
        }

        ToastUtils2.makeText(fragment.getActivity(), R.string.live_streaming_push_reconnect_start, Toast.LENGTH_SHORT).show();
    }
}
