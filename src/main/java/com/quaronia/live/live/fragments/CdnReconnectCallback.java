/*
 * Handles the reply to a CDN publish-address request made during a reconnect, using the start
 * time, old url and old ip kept from when the request was sent. On success it logs, then moves the
 * work to WorkerPool. There it posts a PushCdnReconnLogEvent, resolves the new host through
 * DnsUtil and writes the url and ip into createInfo.publishInfo and the fragment's streaming
 * fields. It then posts startStreaming to the UI thread to reconfigure and restart streamingView.
 * On error it posts the log event with an end time of 0 and empty new values, then shows an error
 * dialog.
 */
package com.quaronia.live.live.fragments;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.quaronia.live.live.logevent.PushCdnReconnLogEvent;
import com.quaronia.media.utils.LogUtil;

import unnamed.CrashReporter;
import unnamed.DnsUtil;
import unnamed.LiveApi;
import unnamed.Logger;
import unnamed.StreamState;
import unnamed.WorkerPool;
import org.greenrobot.eventbus.EventBus;

final class CdnReconnectCallback implements LiveApi.Callback {
    final CreateLiveFragment liveFragment;
    /**
     * The moment the request began; on success the event also gets System.currentTimeMillis(), so
     * it carries both ends of the request.
     */
    final long startTime;
    final String oldUrl;
    final String oldIp;

    CdnReconnectCallback(CreateLiveFragment create, long time, String url, String ip) {
        this.liveFragment = create;
        this.startTime = time;
        this.oldUrl = url;
        this.oldIp = ip;
    }

    @Override
    public final void onSuccess(String finalUrl, String ip) {
        Logger.e("CreateLiveFragment", "onReconnect...." + finalUrl + ", ip is " + ip);
        LogUtil.error("reCreateLive...." + finalUrl + ", ip is " + ip);

        WorkerPool.execute(() -> recreateLive(startTime, oldUrl, oldIp, finalUrl, ip));
    }

    private void recreateLive(long time, String url, String ip, String finalUrl, String mediaIp) {
        EventBus.getDefault().post(new PushCdnReconnLogEvent(liveFragment.live.liveId, liveFragment.cdnRetryCount, time, System.currentTimeMillis(), url, ip, finalUrl, mediaIp));

        // An empty url only shows the dialog; the method keeps going, and the empty-url check
        // further down is what keeps streaming from starting.
        if (TextUtils.isEmpty(finalUrl)) {
            liveFragment.showErrorDialog(StreamState.INVALID_STREAMING_URL, "get_cdn_publish_null", null);
        }

        String finalIps = "";
        // Any Throwable from parsing the url or looking up the host leaves finalIps as "", and the
        // fallback below then uses mediaIp.
        try {
            DnsUtil.getInstance();
            finalIps = DnsUtil.resolveIp(Uri.parse(finalUrl).getHost());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // publishInfo is updated first. streamingUrl is then read back from it; streamingIp is the
        // resolved address, or the media ip when the lookup gave none.
        liveFragment.createInfo.publishInfo.publishUrl = finalUrl;
        liveFragment.createInfo.publishInfo.publishIp = mediaIp;
        liveFragment.streamingUrl = liveFragment.createInfo.publishInfo.publishUrl;
        liveFragment.streamingIp = TextUtils.isEmpty(finalIps) ? liveFragment.createInfo.publishInfo.publishIp : finalIps;
        // Reached with an empty url after the dialog above; the case is reported to CrashReporter
        // and no restart is posted.
        if (TextUtils.isEmpty(liveFragment.streamingUrl)) {
            String msg = "streamingUrl is null";
            CrashReporter.log(Log.DEBUG, "CreateLiveFragment", msg);
            CrashReporter.logException(new Exception(msg));
        } else {
            // The view calls in startStreaming run on the UI thread, posted from this worker.
            WorkerPool.runOnUiThread(() -> startStreaming());
        }
    }

    private void startStreaming() {
        Logger.e("CreateLiveFragment", "Streaming url is:  " + liveFragment.streamingUrl + ",ip=" + liveFragment.streamingIp);
        // The publish config is picked for the current network on every restart and set on the
        // view before the url command and encoder types; startStreaming is called last.
        liveFragment.publishConfig = liveFragment.createInfo.publishConfig.getConfigForNetwork();
        liveFragment.streamingView.setPublishConfig(liveFragment.publishConfig);
        liveFragment.streamingView.sendCommand(liveFragment.streamingUrl, liveFragment.streamingIp);
        liveFragment.streamingView.setEncodeType(liveFragment.createInfo.publishInfo.encodeType);
        // When no software encoder type is given, setSwEncodeType is not called.
        if (!TextUtils.isEmpty(liveFragment.createInfo.publishInfo.swEncodeType)) {
            liveFragment.streamingView.setSwEncodeType(liveFragment.createInfo.publishInfo.swEncodeType);
        }
        liveFragment.streamingView.startStreaming();
    }

    @Override
    public final void onError(Throwable throwable) {
        // An end time of 0 and an empty new url and ip mark a failed request in the log event.
        EventBus.getDefault().post(new PushCdnReconnLogEvent(liveFragment.live.liveId, liveFragment.cdnRetryCount, startTime, 0L, oldUrl, oldIp, "", ""));
        Logger.e("CreateLiveFragment", "reCreateLive...onError " + throwable);
        // Reported as IOERROR with the cause, through showErrorDialog.
        liveFragment.showErrorDialog(StreamState.IOERROR, "get_cdn_error", throwable);
    }
}
