/*
 * Turns push-log records and pusher events into string maps and sends each one under its own
 * action name. Every map starts from base, which puts the live id and, when there is an address,
 * the publish URL and IP. record then adds the time, state and extra of a PushLogRecord, while the
 * other reporters add the fields of their own event type. Most fields that may be null go out as
 * empty strings. No state is kept between calls, so the reporters may be called in any order and
 * from any thread.
 */
package unnamed;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.live.data.PublishInfo;
import com.quaronia.live.live.logevent.PushCdnReconnLogEvent;
import com.quaronia.live.live.logevent.PushCreateLogEvent;
import com.quaronia.live.live.logevent.PushDelayLogEvent;
import com.quaronia.live.live.logevent.PushErrorDialogLogEvent;
import com.quaronia.live.live.logevent.PushFrameRateLogEvent;
import com.quaronia.live.live.logevent.PushNoStreamLogEvent;
import com.quaronia.live.live.logevent.PushReconnLogEvent;
import com.quaronia.live.live.logevent.PushStartStreamLogEvent;
import com.quaronia.live.live.logevent.PushStuckLogEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the push log of an anchor's live to the analytics (NiceLogAgent, off the calling thread):
 * one event per record kind, each carrying the live id as push_id, the publish address in use and
 * the record's own values.
 */
public final class PushLogReporter {

    /**
     * Only static helpers are offered, so instances are never made.
     */
    private PushLogReporter() {
    }

    /**
     * A null publishInfo leaves both address keys out instead of sending them empty. For example,
     * reportCdnReconnect passes null, so its map starts with push_id alone. A non-null info with a
     * null URL or IP still sends the key, with "" as its value.
     */
    private static Map<String, String> base(long liveId, PublishInfo publishInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("push_id", String.valueOf(liveId));
        if (publishInfo != null) {
            params.put("publish_url", publishInfo.publishUrl == null ? "" : publishInfo.publishUrl);
            params.put("publish_ip", publishInfo.publishIp == null ? "" : publishInfo.publishIp);
        }
        return params;
    }

    /**
     * Shared by reportError, reportException and reportEnd, which differ only in the action name.
     * extra goes through String.valueOf, so a cause such as an exception is sent as its toString
     * text.
     */
    private static Map<String, String> record(long liveId, PushLogRecord record) {
        Map<String, String> params = base(liveId, record.publishInfo);
        params.put("time", String.valueOf(record.time));
        params.put("state", record.state == null ? "" : record.state);
        params.put("extra", record.extra == null ? "" : String.valueOf(record.extra));
        return params;
    }

    /**
     * Every report goes through onActionDelayEventByWorker with the application context, so no
     * caller has to hold a Context. The work runs off the calling thread.
     */
    private static void send(String action, Map<String, String> params) {
        NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), action, params);
    }

    public static void reportError(long liveId, PushLogRecord record) {
        send("live_push_error", record(liveId, record));
    }

    public static void reportException(long liveId, PushLogRecord record) {
        send("live_push_exception", record(liveId, record));
    }

    public static void reportEnd(long liveId, PushLogRecord record) {
        send("live_push_stream_end", record(liveId, record));
    }

    public static void reportConfig(long liveId, PushConfigRecord record) {
        Map<String, String> params = base(liveId, record.publishInfo);
        params.put("time", String.valueOf(record.time));
        // With a null config, only the address and time are sent. Resolution is written as width
        // "x" height; for example, 1280 and 720 give "1280x720".
        if (record.config != null) {
            params.put("bitrate", String.valueOf(record.config.bitrate));
            params.put("framerate", String.valueOf(record.config.framerate));
            params.put("resolution", record.config.resolutionWidth + "x" + record.config.resolutionHeight);
        }
        send("live_push_config", params);
    }

    public static void reportErrorDialog(long liveId, PushErrorDialogLogEvent event) {
        Map<String, String> params = base(liveId, event.publishInfo);
        params.put("error_type", event.errorType == null ? "" : event.errorType);
        params.put("error_message", event.errorMessage == null ? "" : event.errorMessage);
        send("live_push_error_dialog", params);
    }

    public static void reportCreate(long liveId, PushCreateLogEvent event) {
        Map<String, String> params = base(liveId, event.publishInfo);
        // The event's params are copied after base. Because putAll overwrites, any key they share
        // with base, such as push_id, takes the event's value.
        if (event.params != null) {
            params.putAll(event.params);
        }
        send("live_push_create_info", params);
    }

    /**
     * startTime is when creating the live began, in milliseconds; first_video_cost is how long the
     * first frame took from then.
     */
    public static void reportStartStream(long liveId, long startTime, PushStartStreamLogEvent event) {
        Map<String, String> params = base(liveId, event.publishInfo);
        params.put("start_time", String.valueOf(startTime));
        params.put("send_first_video_time", String.valueOf(event.sendFirstVideoTime));
        // The cost is the first-frame time minus the start time. For example, a start at 1000 and
        // a first frame at 1850 give 850 ms.
        params.put("first_video_cost", String.valueOf(event.sendFirstVideoTime - startTime));
        params.put("init_fps", String.valueOf(event.initFps));
        params.put("init_wxh", event.initWxh == null ? "" : event.initWxh);
        params.put("init_bps", String.valueOf(event.initBps));
        send("live_push_start_stream", params);
    }

    public static void reportNoStream(long liveId, PushNoStreamLogEvent event) {
        send("live_push_no_stream", base(liveId, event.publishInfo));
    }

    public static void reportStuck(long liveId, PushStuckLogEvent event) {
        Map<String, String> params = base(liveId, event.publishInfo);
        params.put("stuck_time", String.valueOf(event.stuckTime));
        params.put("buffer_count", String.valueOf(event.bufferCount));
        params.put("buffer_bytes", String.valueOf(event.bufferBytes));
        params.put("avg_speed", String.valueOf(event.avgSpeed));
        send("live_push_stuck", params);
    }

    public static void reportReconnect(long liveId, PushReconnLogEvent event) {
        Map<String, String> params = base(liveId, event.publishInfo);
        params.put("reconnect_time", String.valueOf(event.reconnectTime));
        params.put("retry_count", String.valueOf(event.retryCount));
        params.put("cost_time", String.valueOf(event.costTime));
        params.put("result", String.valueOf(event.result));
        send("live_push_reconn", params);
    }

    public static void reportDelay(long liveId, PushDelayLogEvent event) {
        Map<String, String> params = base(liveId, event.publishInfo);
        params.put("frame_pts", String.valueOf(event.framePts));
        params.put("collect_time", String.valueOf(event.collectTime));
        params.put("push_time", String.valueOf(event.pushTime));
        params.put("buffer_count", String.valueOf(event.bufferCount));
        params.put("buffer_bytes", String.valueOf(event.bufferBytes));
        params.put("avg_speed", String.valueOf(event.avgSpeed));
        params.put("bitrate", String.valueOf(event.bitrate));
        params.put("resolution", event.resolution == null ? "" : event.resolution);
        send("live_push_delay", params);
    }

    public static void reportCdnReconnect(long liveId, PushCdnReconnLogEvent event) {
        // The CDN switch carries its old and new addresses in its own fields, so base is given no
        // publishInfo, and publish_url and publish_ip are absent.
        Map<String, String> params = base(liveId, null);
        params.put("retry_count", String.valueOf(event.retryCount));
        params.put("start_time", String.valueOf(event.startTime));
        params.put("end_time", String.valueOf(event.endTime));
        params.put("old_url", event.oldUrl == null ? "" : event.oldUrl);
        params.put("old_ip", event.oldIp == null ? "" : event.oldIp);
        params.put("new_url", event.newUrl == null ? "" : event.newUrl);
        params.put("new_ip", event.newIp == null ? "" : event.newIp);
        send("live_push_cdn_reconn", params);
    }

    /**
     * The sample carries its own live id.
     */
    public static void reportFrameRate(PushFrameRateLogEvent event) {
        // The live id comes from the event itself, since this reporter takes no liveId parameter.
        Map<String, String> params = base(event.liveId, event.publishInfo);
        params.put("video_fps", String.valueOf(event.videoFrameRate));
        params.put("audio_fps", String.valueOf(event.audioFrameRate));
        params.put("video_bitrate", String.valueOf(event.videoBitrate));
        params.put("audio_bitrate", String.valueOf(event.audioBitrate));
        params.put("count", String.valueOf(event.count));
        send("live_push_frame_rate", params);
    }
}
