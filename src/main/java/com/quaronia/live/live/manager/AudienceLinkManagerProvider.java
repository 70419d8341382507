/*
 * Runs the audience side of a live room on the shared Zego Express engine. It plays the host's
 * main stream from CDN or RTC, plays other link members' streams into their own canvases, and
 * publishes the viewer's own stream before asking the engine to forward it to a CDN url.
 * initEngine has to run first, because it fetches the static engine and installs eventHandler, and
 * most other methods use engine without a null check. Engine callbacks reach per-stream
 * PlayerListener weak references in playerListeners and the single publishListener; a listener
 * whose referent was collected gets its stream stopped and dropped. stopPlaying tears the player
 * side down and detaches the handler.
 */
package com.quaronia.live.live.manager;

import android.net.Uri;
import android.text.TextUtils;
import android.view.TextureView;

import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.ALinkAudienceItem;
import com.quaronia.live.live.data.PublishOption;
import com.quaronia.live.live.view.ALinkAudienceView;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BasePlayerManager;
import unnamed.UserManager;
import unnamed.PrivacyManager;
import unnamed.Logger;
import unnamed.PublishListener;
import unnamed.Analytics;
import unnamed.PlayerListener;

/**
 * Obtained through getInstance. playingStreamId, playingUrl, recordLog and reset are not declared
 * here and come from BasePlayerManager.
 */
public class AudienceLinkManagerProvider extends BasePlayerManager {
    public static final String TAG = "b";
    public static volatile AudienceLinkManagerProvider instance;
    /**
     * Keyed by stream id. It stays null until the first addPlayerListener and goes back to null in
     * stopPlaying, so every callback checks for null before looking up a key.
     */
    public HashMap<String, WeakReference<PlayerListener>> playerListeners;
    /**
     * Cleared by stopPublish. Every publish path returns early, or skips reporting, when this
     * reference or its referent is null.
     */
    public WeakReference<PublishListener> publishListener;

    /**
     * Static and set only in initEngine from ZegoEngineManager, so all calls on this instance
     * share one engine.
     */
    public static ZegoExpressEngine engine;
    /**
     * Canvas for the main stream, built by updatePlayer. playFromCdn and playFromRtc do nothing
     * while it is null, and stopPlaying nulls it.
     */
    public ZegoCanvas playCanvas;
    /**
     * The item's linkId, used as the engine's publish stream id. It is set to "" after a publish
     * or CDN failure, and removePublishCdnUrl skips the engine call when it is empty.
     */
    public String publishStreamId;
    /**
     * The item's publishUrl plus a pri timestamp parameter. It must match between addPublishCdnUrl
     * and removePublishCdnUrl.
     */
    public String publishCdnUrl;

    public final IZegoEventHandler eventHandler = new IZegoEventHandler() {
        @Override
        public void onPlayerRenderVideoFirstFrame(String streamID) {
            super.onPlayerRenderVideoFirstFrame(streamID);
            Logger.log(TAG, "onPlayerRenderVideoFirstFrame streamId:" + streamID);
            // A first frame for a stream with no registered key is only logged; the stream keeps
            // playing.
            if (playerListeners == null || !playerListeners.containsKey(streamID)) {
                Logger.log(TAG, "onPlayerRenderVideoFirstFrame, listener empty, streamId:" + streamID);
                return;
            }
            WeakReference<PlayerListener> listenerWeakReference = playerListeners.get(streamID);
            if (listenerWeakReference == null || listenerWeakReference.get() == null) {
                Logger.log(TAG, "onRenderVideoFirstFrame, listener null, streamId:" + streamID);
                // The key exists but its owner was collected, so the stream is stopped and the key
                // removed, which makes later callbacks for it return at the first check.
                stopPlayingStream(streamID, "render_frame_listener_null");
                playerListeners.remove(streamID);
            } else {
                listenerWeakReference.get().onRenderFirstFrame();
                Analytics.report("zego_play_start", "render_video_first_frame", streamID);
            }
        }


        @Override
        public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
            Logger.log(TAG, "onPlayerStateUpdate streamId:" + streamID + " state:" + state + " error:" + errorCode + " extend:" + extendedData.toString());
            // if listener null, stop playing stream
            if (playerListeners == null || !playerListeners.containsKey(streamID)) {
                Logger.log(TAG, "onPlayerStateUpdate, listener is not exist, streamId:" + streamID);
                return;
            }

            WeakReference<PlayerListener> listenerWeakReference = playerListeners.get(streamID);
            if (listenerWeakReference == null || listenerWeakReference.get() == null) {
                Logger.log(TAG, "onPlayerStateUpdate listener is null, streamId:" + streamID);
                // NO_PLAY means the engine has already stopped this stream, so only the other
                // states need an explicit stop.
                if (state != ZegoPlayerState.NO_PLAY) {
                    stopPlayingStream(streamID, "play_state_listener_null");
                }
                playerListeners.remove(streamID);
                return;
            }

            PlayerListener listener = listenerWeakReference.get();
            if (state == ZegoPlayerState.NO_PLAY) {

                String reason;
                // errorCode 0 is treated as a temporary stop, any other code as an error
                if (errorCode != 0) {
                    listener.onError(errorCode, extendedData.toString());
                    reason = "zego_play_error:" + errorCode + "_stream:" + streamID;
                    // A real error also uploads the engine log through uploadSdkLog; a temporary
                    // stop does not.
                    uploadSdkLog("zego_no_play");
                } else {
                    reason = "zego_play_error_temp_stream:" + streamID;
                    listener.onPlayStopped();
                }
                recordLog(reason);
                // For example, errorCode 5 on stream s1 records the reason
                // zego_play_error:5_stream:s1.
                Analytics.report("zego_no_play", reason, playingStreamId);
            } else if (state == ZegoPlayerState.PLAY_REQUESTING) {
                // Only NO_PLAY and PLAY_REQUESTING reach the listener; PLAYING and any other state
                // is only logged, and the first rendered frame comes through
                // onPlayerRenderVideoFirstFrame.
                listener.onLoadingStart();
            }
        }


        @Override
        public void onPlayerVideoSizeChanged(String streamID, int width, int height) {
            super.onPlayerVideoSizeChanged(streamID, width, height);
            Logger.log(TAG, "onPlayerVideoSizeChanged streamId:" + streamID + " width:" + width + " height:" + height);
            // An unknown stream id is ignored here, while a cleared reference stops the stream
            // just as in the other player callbacks.
            if (playerListeners != null && playerListeners.containsKey(streamID)) {
                WeakReference<PlayerListener> listenerWeakReference = playerListeners.get(streamID);
                if (listenerWeakReference != null && listenerWeakReference.get() != null) {
                    listenerWeakReference.get().onVideoSizeChanged(width, height);
                } else {
                    stopPlayingStream(streamID, "video_size_change_listener_null");
                    playerListeners.remove(streamID);
                }
            }
        }

        @Override
        public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
            super.onPublisherStateUpdate(streamID, state, errorCode, extendedData);
            Logger.log(TAG, "onPublisherStateUpdate linkId:" + streamID + " state:" + state + " code:" + errorCode + " extend:" + extendedData);
            // Because stopPublish clears the listener first, the NO_PUBLISH that follows
            // stopPublishingStream returns here and is not reported as a failure.
            if (publishListener == null || publishListener.get() == null) {
                return;
            }
            if (state == ZegoPublisherState.PUBLISHING) {
                // 成功开始推流，就给服务端配置 CDN 地址
                addPublishCdnUrl(streamID, extendedData);
            } else if (state == ZegoPublisherState.NO_PUBLISH) {
                // The failure is reported under the stored publishStreamId rather than the
                // callback's id, and clearing both fields makes a later removePublishCdnUrl skip
                // the engine call. States other than PUBLISHING and NO_PUBLISH are ignored.
                publishListener.get().onPublishFailed(publishStreamId, errorCode, "add_cdn_failed");
                publishStreamId = "";
                publishCdnUrl = "";
            }
        }

        @Override
        public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
            // Room states other than CONNECTED and DISCONNECTED are not reported.
            if (state == ZegoRoomState.CONNECTED) {
                Logger.log(TAG, "房间已连接" + " state : " + state);
                Analytics.report("zego_play_room", "room_connected", playingStreamId);
            } else if (state == ZegoRoomState.DISCONNECTED) {
                Logger.log(TAG, "房间已断开" + " state : " + state);
                Analytics.report("zego_play_room", "room_disconnected", playingStreamId);
            }
        }
    };

    /**
     * Double-checked locking; since the field is volatile, another thread that reads a non-null
     * instance sees it fully constructed.
     */
    public static AudienceLinkManagerProvider getInstance() {
        if (instance == null) {
            synchronized (AudienceLinkManagerProvider.class) {
                if (instance == null) {
                    instance = new AudienceLinkManagerProvider();
                }
            }
        }
        return instance;
    }


    @Override
    public void setPublishListener(WeakReference<PublishListener> listener) {
        // Has to be set before startPublish, which otherwise returns without reporting anything.
        publishListener = listener;
    }

    @Override
    public void initEngine() {
        // Installs eventHandler on the shared manager so the callbacks above fire; stopPlaying
        // sets the handler back to null.
        Analytics.report("zego_play_init", "init_sdk", playingStreamId);
        engine = ZegoEngineManager.getInstance().getEngine();
        ZegoEngineManager.getInstance().setEventHandler(eventHandler);
    }


    // 登录房间
    @Override
    public void loginRoom() {
        // The user id joins uid and device id, so uid 42 on device d1 gives user 42_d1. A
        // logged-in user enters room 42 under their name, while a guest enters a room named by the
        // device id under the name guest.
        String deviceId = PrivacyManager.getDeviceId();
        User user = Me.getCurrentUser();
        String roomId = String.valueOf(user.uid);
        String userId = roomId + "_" + deviceId;
        recordLog("enter_room_start roomId: " + roomId + " userId:" + userId);
        Analytics.report("zego_play_room", "start_login_room_uid:" + userId, playingStreamId);
        if (UserManager.isLoggedIn()) {
            engine.loginRoom(roomId, new ZegoUser(userId, user.name));
        } else {
            engine.loginRoom(deviceId, new ZegoUser(userId, "guest"));
        }
    }


    @Override
    public void setPublishBackground(String publishBgUrl) {
        if (engine == null) {
            return;
        }
        // A non-empty path gets the file: prefix, so /x/bg.jpg becomes file:/x/bg.jpg; an empty or
        // null path falls back to the bundled placeholder asset. Nothing happens before
        // initEngine.
        if (!TextUtils.isEmpty(publishBgUrl)) {
            publishBgUrl = "file:" + publishBgUrl;
        } else {
            publishBgUrl = "asset:alink_publish_place_holder.jpg";
        }
        engine.setDummyCaptureImagePath(publishBgUrl, ZegoPublishChannel.MAIN);

    }

    @Override
    public void startPublish(String publishBgUrl, ALinkAudienceItem item, WeakReference<ALinkAudienceView> itemView) {
        // With no live publish listener the call does nothing, not even a failure report.
        if (publishListener == null || publishListener.get() == null) {
            return;
        }
        // linkId is taken before the null checks so failure reports can carry it, or "" when item
        // is null.
        String linkId = item != null ? item.linkId : "";
        // Failure codes: 2001 when the item, its publishOption or the view reference is missing,
        // 2002 when the view was collected, and 2003 when the engine calls below throw.
        if (item == null || item.publishOption == null || itemView == null) {
            if (publishListener != null && publishListener.get() != null) {
                publishListener.get().onPublishFailed(linkId, 2001, "item null");
            }
            Analytics.report("start_publish", "item null", playingStreamId);
            return;
        }
        ALinkAudienceView view = itemView.get();
        if (view == null) {
            if (publishListener != null && publishListener.get() != null) {
                publishListener.get().onPublishFailed(linkId, 2002, "itemView null");
            }
            Analytics.report("start_publish", "itemView null", playingStreamId);
            return;
        }
        final PublishOption publishOption = item.publishOption;
        try {
            Analytics.report("start_publish", "config:" + publishOption, playingStreamId);
            // Uses the same prefix rule as setPublishBackground.
            if (!TextUtils.isEmpty(publishBgUrl)) {
                publishBgUrl = "file:" + publishBgUrl;
            } else {
                publishBgUrl = "asset:alink_publish_place_holder.jpg";
            }
            engine.setDummyCaptureImagePath(publishBgUrl, ZegoPublishChannel.MAIN);
            // 视频配置
            ZegoVideoConfig config = new ZegoVideoConfig();
            //设置采集和编码分辨率
            config.captureWidth = publishOption.resolutionHeight;
            // Width fields take resolutionHeight and height fields take resolutionWidth, so an
            // option of 720 wide by 1280 high gives capture and encode of 1280 wide by 720 high.
            config.captureHeight = publishOption.resolutionWidth;
            config.encodeWidth = publishOption.resolutionHeight;
            config.encodeHeight = publishOption.resolutionWidth;

            config.bitrate = publishOption.bitrate;//设置的目标码率
            config.fps = publishOption.framerate;//设置的目标帧率
            // 设置推流端的视频配置
            engine.setVideoConfig(config);
            // Enable camera preview. 开启摄像头预览
            ZegoCanvas canvas = new ZegoCanvas(view.getTextureView());

            // Preview starts on the view's TextureView with the front camera and no mirroring,
            // then the camera is disabled, so it stays off until openCamera enables it.
            engine.startPreview(canvas);
            engine.useFrontCamera(true);
            engine.setVideoMirrorMode(ZegoVideoMirrorMode.NO_MIRROR);
            engine.enableCamera(false);
            // Returns without publishing when publishUrl is null.
            startPublishWithItem(item);
        } catch (Exception exception) {
            Analytics.report("start_publish", "exception:" + exception.getMessage(), playingStreamId);
            if (publishListener != null && publishListener.get() != null) {
                publishListener.get().onPublishFailed(linkId, 2003, exception.getMessage());
            }
        }

    }

    @Override
    public void stopPublish(String publishBgUrl) {
        // The listener is cleared first, so the NO_PUBLISH and any CDN result caused by stopping
        // are ignored; CDN removal still uses the stored publishStreamId.
        publishListener = null;
        removePublishCdnUrl();
        engine.stopPreview();
        engine.enableCamera(false);
        engine.stopPublishingStream();
    }

    public final void startPublishWithItem(ALinkAudienceItem item) {
        if (item == null || item.publishUrl == null) {
            return;
        }
        Analytics.report("start_publish", "add_cdn_url:" + item.publishUrl, playingStreamId);
        // These two fields are read later by addPublishCdnUrl when the PUBLISHING state arrives.
        publishStreamId = item.linkId;
        // append a timestamp parameter so every publish gets its own CDN url
        Uri uri = Uri.parse(item.publishUrl);
        // A url without a query gains ?pri=<millis>; one that already has a query keeps it and
        // gains &pri=<millis>.
        publishCdnUrl = uri.buildUpon().appendQueryParameter("pri", String.valueOf(System.currentTimeMillis())).build().toString();
        engine.startPublishingStream(publishStreamId);
    }

    public boolean frontCameraEnabled = true;

    @Override
    public void switchCamera(boolean frontCamera) {
        // Kept so that openCamera reapplies mirroring for the camera currently in use.
        frontCameraEnabled = frontCamera;
        engine.useFrontCamera(frontCameraEnabled);
        setVideoMirror(true, frontCameraEnabled);
    }

    @Override
    public void unmutePublishAudio() {
        engine.mutePublishStreamAudio(false);
    }

    @Override
    public void mutePublishAudio() {
        engine.mutePublishStreamAudio(true);
    }

    @Override
    public void openCamera() {
        engine.enableCamera(true);
        setVideoMirror(true, frontCameraEnabled);
    }

    @Override
    public void closeCamera() {
        engine.enableCamera(false);
        // Passing false for the front camera makes the mode NO_MIRROR whichever camera is active.
        setVideoMirror(false, false);
    }

    /**
     * Front camera with mirror gives BOTH_MIRROR, front camera without mirror gives
     * ONLY_PREVIEW_MIRROR, and the back camera always gives NO_MIRROR.
     */
    public void setVideoMirror(boolean mirror, boolean isFrontCamera) {
        if (isFrontCamera) {
            if (mirror) {
                engine.setVideoMirrorMode(ZegoVideoMirrorMode.BOTH_MIRROR);
            } else {
                engine.setVideoMirrorMode(ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR);
            }

        } else {
            engine.setVideoMirrorMode(ZegoVideoMirrorMode.NO_MIRROR);
        }
    }

    /**
     * Result of the CDN forwarding request. Publishing counts as a success only here, when
     * errorCode is 0, not when PUBLISHING arrives; a failure clears the publish fields so
     * removePublishCdnUrl later skips the engine call.
     */
    private void onAddCdnResult(String linkId, JSONObject extend, int errorCode) {
        if (publishListener == null || publishListener.get() == null) {
            return;
        }
        if (errorCode == 0) {
            Analytics.report("start_publish", "add_cdn_success:" + publishCdnUrl, playingStreamId);
            publishListener.get().onPublishSuccess(linkId);
        } else {
            publishListener.get().onAddCdnFailed(linkId, errorCode, extend);
            publishStreamId = "";
            publishCdnUrl = "";
            Analytics.report("start_publish", "add_cdn_failed:" + publishCdnUrl, playingStreamId);
        }
    }

    /**
     * The engine gets the stored publishStreamId and publishCdnUrl; streamId and extendedData are
     * only passed on to onAddCdnResult.
     */
    public final void addPublishCdnUrl(String streamId, JSONObject extendedData) {
        // Ask ZEGO to forward the published stream to the CDN url
        engine.addPublishCdnUrl(publishStreamId, publishCdnUrl, errorCode -> AudienceLinkManagerProvider.this.onAddCdnResult(streamId, extendedData, errorCode));
    }

    @Override
    public void playFromCdn() {
        // Needs a prior successful updatePlayer. The current main stream is stopped and then
        // restarted from playingUrl through the CDN config.
        if (!TextUtils.isEmpty(playingStreamId) && playCanvas != null) {
            Analytics.report("play_from_cdn", "url:" + playingUrl, playingStreamId);
            ZegoPlayerConfig config = new ZegoPlayerConfig();
            ZegoCDNConfig cdnConfig = new ZegoCDNConfig();
            cdnConfig.url = playingUrl;
            config.cdnConfig = cdnConfig;
            engine.stopPlayingStream(playingStreamId);
            engine.startPlayingStream(playingStreamId, playCanvas, config);
        }
    }

    @Override
    public void playFromRtc() {
        // Restarts the same main stream without a CDN config, so the engine plays it directly.
        if (!TextUtils.isEmpty(playingStreamId) && playCanvas != null) {
            Analytics.report("play_from_rtc", "playingStreamId:" + playingStreamId, playingStreamId);
            engine.stopPlayingStream(playingStreamId);
            engine.startPlayingStream(playingStreamId, playCanvas);
        }
    }

    @Override
    public void switchAlinkPlaySource(ALinkAudienceItem item, boolean useRtc) {
        // Only items registered by addAlinkPlayStream can switch, and they reuse their stored
        // canvas. RTC is used when requested or when playUrl is empty; otherwise playback goes
        // through the CDN url.
        if (!alinkCanvases.containsKey(item)) {
            return;
        }
        engine.stopPlayingStream(item.linkId);
        ZegoCanvas canvas = alinkCanvases.get(item);

        if (useRtc || TextUtils.isEmpty(item.playUrl)) {
            engine.startPlayingStream(item.linkId, canvas);
        } else {
            ZegoPlayerConfig config = new ZegoPlayerConfig();
            ZegoCDNConfig cdnConfig = new ZegoCDNConfig();
            cdnConfig.url = item.playUrl;
            config.cdnConfig = cdnConfig;

            engine.startPlayingStream(item.linkId, canvas, config);
        }
    }

    /**
     * Canvas per link member. addAlinkPlayStream fills it, removeAlinkPlayStream removes an entry,
     * and stopAlinkStreams clears it.
     */
    public final Map<ALinkAudienceItem, ZegoCanvas> alinkCanvases = new HashMap<>();

    public void updatePlayer(String streamId, String playUrl, WeakReference<TextureView> textureViewWeakReference) {
        Logger.info("PlayTime", "ZegoPlayerManager updatePlayer streamId:" + streamId);
        // Switching to a different id stops the old main stream and every link stream; the same id
        // is played again without a stop.
        if (!TextUtils.isEmpty(playingStreamId) && !TextUtils.equals(streamId, playingStreamId)) {
            stopPlayingStream(playingStreamId, "update player");
            stopAlinkStreams("update player");
        }
        // The id and url are stored even when the checks below fail, so the mute and play-source
        // calls act on the new id.
        playingStreamId = streamId;
        playingUrl = playUrl;
        if (TextUtils.isEmpty(streamId) || TextUtils.isEmpty(playingUrl) || textureViewWeakReference == null || textureViewWeakReference.get() == null) {
            Logger.debug(TAG, "failed play stream:" + streamId + "  reference:" + textureViewWeakReference);
            Analytics.report("zego_play_start", "start_play_stream_empty", streamId);
            return;
        }

        playCanvas = new ZegoCanvas(textureViewWeakReference.get());
        playCanvas.viewMode = ZegoViewMode.ASPECT_FILL;

        ZegoPlayerConfig config = new ZegoPlayerConfig();
        ZegoCDNConfig cdnConfig = new ZegoCDNConfig();
        cdnConfig.url = playingUrl;
        config.cdnConfig = cdnConfig;
        Logger.info("PlayTime", "ZegoPlayerManager start to play stream:" + playingStreamId);
        Analytics.report("zego_play_start", "start_play_stream", playingStreamId);
        // The main stream starts from the CDN url; playFromRtc switches it to direct play.
        engine.startPlayingStream(playingStreamId, playCanvas, config);
    }

    public void mutePlayingAudio() {
        Logger.info(TAG, "mute playing stream, id:" + playingStreamId);
        if (!TextUtils.isEmpty(playingStreamId)) {
            engine.mutePlayStreamAudio(playingStreamId, true);
        }
    }

    public void unmutePlayingAudio() {
        Logger.info(TAG, "unmute playing stream, id:" + playingStreamId);
        if (!TextUtils.isEmpty(playingStreamId)) {
            engine.mutePlayStreamAudio(playingStreamId, false);
        }
    }

    /**
     * Only unmutes the video of the main stream; it does nothing when there is no current stream
     * id.
     */
    public void resumePlayingVideo() {
        if (TextUtils.isEmpty(playingStreamId)) {
            return;
        }
        Logger.info(TAG, "resume playing stream, id:" + playingStreamId);
        engine.mutePlayStreamVideo(playingStreamId, false);
    }

    @Override
    public void removeAlinkPlayStream(ALinkAudienceItem item) {
        if (item == null) {
            return;
        }

        if (!TextUtils.isEmpty(item.linkId)) {
            Analytics.report("remove_play_stream", "lid:" + item.linkId, playingStreamId);
            engine.stopPlayingStream(item.linkId); // 停止自己拉别人的流
        }
        // The canvas entry is removed even when linkId is empty and no stream was stopped.
        alinkCanvases.remove(item);
    }

    @Override
    public void addAlinkPlayStream(ALinkAudienceItem item, WeakReference<TextureView> textureViewWeakReference, boolean useVideo) {
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.linkId) || textureViewWeakReference == null || textureViewWeakReference.get() == null) {
            return;
        }
        Analytics.report("add_play_stream", "lid:" + item.linkId + " url:" + item.playUrl, playingStreamId);
        // 自己拉别人的流
        ZegoCanvas canvas = new ZegoCanvas(textureViewWeakReference.get());

        // useVideo true plays directly through the engine; false plays through the item's CDN
        // playUrl.
        if (useVideo) {
            engine.startPlayingStream(item.linkId, canvas);
        } else {
            ZegoPlayerConfig config = new ZegoPlayerConfig();
            ZegoCDNConfig cdnConfig = new ZegoCDNConfig();
            cdnConfig.url = item.playUrl;
            config.cdnConfig = cdnConfig;
            engine.startPlayingStream(item.linkId, canvas, config);
        }

        // Stored only after playback starts, so an item rejected above is unknown to
        // switchAlinkPlaySource.
        alinkCanvases.put(item, canvas);
    }

    /**
     * Callback given to setCustomCapture in stopPlaying; the result is only logged.
     */
    public static void onSetModeResult(boolean isSuccess) {
        Analytics.report("reset_sdk", "stop_playing_reset_sdk_succeed", "");
        Logger.debug(TAG, "zego set mode success:" + isSuccess);
    }

    public void stopPlaying(String reason) {
        Analytics.report("stop_playing_stream", reason, playingStreamId);
        Logger.log(TAG, "stopPlaying source:" + reason);
        // Listeners are dropped first, so callbacks that arrive during teardown return at their
        // null check.
        if (playerListeners != null) {
            playerListeners.clear();
            playerListeners = null;
        }

        playCanvas = null;
        stopAlinkStreams(reason);

        reset();
        ZegoEngineManager.getInstance().setEventHandler(null);
        Analytics.report("reset_sdk", "stop_playing", "");
        // The handler is detached before custom capture is turned off, so this instance's
        // callbacks no longer fire.
        ZegoEngineManager.getInstance().setCustomCapture(false, AudienceLinkManagerProvider::onSetModeResult);
    }

    /**
     * Creates the map lazily, and a second listener for the same stream id replaces the first.
     */
    public void addPlayerListener(String streamId, WeakReference<PlayerListener> playerListener) {
        if (playerListeners == null) {
            playerListeners = new HashMap<>();
        }
        playerListeners.put(streamId, playerListener);
    }

    public void removePlayerListener(String streamId) {
        if (playerListeners != null) {
            playerListeners.remove(streamId);
        }
    }

    @Override
    public void destroy(String source) {
        // Same as stopPlaying, with source as the reason.
        stopPlaying(source);
    }

    /**
     * Ignores an empty id, and leaves any listener entry in place.
     */
    public void stopPlayingStream(String streamId, String source) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        Logger.info(TAG, "stop playing stream, id:" + streamId + " source:" + source);
        engine.stopPlayingStream(streamId);
    }

    public void stopAlinkStreams(String reason) {
        try {
            if (!alinkCanvases.isEmpty()) {
                // The map is cleared after the loop ends, because removing keys while iterating
                // the keySet would throw.
                for (ALinkAudienceItem item : alinkCanvases.keySet()) {
                    stopPlayingStream(item.linkId, reason + ", stop play alink stream");
                }
                alinkCanvases.clear();
            }
        } catch (Exception e) {
            // Errors are logged and not rethrown, so teardown carries on; the map may then stay
            // uncleared.
            Logger.info(TAG, "stop play alink stream err:" + e);
        }
    }

    public final void removePublishCdnUrl() {
        // Stop forwarding the published stream to the CDN url
        if (!TextUtils.isEmpty(publishStreamId)) {
            // The removal result is ignored, because the callback is null.
            engine.removePublishCdnUrl(publishStreamId, publishCdnUrl, null);
        }
    }

    public void uploadSdkLog(String reason) {
        // Does nothing before initEngine. The upload result is only written through recordLog.
        if (engine == null) {
            return;
        }
        Analytics.report("upload_sdk_log", reason, playingStreamId);
        recordLog("upload_sdk_log_start:" + reason);
        engine.uploadLog(AudienceLinkManagerProvider.this::onUploadLogResult);
    }

    private void onUploadLogResult(int errorCode) {
        recordLog("upload_sdk_log_result:" + errorCode);
    }

}
