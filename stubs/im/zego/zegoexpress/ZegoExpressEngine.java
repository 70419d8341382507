// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress), which no registry here serves.
// No ZEGO server can be reached from this build, so the engine acts as an in-process server for
// this device alone. It keeps every setting and its local state (room, preview, camera, published
// and played streams, CDN addresses, mixer tasks) and answers through the event handler and
// callbacks: loginRoom connects (CONNECTED, error 0) and logoutRoom disconnects (DISCONNECTED, 0),
// startPublishingStream publishes (PUBLISHING, 0), CDN relay addresses are added and removed (0),
// and playing the stream this engine publishes, or a stream from a CDN play address, plays
// (PLAYING, 0) and then reports its first frame; nothing is drawn. What needs other devices or a
// remote server answers as a failed connection does: playing any other stream (over RTC) stays
// NO_PLAY, and mixing and log upload report ERROR_NO_SERVER. Callbacks run on the main thread.
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoUploadLogResultCallback;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds one engine per process and answers requests locally through posted callbacks. It skips the
 * intermediate states the real SDK reports.
 */
public final class ZegoExpressEngine {

    /** Error code of the requests that need a remote ZEGO server (other streams, mixing, log upload). */
    public static final int ERROR_NO_SERVER = -1;

    private static ZegoExpressEngine engine;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Application application;
    private IZegoEventHandler eventHandler;
    private String roomID;
    private ZegoUser user;
    private ZegoRoomConfig roomConfig;
    private String publishingStreamID;
    private final Map<String, ZegoCanvas> playingStreams = new LinkedHashMap<>();
    private final Map<String, Boolean> mutedPlayAudio = new HashMap<>();
    private final Map<String, Boolean> mutedPlayVideo = new HashMap<>();
    private final Map<String, Set<String>> cdnUrls = new HashMap<>();
    private final Map<String, ZegoMixerTask> mixerTasks = new HashMap<>();
    private ZegoCanvas previewCanvas;
    private boolean cameraEnabled = true;
    private boolean frontCamera = true;
    private boolean publishAudioMuted;
    private boolean customVideoCapture;
    private ZegoCustomVideoCaptureConfig customVideoCaptureConfig;
    private boolean directToCdn;
    private ZegoCDNConfig directCdnConfig;
    private ZegoVideoConfig videoConfig = new ZegoVideoConfig();
    private ZegoAudioConfig audioConfig = new ZegoAudioConfig();
    private ZegoAudioCaptureStereoMode stereoMode = ZegoAudioCaptureStereoMode.NONE;
    private ZegoVideoMirrorMode mirrorMode = ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR;
    private String dummyCaptureImagePath;
    private long capturedFrames;

    private ZegoExpressEngine(Application application, IZegoEventHandler handler) {
        this.application = application;
        this.eventHandler = handler;
    }

    public static synchronized ZegoExpressEngine createEngine(Application application, IZegoEventHandler handler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(application, handler);
        } else {
            engine.eventHandler = handler;
        }
        return engine;
    }

    public static synchronized ZegoExpressEngine getEngine() {
        return engine;
    }

    public static synchronized void destroyEngine() {
        if (engine != null) {
            engine.main.removeCallbacksAndMessages(null);
            engine = null;
        }
    }

    public void setEventHandler(IZegoEventHandler handler) {
        eventHandler = handler;
    }

    private void post(Runnable r) {
        main.post(r);
    }

    // ---- room ----

    public void loginRoom(String roomID, ZegoUser user) {
        loginRoom(roomID, user, null);
    }

    /**
     * Reports CONNECTED directly. The SDK reports CONNECTING first and only reaches CONNECTED once
     * its server answers.
     */
    public void loginRoom(final String roomID, ZegoUser user, ZegoRoomConfig config) {
        this.roomID = roomID;
        this.user = user;
        this.roomConfig = config;
        post(() -> {
            IZegoEventHandler h = eventHandler;
            if (h != null && roomID.equals(this.roomID)) {
                h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject());
            }
        });
    }

    public void logoutRoom(String roomID) {
        if (roomID != null && roomID.equals(this.roomID)) {
            this.roomID = null;
            user = null;
            roomConfig = null;
            post(() -> {
                IZegoEventHandler h = eventHandler;
                if (h != null && this.roomID == null) {
                    h.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, new JSONObject());
                }
            });
        }
    }

    // ---- publishing ----

    public void startPublishingStream(final String streamID) {
        // There is no check that a room is logged in, and no PUBLISH_REQUESTING state is reported
        // before PUBLISHING, unlike the SDK.
        publishingStreamID = streamID;
        post(() -> {
            IZegoEventHandler h = eventHandler;
            if (h != null && streamID.equals(publishingStreamID)) {
                h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject());
            }
        });
    }

    public void stopPublishingStream() {
        publishingStreamID = null;
    }

    public void mutePublishStreamAudio(boolean mute) {
        publishAudioMuted = mute;
    }

    /** Whether the captured sound is played back into the headphones (ear monitoring). */
    public boolean headphoneMonitorEnabled;

    public void enableHeadphoneMonitor(boolean enable) {
        headphoneMonitorEnabled = enable;
    }

    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config) {
        directToCdn = enable;
        directCdnConfig = config;
    }

    public void addPublishCdnUrl(String streamID, String targetURL, final IZegoPublisherUpdateCdnUrlCallback callback) {
        Set<String> urls = cdnUrls.get(streamID);
        if (urls == null) {
            urls = new HashSet<>();
            cdnUrls.put(streamID, urls);
        }
        urls.add(targetURL);
        if (callback != null) {
            post(() -> callback.onPublisherUpdateCdnUrlResult(0));
        }
    }

    public void removePublishCdnUrl(String streamID, String targetURL, final IZegoPublisherUpdateCdnUrlCallback callback) {
        Set<String> urls = cdnUrls.get(streamID);
        if (urls != null) {
            urls.remove(targetURL);
        }
        if (callback != null) {
            post(() -> callback.onPublisherUpdateCdnUrlResult(0));
        }
    }

    // ---- capture and preview ----

    public void startPreview(ZegoCanvas canvas) {
        previewCanvas = canvas;
        if (cameraEnabled && !customVideoCapture) {
            post(() -> {
                IZegoEventHandler h = eventHandler;
                if (h != null && previewCanvas != null) {
                    h.onPublisherCapturedVideoFirstFrame(ZegoPublishChannel.MAIN);
                }
            });
        }
    }

    public void stopPreview() {
        previewCanvas = null;
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    /**
     * This setter and the video, audio, mirror and stereo setters below only store their values.
     * The SDK applies them to capture and encoding.
     */
    public void useFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void setVideoMirrorMode(ZegoVideoMirrorMode mode) {
        mirrorMode = mode;
    }

    public void setVideoConfig(ZegoVideoConfig config) {
        videoConfig = config;
    }

    public void setAudioConfig(ZegoAudioConfig config) {
        audioConfig = config;
    }

    public void setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode mode) {
        stereoMode = mode;
    }

    /**
     * The channel argument is ignored here and the path is kept for all channels, where the SDK
     * sets it per channel.
     */
    public void setDummyCaptureImagePath(String path, ZegoPublishChannel channel) {
        dummyCaptureImagePath = path;
    }

    /**
     * The channel is ignored here. The SDK turns on custom capture for the given channel only.
     */
    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel) {
        customVideoCapture = enable;
        customVideoCaptureConfig = config;
    }

    /** Takes one app-captured frame; the first one is reported as the captured first frame. */
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond) {
        // The buffer, length, frame parameters and timestamp are never read; only a frame count is
        // kept. The SDK encodes and publishes each frame.
        if (!customVideoCapture) {
            return;
        }
        if (capturedFrames++ == 0) {
            post(() -> {
                IZegoEventHandler h = eventHandler;
                if (h != null) {
                    h.onPublisherCapturedVideoFirstFrame(ZegoPublishChannel.MAIN);
                }
            });
        }
    }

    // ---- playing ----

    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        startPlayingStream(streamID, canvas, null);
    }

    /**
     * No PLAY_REQUESTING state is reported before PLAYING or NO_PLAY, unlike the SDK.
     */
    public void startPlayingStream(final String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        playingStreams.put(streamID, canvas);
        post(() -> {
            IZegoEventHandler h = eventHandler;
            if (h != null && playingStreams.containsKey(streamID)) {
                if (streamID.equals(publishingStreamID) || (config != null && config.cdnConfig != null
                        && config.cdnConfig.url != null && !config.cdnConfig.url.isEmpty())) {
                    h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, new JSONObject());
                    post(() -> {
                        if (eventHandler != null && playingStreams.containsKey(streamID)) {
                            eventHandler.onPlayerRenderVideoFirstFrame(streamID);
                        }
                    });
                } else {
                    h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, ERROR_NO_SERVER, new JSONObject());
                }
            }
        });
    }

    public void stopPlayingStream(String streamID) {
        playingStreams.remove(streamID);
        mutedPlayAudio.remove(streamID);
        mutedPlayVideo.remove(streamID);
    }

    public void mutePlayStreamAudio(String streamID, boolean mute) {
        mutedPlayAudio.put(streamID, mute);
    }

    public void mutePlayStreamVideo(String streamID, boolean mute) {
        mutedPlayVideo.put(streamID, mute);
    }

    // ---- mixing and logs ----

    public void startMixerTask(ZegoMixerTask task, final IZegoMixerStartCallback callback) {
        mixerTasks.put(task.getTaskID(), task);
        if (callback != null) {
            post(() -> callback.onMixerStartResult(ERROR_NO_SERVER, new JSONObject()));
        }
    }

    public void stopMixerTask(ZegoMixerTask task, final IZegoMixerStopCallback callback) {
        mixerTasks.remove(task.getTaskID());
        if (callback != null) {
            post(() -> callback.onMixerStopResult(0));
        }
    }

    public void setStreamExtraInfo(String extraInfo, final im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback callback) {
        streamExtraInfo = extraInfo;
        if (callback != null) {
            post(() -> callback.onPublisherSetStreamExtraInfoResult(0));
        }
    }

    public String streamExtraInfo;

    public void uploadLog(final IZegoUploadLogResultCallback callback) {
        if (callback != null) {
            post(() -> callback.onUploadLogResult(ERROR_NO_SERVER));
        }
    }
}
