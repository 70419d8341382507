package com.quaronia.live.live.fragments;

import android.text.TextUtils;
import android.widget.Toast;

import com.quaronia.live.R;

import unnamed.PublishInfoApi;
import unnamed.ReconnectListener;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;

/**
 * Each URL is handed out in two calls. The first call with nothing pending sends a request and
 * returns null, and stopped stays true until it answers, so calls in between return null too.
 * After success, the next call returns pendingUrl once and clears it.
 */
final class LiveReconnectListener implements ReconnectListener {
    String pendingUrl;
    final CreateLiveFragment fragment;

    LiveReconnectListener(CreateLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String getReconnectUrl() {
        // Posted to the UI thread; the toast shows on every call, even when null is returned.
        WorkerPool.runOnUiThread(() -> showReconnectStartToast());

        if (fragment.stopped) {
            return null;
        }

        String rtmpUrl = null;
        if (TextUtils.isEmpty(pendingUrl)) {
            // With no live, no request is made and stopped is left unchanged.
            if (fragment.live == null) {
                return null;
            }
            fragment.stopped = true;

            // the new url arrives asynchronously and is handed out on the next call
            PublishInfoApi.getPublishInfo(fragment.live.liveId, new PublishReconnectCallback(this));
        } else {
            rtmpUrl = pendingUrl;
            pendingUrl = null;
        }
        return rtmpUrl;
    }

    private void showReconnectStartToast() {
        if (fragment.getActivity() == null) {
            return;
        }

        ToastUtils2.makeText(fragment.getActivity(), R.string.live_streaming_push_reconnect_start, Toast.LENGTH_SHORT).show();
    }
}
