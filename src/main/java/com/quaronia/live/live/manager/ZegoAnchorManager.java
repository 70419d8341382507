/*
 * Runs an anchor's live broadcast on the ZegoExpressEngine. It logs into a room named after the
 * current user and feeds frames from a custom GL camera renderer into the engine as raw NV21 data.
 * It publishes either directly to a CDN, or over RTC with a CDN relay added after the first
 * success, and then asks the backend to start the live. Link and PK sessions play remote streams
 * into tagged TextureViews and combine them through a mixer task that replaces the relay; stopping
 * the mix re-adds the relay first. Engine events reach the LiveLinkListener through eventHandler,
 * and lifecycle callbacks stop or pause the camera.
 */
package com.quaronia.live.live.manager;

import android.app.Activity;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quaronia.live.NiceApplication;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.ALinkAudienceItem;
import com.quaronia.live.live.data.LinkAnchorItem;
import com.quaronia.live.live.data.LiveCreateInfo;
import com.quaronia.live.live.data.LiveLinkType;
import com.quaronia.live.live.data.LivePublishUrlData;
import com.quaronia.live.live.data.MixConfig;
import com.quaronia.live.live.data.PublishConfig;
import com.quaronia.live.live.data.providable.LiveRepository;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoAudioConfigPreset;
import im.zego.zegoexpress.constants.ZegoMixerInputContentType;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoBufferType;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoMixerAudioConfig;
import im.zego.zegoexpress.entity.ZegoMixerInput;
import im.zego.zegoexpress.entity.ZegoMixerOutput;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoMixerVideoConfig;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import unnamed.CameraSetting;
import io.reactivex.disposables.Disposable;
import unnamed.BeautyUtils;
import unnamed.ResourceManager;
import unnamed.ApiCallback;
import unnamed.SurfaceCallback;
import unnamed.AppConfig;
import unnamed.CameraFacing;
import unnamed.LiveLinkListener;
import unnamed.LiveMixHelper;
import unnamed.EffectController;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import unnamed.BeautyHolder;
import unnamed.TransformMatrix;
import unnamed.NetworkUtils;
import unnamed.TextureHolder;
import unnamed.PrivacyManager;
import unnamed.CameraRenderer;
import unnamed.MixInputItem;
import unnamed.Logger;
import unnamed.FrameData;
import unnamed.RxTransformers;
import unnamed.Analytics;
import unnamed.LiveResourceManager;
import unnamed.PreferenceUtils;
import unnamed.BaseLiveManager;
import unnamed.ConfigManager;

/**
 * Instances come from Builder, which supplies the GL view, the texture views and the listener. The
 * constructor registers the manager with the owner's lifecycle, so onPause reacts from
 * construction on; stopPublish with a finishing activity is the only place that unregisters it.
 */
public class ZegoAnchorManager extends BaseLiveManager implements DefaultLifecycleObserver {

    // 是否已经关闭相机 如果不是已经关闭 那么不能再次打开相机 否则可能导致相机占用的情况
    public boolean mCameraOpen = false;
    public static final String TAG;

    static {
        TAG = "ZegoAnchorManager";
    }

    /**
     * Static, so the handle outlives any one manager; initEngine assigns it from
     * ZegoEngineManager. uploadSdkLog, stopMixTask, isReady and setExtraInfo check it for null,
     * while the other methods assume initEngine has already run.
     */
    public static ZegoExpressEngine engine;

    public BeautyHolder getSessionHolder() {
        return mSessionHolder;
    }

    /**
     * Created in initEngine right after the camera renderer; until then getEffectController
     * returns null and every effect call returns early.
     */
    public BeautyHolder mSessionHolder;

    /**
     * Set by Builder.build and handed to the CameraRenderer in initEngine, so it has to be set
     * before initSdk is called.
     */
    public GLSurfaceView glSurfaceView;

    // 设置视频为渲染目标
    public List<TextureView> textureViews;

    /**
     * Remote anchor streams started by playRemoteStream. joinMultiLink skips ids already in the
     * set, and onPlayerStateUpdate uses membership to tell these streams apart from audience link
     * streams.
     */
    public final Set<String> mPlayingStreamIds = new HashSet<>();

    /**
     * True while a local video effect from playLocalVideo is shown; applyEffect refuses new
     * effects during that time.
     */
    public boolean videoPlaying = false;

    /**
     * -1 means no list effect is applied; otherwise it is the index whose path applyEffect last
     * added, which clearEffect and replaceEffect look up again.
     */
    public int lastEffectIndex = -1;

    /**
     * Effect restored when the local video ends. It is captured only when no video is already
     * playing, so a second video started over the first still restores the effect from before the
     * first.
     */
    private int effectIndexBeforeVideo = -1;

    @Nullable
    public final EffectController getEffectController() {
        if (mSessionHolder == null) return null;
        return mSessionHolder.effectController;
    }

    /**
     * Direct buffer reused for every frame. It is allocated from the first frame's byte length and
     * dropped in onSurfaceDestroy, so the next surface allocates a fresh one.
     */
    public ByteBuffer frameBuffer;

    /**
     * Receives CameraRenderer events; onFrame runs once per camera frame and pushes that frame
     * into the engine's custom capture.
     */
    public final SurfaceCallback surfaceCallback = new SurfaceCallback() {

        @Override
        public void onRenderFinished() {
        }

        @Override
        public void onSurfaceCreated() {
            // Needs mSessionHolder, which initEngine assigns just after constructing the renderer.
            mSessionHolder.initRenderer();
        }

        @Override
        public void onSurfaceChanged(int width, int height) {
        }

        @Override
        public void onTextureHolderReady(@Nullable TextureHolder blurRenderer) {
            // The blur filter is enabled only when the renderer hands over a holder.
            if (blurRenderer != null) {
                blurRenderer.getFilter().setEnabled(true);
            }

            // The beauty panel level follows the network type only when AppConfig.level is above
            // 1.
            if (AppConfig.level > 1) {
                adjustCameraQuality();
            }
        }

        @Override
        public void onFrame(@NonNull FrameData frameData, @NonNull TransformMatrix matrix) {
            try {
                // 检查是否是后置摄像头。
                if (!isFrontCamera()) {
                    // 如果是后置摄像头，则沿X轴进行缩放，-1表示翻转图像。
                    // X轴翻转，Y轴、Z轴保持不变
                    float[] transform = matrix.getMatrix();
                    Matrix.scaleM(transform, 0, -1, 1, 1);
                    matrix.setMatrix(transform);
                }
            } catch (Exception e) {
                // 如果在过程中发生异常，打印异常信息。
                e.printStackTrace();
            }

            try {
                // Frames without pixel data are skipped, and nothing is sent to the engine for
                // them.
                if (frameData.getFrame() != null && frameData.getFrame().getData() != null) {
                    ZegoVideoFrameParam param = new ZegoVideoFrameParam();
                    param.width = frameData.getFrame().getWidth();
                    param.height = frameData.getFrame().getHeight();
                    // Both plane strides equal the width, which matches NV21: rows of the Y plane
                    // and of the interleaved chroma plane are each width bytes long.
                    param.strides[0] = frameData.getFrame().getWidth();
                    param.strides[1] = frameData.getFrame().getWidth();
                    param.format = ZegoVideoFrameFormat.NV21;

                    param.rotation = 180;

                    // elapsedRealtime counts milliseconds since boot, so the timestamps keep
                    // rising even if the wall clock is changed.
                    long timestamp = SystemClock.elapsedRealtime();
                    // The capacity is fixed by the first frame's size. Any exception from put, for
                    // example a frame longer than the space left, is caught below and that frame
                    // is dropped.
                    if (frameBuffer == null) {
                        frameBuffer = ByteBuffer.allocateDirect(frameData.getFrame().getData().length);
                    }
                    // After the previous flip the position is 0 and the limit is the previous
                    // frame's length, so each put starts at the front. Each put is bounded by that
                    // limit, not by the capacity.
                    frameBuffer.put(frameData.getFrame().getData());
                    frameBuffer.flip();
                    // The limit after flip equals the byte count of this frame, which is passed as
                    // the data length.
                    engine.sendCustomVideoCaptureRawData(frameBuffer, frameBuffer.limit(), param, timestamp);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onSurfaceDestroy() {
            // Clearing the buffer forces the next frame on a new surface to allocate one sized to
            // its own data.
            frameBuffer = null;
        }
    };
    /**
     * Registered with ZegoEngineManager in initEngine and detached in stopPublish; each callback
     * logs or reports and then forwards the outcome to the listener.
     */
    public final IZegoEventHandler eventHandler = new IZegoEventHandler() {

        // Timer target that clears restartingPublish one second after the stopped stream reports
        // NO_PUBLISH during a restart from startPublishing.
        private void resetRestartFlag(Long it) throws Exception {
            ZegoAnchorManager.this.restartingPublish = false;
        }

        @Override
        public void onPublisherCapturedVideoFirstFrame(ZegoPublishChannel channel) {
            Logger.info(TAG, "onPublisherCapturedVideoFirstFrame +" + channel.toString());
        }

        @Override
        public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
            // A connected room leads to publishing through onRoomConnected. That applies to
            // reconnects as well, where the streaming check there stops a second publish.
            if (state == ZegoRoomState.CONNECTED) {
                ZegoAnchorManager.this.onRoomConnected(state);
            } else if (state == ZegoRoomState.DISCONNECTED) {
                Analytics.report("room_disconnect", "successed:" + isStreaming() + " error:" + errorCode, streamId);
                logEvent("room_disconnect -- code:" + errorCode);
                Logger.info(TAG, "房间断连 state : " + state);

                // SDK logs are uploaded only if the room dropped while the live was already
                // running.
                if (isStreaming()) {
                    uploadSdkLog("room_disconnect");
                }
            }
        }

        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
            // Only builds a log of the update; no stream is started or stopped here.
            try {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("onRoomStreamUpdate roomId : ").append(roomID).append("\n")
                        .append("updateType : ").append(updateType.value()).append("\n")
                        .append("extendedData : ").append(extendedData).append("\n");
                stringBuilder.append("streamList : ");
                if (streamList != null && !streamList.isEmpty())
                    for (ZegoStream stream : streamList) {
                        stringBuilder.append(stream.user.userID).append(", ")
                                .append(stream.user.userName).append(", ")
                                .append(stream.streamID).append(", ")
                                .append(stream.extraInfo).append("\n");
                    }
                Logger.info(TAG, stringBuilder.toString());
                logEvent(stringBuilder.toString());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
            if (state == ZegoPublisherState.PUBLISHING) {
                logEvent("stream_publish_success ZegoPublisherState.PUBLISHING " + " streamId : " + streamID);
                onPublishSucceeded();
            } else if (state == ZegoPublisherState.NO_PUBLISH) {
                // Records whether the live had started before this drop; that decides which
                // listener path runs below.
                boolean success = isStreaming();
                try {
                    Analytics.report("stream_no_publish", "success_before:" + success + " code:" + errorCode, streamID);
                    // A null extendedData makes this line throw, and the catch keeps the state
                    // handling below running.
                    logEvent("stream_publish_failure ZegoPublisherState.NO_PUBLISH " + " streamId : " + streamID + ", errorCode : " + errorCode + ", extendedData : " + extendedData.toString());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // While live, a drop caused by startPublishing's own stop only schedules the flag
                // reset, and any other drop with a nonzero code goes to onLinkRejected. Before the
                // live starts, every NO_PUBLISH goes to onLinkInvited.
                if (success) {
                    if (restartingPublish) {
                        // Bound to the lifecycle, so the one-second reset is disposed if the owner
                        // is destroyed first.
                        Observable.timer(1, TimeUnit.SECONDS).as(RxTransformers.bindLifecycle(lifecycleOwner)).subscribe(this::resetRestartFlag);
                    } else {
                        if (listener != null && errorCode != 0) {
                            listener.onLinkRejected(streamID);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onLinkInvited("stream_no_publish");
                    }
                }
            }
        }

        @Override
        public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
            if (state == ZegoPlayerState.NO_PLAY) {
                logEvent("stream_pull_failure ZegoPlayerState.NO_PLAY" + " streamId : " + streamID + ", errorCode : " + errorCode + ", extendedData : " + extendedData.toString());
                // A NO_PLAY for an id outside mPlayingStreamIds is taken as an audience link
                // stream, and each audience item with that link id is passed on with the error
                // code.
                if (!TextUtils.isEmpty(streamID) && listener != null && !mPlayingStreamIds.contains(streamID)) {
                    for (ALinkAudienceItem ALinkAudienceItem : mAudienceItems) {
                        if (streamID.equals(ALinkAudienceItem.linkId)) {
                            listener.onAudienceUpdate(ALinkAudienceItem, errorCode);
                        }
                    }
                }
            } else if (state == ZegoPlayerState.PLAYING) {
                // On PLAYING, a remote anchor stream goes to onLinkCanceled, and each audience
                // item whose link id matches goes to onAudienceRemoved.
                if (!TextUtils.isEmpty(streamID) && listener != null) {
                    if (mPlayingStreamIds.contains(streamID)) {
                        listener.onLinkCanceled(streamID);
                    } else if (!mAudienceItems.isEmpty()) {
                        for (ALinkAudienceItem ALinkAudienceItem : mAudienceItems) {
                            if (streamID.equals(ALinkAudienceItem.linkId)) {
                                listener.onAudienceRemoved(ALinkAudienceItem);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Audience link streams being played. addAudienceStream and removeAudience keep it up to date,
     * and item equality decides whether an add replaces or appends.
     */
    public final List<ALinkAudienceItem> mAudienceItems = new ArrayList<>();

    /**
     * Built as ownStreamId_channelId; startMix compares against it to ignore a repeat request for
     * the same channel.
     */
    public String mixTaskId = null;

    /**
     * Current mixer task. muteStream and removeMixInput edit its inputList in place before
     * resending it, and onMixTaskStarted ignores results once it is null.
     */
    public ZegoMixerTask mixerTask;

    public String mixChannelId = null;
    public String mixStreamId = null;

    @Override
    public boolean isVideoPlaying() {
        return videoPlaying;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Nothing happens while capturing or live. Otherwise a finishing activity tears everything
        // down and unregisters the observer, and any other pause only pauses the camera.
        if (isCapturing() || isStreaming()) return;

        if (activity != null && activity.isFinishing()) {
            stopPublish("fragment_destroy");
            // Unregistering after the teardown keeps later lifecycle events away from a manager
            // whose camera and engine state are released.
            lifecycleOwner.getLifecycle().removeObserver(this);
            activity = null;
        } else {
            pauseCamera();
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }


    /**
     * Result of the relay re-add made by stopMixWithCdn. The mix state is cleared, remote streams
     * are stopped and the mixer task is stopped only once the plain relay is back. Clearing
     * lastStopTaskId lets the next stopMixTask pass the two-second guard at once. On failure the
     * mix state is left as it was and only logged.
     */
    private void onStopMixRepublishResult(@LiveLinkType int linkType, String source, int errorCode) {
        if (errorCode == 0) {
            mixing = false;
            mixChannelId = null;
            mixStreamId = null;
            stopAllRemoteStreams();

            if (listener != null) {
                listener.onLinkTypeChange(linkType);
            }
            Logger.info(TAG, "重推成功停止混流");
            if (mixerTask != null) {
                engine.stopMixerTask(mixerTask, ZegoAnchorManager::onMixerStopped);
            }
            mixTaskId = null;
            mixerTask = null;
            lastStopTaskId = null;
            logEvent("stop_mix_stream_republish_success, streamId : " + streamId + ", source : " + source);
        } else {
            logEvent("stop_mix_stream_republish_failure, streamId : " + streamId + ", source : " + source + ", cdnUrl : " + cdnUrl + ", errorCode : " + errorCode);
        }
    }

    /**
     * Result of adding the CDN relay after the first RTC publish success: success moves on to the
     * backend live-start request, and failure reports publish_cdn_fail to the listener.
     */
    private void onCdnPublishResult(int errorCode) {
        if (errorCode == 0) {
            logEvent("zego_turn_to_push");
            requestLiveStart();
        } else {
            Analytics.report("publish_cdn_fail", "", streamId);
            if (listener != null) {
                listener.onLinkInvited("publish_cdn_fail");
            }
            logEvent("stream_republish_failure streamId : " + streamId + ", cdnUrl : " + cdnUrl + ", errorCode : " + errorCode);
        }
    }

    public static void onMixerStopped(int errorCode) {
        Logger.info(TAG, "onMixerStopResult errorCode : " + errorCode);
    }

    private void onLogUploaded(int errorCode) {
        logEvent("upload_sdk_log_result:" + errorCode);
    }

    /**
     * Called only from startMixTask's start request. A result arriving after mixerTask was
     * cleared, for example by onStopMixRepublishResult, is reported and otherwise ignored.
     */
    private void onMixTaskStarted(@LiveLinkType int linkType, String source, int errorCode, JSONObject data) {
        if (mixerTask == null) {
            Analytics.report("start_mix_task_result_ignore", "mixerTask == null, result:" + errorCode, streamId);
            return;
        }

        if (errorCode == 0) {
            Logger.info(TAG, "==== remove publish cdn url: " + cdnUrl);
            // The mixer output now feeds a publish URL, so the separate relay at cdnUrl is removed
            // from the stream.
            engine.removePublishCdnUrl(streamId, cdnUrl, null);

            if (listener != null) {
                listener.onLinkStateChange(linkType, source);
            }
        } else {  // 混流任务失败
            // On failure the channel is released on the backend and the task id and channel are
            // reset, so a later startMix for the same channel is not ignored as a duplicate.
            mixing = false;
            releaseLiveUrl(mixChannelId);

            logEvent("mix error task id : " + mixerTask.getTaskID());
            String extraString = data != null ? data.toString() : "empty";
            String extra = "mixTaskId:" + mixTaskId + " extra:" + extraString;
            Logger.info(TAG, "start_mix_task_failed : " + extra);
            Analytics.report("start_mix_task_failed", extra, streamId);
            mixerTask = null;
            mixTaskId = null;
            mixChannelId = null;

            if (listener != null) {
                listener.onLinkError(linkType, source);
            }
        }
    }


    /**
     * The flag is only logged; the report is sent whatever its value.
     */
    public static void onResetSdkResult(boolean b) {
        Analytics.report("reset_sdk", "stop_publish_reset_sdk_succeed", "");
        Logger.debug(TAG, "zego set mode success:" + b);
    }

    /**
     * Handles a second PUBLISHING while already live over RTC, such as after a restart. It only
     * refreshes publishUrl from the backend and does not add the relay again.
     */
    public final void onPublishSuccessAgain() {
        logEvent("stream_publish_success_again 再次触发推流成功的回调");
        LiveRepository.getInstance().getPublishUrl(streamId).compose(RxTransformers.apiTransformer())
                .as(RxTransformers.bindLifecycle(lifecycleOwner)).subscribeWith(new ApiCallback<LivePublishUrlData>() {
            @Override
            public void onSuccess(LivePublishUrlData data) {
                if (data != null && !TextUtils.isEmpty(data.getPublishUrl())) {
                    publishUrl = data.getPublishUrl();
                }
            }
        });
    }

    @Override
    public void setMirrorMode(boolean isEnable, boolean mCameraFacing) {
        if (mCameraFacing) {
            if (isEnable) {
                engine.setVideoMirrorMode(ZegoVideoMirrorMode.BOTH_MIRROR);
            } else {
                engine.setVideoMirrorMode(ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR);
            }
        } else {
            engine.setVideoMirrorMode(ZegoVideoMirrorMode.NO_MIRROR);
        }
    }

    /**
     * File path of the effect shown as local video; empty or null when none is playing.
     */
    public String localVideoPath = "";

    /**
     * After the mixer update succeeds, local playback audio of that stream is muted or unmuted to
     * match and the listener hears of it. On failure the listener gets onInviteResult with the
     * requested state.
     */
    private void onMuteStreamResult(String stream, boolean mute, int errorCode, JSONObject json) {
        if (errorCode == 0) {
            engine.mutePlayStreamAudio(stream, mute);
            if (listener != null) {
                listener.onMicStatusChange(mute, stream);
            }
        } else {
            if (listener != null) {
                listener.onInviteResult(mute, stream);
            }
        }
    }

    public static void onQuitPkMultiResult(String streamId, int code, JSONObject jsonObject) {
        if (code == 0) {
            Logger.info(TAG, "onQuitPkMulti success, mPlayStreamId : " + streamId);
        } else {
            Logger.info(TAG, "onQuitPkMulti fail, errorCode : " + code + ", mPlayStreamId : " + streamId);
        }
    }

    public static void onUpdateMixTaskResult(int errorCode, JSONObject extendedData) {
        if (errorCode == 0) {
            Logger.info(TAG, "updateMixTask success");
        } else {
            Logger.info(TAG, "updateMixTask fail, errorCode : " + errorCode);
        }
    }

    /**
     * Initialisation continues only here: initEngine runs after ZegoEngineManager has switched to
     * custom capture. The flag is logged but not checked.
     */
    private void onSetModeResult(boolean b) {
        Logger.debug(TAG, "zego set mode success:" + b);
        Analytics.report("init_sdk", "pre_init_set_mode_succeed", "");
        initEngine();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    /**
     * cameraNeedsResume starts true so the first resumeCamera opens the camera.
     */
    public ZegoAnchorManager(@NonNull LifecycleOwner owner, Activity activity) {
        this.lifecycleOwner = owner;
        this.activity = activity;
        this.cameraNeedsResume = true;
        owner.getLifecycle().addObserver(this);
    }

    /**
     * Playback stops before the item is removed; removal relies on the item's equals, the same
     * test addAudienceStream uses.
     */
    public void removeAudience(ALinkAudienceItem item) {
        if (item == null || TextUtils.isEmpty(item.linkId)) return;
        engine.stopPlayingStream(item.linkId);
        Analytics.report("remove_play_stream", "size:" + mAudienceItems.size() + " item:" + item, this.streamId);
        mAudienceItems.remove(item);
    }

    /**
     * The restore timer is disposed first, so a video cleared early never reaches
     * onPushDelayElapsed. With no controller nothing else changes and videoPlaying keeps its
     * value.
     */
    public void clearLocalVideo() {
        if (pushDelayTimer != null) pushDelayTimer.dispose();
        EffectController controller = getEffectController();
        if (controller == null) return;
        if (!TextUtils.isEmpty(localVideoPath)) {
            controller.removeEffect(localVideoPath);
            videoPlaying = false;
            localVideoPath = null;
        }
    }


    /**
     * Capture and encode use the same size, so no scaling happens between them.
     */
    public void applyVideoConfig(int mResWidth, int mResHeight, int targetBitrate, int frameRate) {
        ZegoVideoConfig config = new ZegoVideoConfig();
        config.setCaptureResolution(mResWidth, mResHeight);
        config.bitrate = targetBitrate;
        config.encodeWidth = mResWidth;
        config.encodeHeight = mResHeight;
        config.fps = frameRate;

        engine.setVideoConfig(config);
    }

    /**
     * The current user's uid as text; set by loginRoom and used by logoutRoom in stopPublish.
     */
    public String roomId;
    /**
     * Eight-second watchdog from createLive. requestLiveStart and onBackPressed dispose it; if it
     * fires, it only uploads SDK logs.
     */
    public Disposable createTimer;
    /**
     * Timer that ends the local video after its duration and restores the earlier effect.
     */
    public Disposable pushDelayTimer;
    public CameraRenderer cameraRenderer;
    /**
     * Kept so stopPublish can disable custom capture with the same config it was enabled with.
     */
    public ZegoCustomVideoCaptureConfig captureConfig;

    public void clearCallback() {
        listener = null;
    }


    /**
     * Shows a named effect file as video for loop seconds, then restores the earlier effect. For
     * example, with effect 4 applied, playLocalVideo of a file for 5 seconds saves 4, adds the
     * video, removes effect 4 through clearEffect, and after 5 seconds onPushDelayElapsed clears
     * the video and applies 4 again.
     */
    public void playLocalVideo(String name, int loop) {
        if (!videoPlaying) effectIndexBeforeVideo = lastEffectIndex;
        clearLocalVideo();

        File file = LiveResourceManager.getInstance().buildFaceEffectFile(name);
        // A missing file, empty path or duration of zero or less returns after any earlier video
        // was already cleared, leaving the current effect in place.
        if (!file.exists()) return;

        String filePath = file.getAbsolutePath();
        if (TextUtils.isEmpty(filePath) || loop <= 0) return;

        EffectController controller = getEffectController();
        if (controller == null) return;
        localVideoPath = filePath;
        controller.addEffect(filePath);
        // videoPlaying is set before clearEffect, so applyEffect stays blocked until the timer
        // fires.
        videoPlaying = true;
        clearEffect();
        this.pushDelayTimer = Observable.timer(loop, TimeUnit.SECONDS)
                .compose(RxTransformers.timerTransformer())
                .as(RxTransformers.bindLifecycle(lifecycleOwner))
                .subscribe(this::onPushDelayElapsed);
    }

    /**
     * clearLocalVideo runs first so videoPlaying is false; otherwise applyEffect would refuse to
     * restore the effect.
     */
    private void onPushDelayElapsed(Long aLong) throws Exception {
        this.clearLocalVideo();
        this.applyEffect(effectIndexBeforeVideo);
    }

    public void onCameraResume() {
        try {
            Logger.info(TAG, "onCameraResume, destroyEngine : " + engineDestroyed + ", isCameraOpen : " + mCameraOpen);
            // Skipped once stopPublish has marked the engine destroyed, or when the camera is
            // already open. A null renderer leaves mCameraOpen false.
            if (this.engineDestroyed) return;
            if (mCameraOpen) return;
            if (this.cameraRenderer == null) {
                Logger.info(TAG, "onCameraResume is null");
            } else {
                Logger.info(TAG, "onCameraResume : mCameraRenderer.onResume()");
                this.cameraRenderer.onResume();
                mCameraOpen = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Marks the camera closed and in need of resume even without a renderer, so both
     * onCameraResume and resumeCamera act on their next call.
     */
    public void pauseCamera() {
        try {
            mCameraOpen = false;
            this.cameraNeedsResume = true;
            if (this.cameraRenderer != null) {
                this.cameraRenderer.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLiveCreated(@NonNull LiveCreateInfo info) {
        // The live id is used as the stream id.
        createLive(String.valueOf(info.liveInfo.id), info.publishInfo.publishUrl);
    }

    /**
     * The live id becomes the stream id for publishing, mixing and every report.
     * stoppedForActivityClose is reset so an earlier close does not block this publish, and the
     * room step either publishes at once or waits for the connection.
     */
    public void createLive(String liveId, String url) {
        this.stoppedForActivityClose = false;
        Analytics.report("create_live_start", "last_lid:" + this.streamId, liveId);
        this.streamId = liveId;
        this.publishUrl = url;

        checkRoomAndEnter();

        // If requestLiveStart has not disposed this timer within eight seconds, SDK logs are
        // uploaded; creation itself is not cancelled.
        this.createTimer = Observable.timer(8, TimeUnit.SECONDS).as(RxTransformers.bindLifecycle(lifecycleOwner))
                .subscribe(this::onCreateTimeout);
    }

    private void onCreateTimeout(Long aLong) throws Exception {
        uploadSdkLog("create_start_time_out");
    }

    public void uploadSdkLog(String source) {
        if (engine == null) return;
        Analytics.report("upload_sdk_log", source, streamId);
        logEvent("upload_sdk_log_start:" + source);
        engine.uploadLog(ZegoAnchorManager.this::onLogUploaded);
    }

    public final void releaseLiveUrl(@NonNull String channelId) {
        LiveRepository.getInstance().endLiveSession(channelId);
    }

    /**
     * Wi-Fi selects panel level 3 with high level on; any other network
     * selects level 2. The panel is only written when its level differs.
     */
    public final void adjustCameraQuality() {
        if (NetworkUtils.isWifi(NiceApplication.getApplication())) {
            // Before initEngine creates the holder, nothing is changed.
            if (mSessionHolder != null) {
                if (mSessionHolder.level != 3) {
                    mSessionHolder.level = 3;
                    mSessionHolder.highLevel = true;
                }
            }
        } else {
            if (mSessionHolder != null) {
                if (mSessionHolder.level != 2) {
                    mSessionHolder.level = 2;
                    mSessionHolder.highLevel = false;
                }
            }
        }
    }

    /**
     * With no view tagged with this id, nothing plays and the id is not recorded. The id is
     * recorded before playing, so player events for it are treated as an anchor stream.
     */
    public void playRemoteStream(@NonNull String streamId, @Nullable String cdnUrl) {
        View textureView = null;
        for (TextureView view : textureViews) {
            if (TextUtils.equals((String) view.getTag(), streamId)) {
                textureView = view;
                break;
            }
        }
        if (textureView == null) {
            return;
        }

        mPlayingStreamIds.add(streamId);

        ZegoCanvas canvas = new ZegoCanvas(textureView);
        canvas.viewMode = ZegoViewMode.ASPECT_FILL;

        // With a cdnUrl the stream is pulled from that URL through the player config; otherwise
        // the engine's default source is used.
        if (TextUtils.isEmpty(cdnUrl)) {
            engine.startPlayingStream(streamId, canvas);
        } else {
            ZegoPlayerConfig config = new ZegoPlayerConfig();
            ZegoCDNConfig cdnConfig = new ZegoCDNConfig();
            cdnConfig.url = cdnUrl;

            config.cdnConfig = cdnConfig;
            engine.startPlayingStream(streamId, canvas, config);
        }
    }

    /**
     * Muting only affects the mix: the matching input becomes VIDEO_ONLY when mute is true and
     * VIDEO otherwise. Outside a running mix, or when no input has the id, nothing happens. The
     * whole edited list is then resent.
     */
    public void muteStream(String streamId, boolean mute) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }

        if (mixerTask != null && mixing) {
            boolean find = false;
            for (ZegoMixerInput input : mixerTask.inputList) {
                if (TextUtils.equals(input.streamID, streamId)) {
                    if (mute) {
                        input.contentType = ZegoMixerInputContentType.VIDEO_ONLY;
                    } else {
                        input.contentType = ZegoMixerInputContentType.VIDEO;
                    }
                    find = true;
                    break;
                }
            }
            if (!find) {
                return;
            }
            updateMixerInputs(mixerTask.inputList, (errorCode, extendedData) -> ZegoAnchorManager.this.onMuteStreamResult(streamId, mute, errorCode, extendedData));
        }
    }

    /**
     * ZegoEngineManager keeps the room state, so an already connected room goes straight to the
     * publish step instead of logging in again.
     */
    public final void checkRoomAndEnter() {
        if (ZegoEngineManager.roomState == ZegoRoomState.CONNECTED) {
            this.onRoomConnected(ZegoRoomState.CONNECTED);
        } else {
            this.loginRoom();
        }
    }

    /**
     * Playing starts before the list check, so re-adding a known item restarts its playback in the
     * new view and replaces the stored item at its old position.
     */
    public void addAudienceStream(ALinkAudienceItem item, WeakReference<TextureView> surfaceWeakReference) {
        if (surfaceWeakReference == null || surfaceWeakReference.get() == null || item == null) {
            return;
        }
        Analytics.report("add_play_stream", item.toString(), this.streamId);

        TextureView surfaceView = surfaceWeakReference.get();
        ZegoCanvas playView = new ZegoCanvas(surfaceView);
        engine.startPlayingStream(item.linkId, playView);

        if (mAudienceItems.contains(item)) {
            int index = mAudienceItems.indexOf(item);
            mAudienceItems.set(index, item);
            Analytics.report("add_play_stream_update", "size:" + mAudienceItems.size(), this.streamId);
        } else {
            mAudienceItems.add(item);
            Analytics.report("add_play_stream_add", "size:" + mAudienceItems.size() + "item" + item, this.streamId);
        }

    }

    /**
     * The direct-to-CDN setting is applied before startPublishingStream. With needMultiLogin while
     * live, the old stream is stopped first and restartingPublish is set, so the NO_PUBLISH this
     * causes only schedules the flag reset instead of reporting a rejection.
     */
    public final void startPublishing(boolean useDirect, boolean needMultiLogin, String startSource) {
        mixUrl = buildPublishUrl();

        String extra = "is_direct:" + useDirect + "; publish_url:" + mixUrl + "; source:" + startSource;
        Analytics.report("start_publish", extra, streamId);
        Logger.debug(TAG, "start_publish " + extra);
        ZegoCDNConfig cdn = new ZegoCDNConfig();
        cdn.url = mixUrl;
        // 直推cdn不需要权鉴
        String authKey = "";
        cdn.authParam = authKey;

        engine.enablePublishDirectToCDN(useDirect, cdn);

        if (needMultiLogin && isStreaming()) {
            Analytics.report("start_publish_stop_last", extra, streamId);
            restartingPublish = true;
            engine.stopPublishingStream();
        }

        // rtcPublish records the mode: true when the stream goes over RTC rather than directly to
        // the CDN.
        rtcPublish = !useDirect;
        // 开始推流
        engine.startPublishingStream(streamId);
    }

    /**
     * Returns an empty string when publishUrl is empty. Otherwise it keeps the existing query and
     * appends one parameter named timeParamName holding the current epoch milliseconds, so every
     * call yields a different URL.
     */
    public final String buildPublishUrl() {
        if (TextUtils.isEmpty(publishUrl)) {
            return "";
        }

        return Uri.parse(publishUrl).buildUpon()
                .appendQueryParameter(timeParamName, String.valueOf(System.currentTimeMillis()))
                .build().toString();
    }

    /**
     * mixing is set first. Every anchor stream not already playing is started; the first call then
     * creates a task with id ownStreamId_channelId and link type 3. Later calls resend inputs only
     * when LiveMixHelper reports a change and the list is not empty.
     */
    public void joinMultiLink(String mixChannelId, @NonNull List<LinkAnchorItem> anchors) {
        mixing = true;
        this.mixChannelId = mixChannelId;
        // 多人连麦
        // 正在与之连麦的主播的流
        for (LinkAnchorItem anchor : anchors) {
            String mPlayStreamId = anchor.lid;
            if (mPlayingStreamIds.contains(mPlayStreamId)) {
                continue;
            }
            playRemoteStream(mPlayStreamId, null);
        }
        // 边播边混流
        ArrayList<ZegoMixerInput> mixerInputs = LiveMixHelper.buildInputsWithAnchor(this.streamId, anchors);
        if (mixerTask == null) {
            String mixTaskId = this.streamId + "_" + mixChannelId;
            startMixTask(mixTaskId, mixerInputs, 3, "multi");
        } else {
            boolean changed = LiveMixHelper.isMixTaskChanged(mixerTask, mixerInputs);
            if (changed && mixerInputs.size() > 0) {
                updateMixerInputs(mixerInputs, ZegoAnchorManager::onUpdateMixTaskResult);
            }
        }
    }

    /**
     * Starts the set-mode handshake whose callback ends in initEngine.
     */
    public void initSdk() {
        initZegoSdk();
    }

    /**
     * Stops playing the stream, deletes the first mixer input with that id, relays out the rest
     * and resends the task. The update is sent even when no input matched, as long as the task had
     * inputs.
     */
    public void removeMixInput(String streamId) {
        stopRemoteStream(streamId);

        if (mixerTask != null && mixerTask.inputList != null && mixerTask.inputList.size() > 0) {
            for (Iterator<ZegoMixerInput> iterator = mixerTask.inputList.iterator(); iterator.hasNext(); ) {
                ZegoMixerInput mixerInput = iterator.next();
                if (TextUtils.equals(mixerInput.streamID, streamId)) {
                    iterator.remove();
                    break;
                }
            }
            updateMixerInputs(LiveMixHelper.relayoutInputs(mixerTask.inputList), (errorCode, extendedData) -> ZegoAnchorManager.onQuitPkMultiResult(streamId, errorCode, extendedData));
        }
    }

    public void stopRemoteStreams(@Nullable List<String> linkUrls) {
        if (linkUrls == null || linkUrls.isEmpty()) {
            return;
        }

        for (String url : linkUrls) {
            stopRemoteStream(url);
        }
    }

    /**
     * Removes the id, stops playback and clears the drawing cache of the first view tagged with
     * it; the view stays in textureViews.
     */
    public void stopRemoteStream(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }

        mPlayingStreamIds.remove(streamId);

        engine.stopPlayingStream(streamId);

        for (TextureView view : textureViews) {
            if (TextUtils.equals((String) view.getTag(), streamId)) {
                try {
                    view.destroyDrawingCache();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public void clearEffect() {
        // When the stored index has no path, the method returns and lastEffectIndex keeps its
        // value.
        String path = ResourceManager.getInstance().getEffectPath(lastEffectIndex);
        if (TextUtils.isEmpty(path)) return;
        EffectController controller = getEffectController();
        if (controller == null) return;
        controller.removeEffect(path);
        lastEffectIndex = -1;
    }

    @Override
    public void applyEffect(int effectIndex) {

        String path = ResourceManager.getInstance().getEffectPath(effectIndex);
        EffectController controller = getEffectController();
        if (controller == null) return;
        if (isVideoPlaying() || TextUtils.isEmpty(path)) return;
        if (lastEffectIndex == -1) {
            controller.addEffect(path);
        } else {
            controller.replaceEffect(path, ResourceManager.getInstance().getEffectPath(lastEffectIndex));
        }
        lastEffectIndex = effectIndex;

    }

    @Override
    public void onCameraSwitched() {
        if (this.cameraRenderer != null) {
            this.cameraRenderer.switchCamera();
        }
        // cameraState 0 marks the front camera and 1 the back. It is stored under the same
        // preference key initEngine writes, and mirroring is reapplied for the current facing.
        if (isFrontCamera()) {
            cameraState = 0;
        } else {
            cameraState = 1;
        }
        setMirrorMode(PreferenceUtils.getBoolean("key_camera_mirror_enable", true), isFrontCamera());
        PreferenceUtils.putInt("key_live_3t_switch_camera_state_1", cameraState);
    }

    public void resumeCamera() {
        // Acts only when the constructor, pauseCamera or destroyCamera has set the flag. With no
        // renderer the flag stays set so a later call can try again.
        if (!cameraNeedsResume) return;
        if (this.cameraRenderer != null) {
            this.cameraRenderer.openCamera();
            this.cameraRenderer.startPreview();
            cameraNeedsResume = false;
        }
    }

    /**
     * One-shot teardown: engineDestroyed blocks repeat calls and onCameraResume. The listener is
     * cleared first so callbacks fired during teardown reach no UI. Order: stop the mixer, remove
     * the relay in RTC mode, stop preview and publishing, leave the room, disable custom capture,
     * detach the handler, release the camera, then reset the SDK mode.
     */
    public void stopPublish(String source) {
        if (engineDestroyed) {
            Analytics.report("stop_publish_stream_destroyed_ignore", source, streamId);
            return;
        } else {
            Analytics.report("stop_publish_stream", source, streamId);
        }

        Logger.info(TAG, "stopPublish source:" + source);
        engineDestroyed = true;
        listener = null;

        // 销毁混流
        if (mixerTask != null) {
            engine.stopMixerTask(mixerTask, null);
        }
        // Direct publishing never added a relay, so there is none to remove.
        if (!directPublish) {
            Logger.debug(TAG, "==== remove publish cdn url: " + cdnUrl);
            engine.removePublishCdnUrl(streamId, cdnUrl, null);
        }

        // 停止预览
        engine.stopPreview();
        // 停止推流
        engine.stopPublishingStream();

        engine.logoutRoom(roomId);

        // 禁止自定义采集
        engine.enableCustomVideoCapture(false, captureConfig, ZegoPublishChannel.MAIN);
        // 设置回调
        ZegoEngineManager.getInstance().setEventHandler(null);

        destroyCamera();

        Analytics.report("reset_sdk", "stop_publish", "");
        ZegoEngineManager.getInstance().setCustomCapture(false, ZegoAnchorManager::onResetSdkResult);
    }

    /**
     * The renderer is paused before release. Both flags are reset, so resumeCamera would open a
     * new renderer, which only initEngine creates.
     */
    public final void destroyCamera() {
        if (this.cameraRenderer != null) {
            this.cameraRenderer.onPause();
            this.cameraRenderer.release();
            cameraRenderer = null;
            Logger.info(TAG, "destroyCamera : mCameraRenderer = null");
        }
        cameraNeedsResume = true;
        mCameraOpen = false;
    }

    /**
     * Resending the full task through startMixerTask is how inputs change; mixerTask must already
     * exist.
     */
    public final void updateMixerInputs(ArrayList<ZegoMixerInput> inputs, IZegoMixerStartCallback callback) {
        mixerTask.setInputList(inputs);
        engine.startMixerTask(mixerTask, callback);
    }

    /**
     * mixing turns true before the asynchronous result, and failure resets it in onMixTaskStarted.
     * Audio is mono at bitrate 48; video size, fps and bitrate come from the mix config. The
     * single output is a fresh publish URL, which is why success removes the separate relay.
     */
    public final void startMixTask(@NonNull String taskId, @NonNull ArrayList<ZegoMixerInput> inputs, @LiveLinkType int linkType, @NonNull String source) {
        mixing = true;

        this.mixTaskId = taskId;
        mixerTask = new ZegoMixerTask(mixTaskId);

        // 编码配置设置
        ZegoMixerAudioConfig audioConfig = new ZegoMixerAudioConfig();
        // 码率
        audioConfig.bitrate = 48;
        // 声道
        audioConfig.channel = ZegoAudioChannel.MONO;
        // 编码类型
        audioConfig.codecID = ZegoAudioCodecID.NORMAL2;
        mixerTask.setAudioConfig(audioConfig);

        MixConfig config = ConfigManager.getInstance().getMixConfig();
        // 视频编码设置
        ZegoMixerVideoConfig videoConfig = new ZegoMixerVideoConfig();
        // 分辨率
        videoConfig.width = config.getWidth();
        videoConfig.height = config.getHeight();
        // 帧率
        videoConfig.fps = config.getFps();
        // 视频码率
        videoConfig.bitrate = config.getBitrate();
        mixerTask.setVideoConfig(videoConfig);

        this.mixUrl = buildPublishUrl();

        // 混流输出
        ZegoMixerOutput output = new ZegoMixerOutput(this.mixUrl);
        ArrayList<ZegoMixerOutput> outputs = new ArrayList<>();
        outputs.add(output);

        mixerTask.setOutputList(outputs);

        // 流
        mixerTask.setInputList(inputs);
        Logger.info(TAG, "开始混流 mixUrl : " + mixUrl);
        engine.startMixerTask(mixerTask, (errorCode, extendedData) -> ZegoAnchorManager.this.onMixTaskStarted(linkType, source, errorCode, extendedData));
    }

    /**
     * Every 29 minutes a new publish URL for the current stream id is fetched on an io thread and
     * stored. The running stream is not republished, so only later buildPublishUrl calls use it.
     * Each successful requestLiveStart starts another such interval, bound to the lifecycle.
     */
    public final void startUrlRefresh() {
        Observable.interval(29, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .flatMap(this::fetchPublishUrl)
                .compose(RxTransformers.apiTransformer())
                .as(RxTransformers.bindLifecycle(lifecycleOwner))
                .subscribeWith(new ApiCallback<LivePublishUrlData>() {
                    @Override
                    public void onSuccess(LivePublishUrlData data) {
                        if (data != null && !TextUtils.isEmpty(data.getPublishUrl())) {
                            publishUrl = data.getPublishUrl();
                        }
                    }
                });

    }

    /**
     * The tick count is ignored; each tick makes the same request.
     */
    private Observable<HttpResult<LivePublishUrlData>> fetchPublishUrl(Long it) throws Exception {
        return LiveRepository.getInstance().getPublishUrl(streamId);
    }


    /**
     * The room id is the user's uid, and the room user id appends the device id: uid 42 gives room
     * "42" and user "42_" followed by the device id. So the same account on two devices joins as
     * two users, with user status notifications turned on.
     */
    public final void loginRoom() {
        User user = Me.getCurrentUser();
        roomId = String.valueOf(user.uid);
        String uid = roomId + "_" + PrivacyManager.getDeviceId();
        logEvent("enter_room_start roomId : " + roomId);
        Analytics.report("zego_anchor_room", "start_login_room_uid:" + uid, streamId);

        ZegoRoomConfig config = new ZegoRoomConfig();
        config.isUserStatusNotify = true;
        engine.loginRoom(roomId, new ZegoUser(uid, user.name), config);
    }

    /**
     * After an activity close the event is ignored. In direct mode, a live not yet started is
     * requested and an already running one is ignored. Over RTC, an already running live only
     * refreshes the URL, and a first success adds the CDN relay, whose result then requests the
     * live start.
     */
    public final void onPublishSucceeded() {
        Analytics.report("on_publish_success", "", streamId);
        if (stoppedForActivityClose) {
            Analytics.report("on_publish_success", "stop_for_activity_close", streamId);
            return;
        }
        if (directPublish) {
            if (!isStreaming()) {
                Logger.debug(TAG, "on_publish_success; direct; go to request live start");
                Analytics.report("on_publish_success", "on_publish_success; direct; go to request live start", streamId);
                requestLiveStart();
            } else {
                Logger.debug(TAG, "on_publish_success; direct; not in mix state; ignore");
                Analytics.report("on_publish_success", "on_publish_success; direct; not in mix state; ignore", streamId);
            }
        } else {
            if (isStreaming()) {
                Logger.debug(TAG, "rtc; stream_publish_success_again");
                Analytics.report("on_publish_success", "rtc; stream_publish_success_again", streamId);
                onPublishSuccessAgain();
            } else {
                Analytics.report("on_publish_success", "start_add_publish_cdn_url", streamId);
                onFirstPublishSuccess();
            }
        }

    }

    /**
     * Both publish paths end here. The watchdog is disposed before any check, and a running live
     * sends no second request. Success notifies onLinkStart, marks the live started and begins URL
     * refresh; failure notifies onLinkInvited and marks it not started.
     */
    public void requestLiveStart() {
        Analytics.report("publish_cdn_success", "", streamId);
        if (createTimer != null && !createTimer.isDisposed()) {
            createTimer.dispose();
        }
        if (this.stoppedForActivityClose) {
            Analytics.report("publish_cdn_success", "stop_for_activity_close", streamId);
            return;
        }
        if (isStreaming()) {
            return;
        }
        Analytics.report("live_start_request_start", "", streamId);
        LiveRepository.getInstance().sendLiveRequest(streamId).as(RxTransformers.bindLifecycle(lifecycleOwner)).subscribeWith(new ApiCallback<EmptyData>() {
            @Override
            public void onFailed(@NotNull ApiException it) {
                Analytics.report("live_start_request_fail", "", streamId);
                if (stoppedForActivityClose) {
                    Analytics.report("live_start_request_fail", "stop_for_activity_close", streamId);
                    return;
                }

                if (listener != null) {
                    listener.onLinkInvited("live_start_request_fail");
                }

                setLiveStarted(false);
            }

            @Override
            public void onSuccess(EmptyData emptyData) {
                Analytics.report("live_start_request_success", "", streamId);
                if (stoppedForActivityClose) {
                    Analytics.report("live_start_request_success", "stop_for_activity_close", streamId);
                    return;
                }
                if (listener != null) {
                    listener.onLinkStart();
                }

                setLiveStarted(true);

                startUrlRefresh();
            }
        });
    }

    /**
     * Reached from the room event or directly from checkRoomAndEnter. Publishing starts only when
     * createLive has set a stream id and the live is not running, so a reconnect during a live
     * does nothing here.
     */
    public final void onRoomConnected(ZegoRoomState state) {
        Logger.info(TAG, "进入房间成功 state : " + state);
        logEvent("room_connected roomId : " + roomId);

        boolean isPush = isStreaming();
        if (!isPush && !TextUtils.isEmpty(streamId)) {
            startPublish();
        }
    }

    /**
     * Uses directPublish with needMultiLogin false, so an existing stream is never stopped from
     * this path.
     */
    public final void startPublish() {
        if (stoppedForActivityClose) {
            Analytics.report("start_publish", "stop_for_activity_close", streamId);
            return;
        }
        if (TextUtils.isEmpty(publishUrl)) {
            Analytics.report("start_publish", "stop_for_origin_null", streamId);
            return;
        }

        logEvent("goto publish streamId:" + streamId);
        startPublishing(directPublish, false, "room_connected");
    }

    /**
     * cdnUrl keeps the exact URL added, which later removePublishCdnUrl calls must match.
     */
    public final void onFirstPublishSuccess() {
        logEvent("stream_publish_success_first 第一次触发推流成功的回调");
        this.cdnUrl = buildPublishUrl();
        Logger.debug(TAG, "==== add publish cdn url: " + cdnUrl);
        // 添加推流
        engine.addPublishCdnUrl(streamId, cdnUrl, ZegoAnchorManager.this::onCdnPublishResult);
    }

    /**
     * Together with lastStopTime, a debounce for stopMixTask; onStopMixRepublishResult clears it
     * after a successful stop.
     */
    public String lastStopTaskId = "";
    public long lastStopTime;

    /**
     * Returns at once when no mix runs or the engine is null. A second stop of the same task
     * within 2000 ms is dropped: with a stop at t=1000, another at t=2500 returns early, while one
     * at t=3100 proceeds.
     */
    public void stopMixTask(String source, @LiveLinkType int linkType) {
        if ((mixerTask == null) || engine == null || !mixing) {
            Analytics.report("stop_mix_task_return_null", source, streamId);
            Logger.info(TAG, "stop_mix_task_return_null source : " + source + ", streamId : " + streamId);
            return;
        } else if (!TextUtils.isEmpty(lastStopTaskId) && TextUtils.equals(lastStopTaskId, mixerTask.getTaskID()) && (System.currentTimeMillis() - lastStopTime < 2000)) {
            Analytics.report("stop_mix_task_return_too_fast", source, streamId);
            Logger.info(TAG, "stop_mix_task_return_too_fast source : " + source + ", streamId : " + streamId);
            return;
        }
        lastStopTaskId = mixerTask.getTaskID();
        lastStopTime = System.currentTimeMillis();
        stopMixWithCdn(source, linkType);
    }

    /**
     * Does not stop the mixer itself. It re-adds a fresh relay, and onStopMixRepublishResult stops
     * the mixer only after that succeeds.
     */
    public final void stopMixWithCdn(String source, @LiveLinkType int linkType) {
        Analytics.report("stop_mix_task", source, streamId);
        Logger.info(TAG, "stop_mix_task : " + source + ", streamId : " + streamId);

        this.cdnUrl = buildPublishUrl();
        Logger.info(TAG, "==== add publish cdn url: " + cdnUrl);

        // 添加推流
        engine.addPublishCdnUrl(streamId, cdnUrl, (errorCode) -> ZegoAnchorManager.this.onStopMixRepublishResult(linkType, source, errorCode));
    }

    public void startLiveMix(@NonNull String channelId, @NonNull String streamId, @NonNull String source) {
        // Mix with link type 1.
        startMix(channelId, streamId, 1, source);
    }

    public void startPkMix(@NonNull String channelId, @NonNull String streamId, @NonNull String source) {
        // Mix with link type 2.
        startMix(channelId, streamId, 2, source);
    }

    /**
     * The task id joins the own stream id and the channel, so own stream "a" with channel "c"
     * gives "a_c"; an id equal to the current one is ignored. The inputs are the own stream first
     * and the other stream second, both unmuted, laid out by LiveMixHelper.
     */
    public void startMix(@NonNull String channelId, @NonNull String streamId, @LiveLinkType int linkType, @NonNull String source) {
        Analytics.report("start_mix_task", "old_mix_id:" + mixTaskId + " source:" + source, this.streamId);

        final String mixTaskId = this.streamId + "_" + channelId;
        Logger.debug(TAG, "mix task id:" + mixTaskId);

        if (TextUtils.equals(mixTaskId, this.mixTaskId)) {
            //ignore same
            Analytics.report("start_mix_task", "ignore for same mixId, source:" + source, this.streamId);
            return;
        } else {
            this.mixChannelId = channelId;
            this.mixStreamId = streamId;
            Analytics.report("start_mix_task", "mixChannelId:" + channelId + " mixStreamId:" + streamId + " source:" + source, this.streamId);
        }

        List<MixInputItem> items = new ArrayList<>();

        MixInputItem anchorItem = new MixInputItem();
        anchorItem.streamId = this.streamId;
        anchorItem.mute = false;
        MixInputItem inputItem = new MixInputItem();
        inputItem.streamId = streamId;
        inputItem.mute = false;

        items.add(anchorItem);
        items.add(inputItem);

        ArrayList<ZegoMixerInput> mixerInputs = LiveMixHelper.buildInputs(items);
        startMixTask(mixTaskId, mixerInputs, linkType, source);
    }

    /**
     * Stops every recorded stream, then clears the set, then clears the drawing caches of all
     * texture views, not just the ones that showed a stream.
     */
    public final void stopAllRemoteStreams() {
        if (mPlayingStreamIds.isEmpty()) {
            return;
        }

        for (String streamId : mPlayingStreamIds) {
            if (TextUtils.isEmpty(streamId)) {
                continue;
            }
            engine.stopPlayingStream(streamId);
        }

        mPlayingStreamIds.clear();

        for (TextureView view : textureViews) {
            try {
                view.destroyDrawingCache();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Order matters. The handler is registered before login so that room and publish events are
     * seen. Custom capture is enabled before the camera renderer starts sending frames through
     * onFrame, and loginRoom runs last. Without a publish config, capture and encode default to
     * 480 by 848; otherwise the network-dependent config sets both.
     */
    public final void initEngine() {
        engine = ZegoEngineManager.getInstance().getEngine();

        ZegoEngineManager.getInstance().setEventHandler(this.eventHandler);

        ZegoAudioConfig audioConfig = new ZegoAudioConfig(ZegoAudioConfigPreset.HIGH_QUALITY_STEREO);
        engine.setAudioConfig(audioConfig);
        // 设置立体声模式为 always
        engine.setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode.ALWAYS);
        // 自定义视频采集

        captureConfig = new ZegoCustomVideoCaptureConfig();
        captureConfig.bufferType = ZegoVideoBufferType.RAW_DATA;
        engine.enableCustomVideoCapture(true, captureConfig, ZegoPublishChannel.MAIN);
        // 开启摄像头

        engine.enableCamera(true);

        PreferenceUtils.putInt("key_live_3t_switch_camera_state_1", cameraState);
        setMirrorMode(PreferenceUtils.getBoolean("key_camera_mirror_enable", true), isFrontCamera());

        final ZegoVideoConfig videoConfig = new ZegoVideoConfig();
        PublishConfig config = ConfigManager.getInstance().getPublishConfig();
        if (config == null) {
            videoConfig.setCaptureResolution(480, 848);
            videoConfig.setEncodeResolution(480, 848);
        } else {
            PublishConfig.Config preConfig = config.getConfigForNetwork();
            videoConfig.setCaptureResolution(preConfig.resolutionWidth, preConfig.resolutionHeight);
            videoConfig.setEncodeResolution(preConfig.resolutionWidth, preConfig.resolutionHeight);
        }

        engine.setVideoConfig(videoConfig);

        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.facing = isFrontCamera() ? CameraFacing.CAMERA_FRONT : CameraFacing.CAMERA_BACK;
        this.cameraRenderer = new CameraRenderer(
                glSurfaceView,
                cameraSetting,
                surfaceCallback
        );

        // The holder is created after the renderer; surfaceCallback's onSurfaceCreated relies on
        // it.
        mSessionHolder = new BeautyHolder();
        BeautyUtils.applyBeauty(this.mSessionHolder.data);

        loginRoom();
    }

    public void reapplyEffect() {
        // With an effect applied, applyEffect replaces its path with the same path.
        this.applyEffect(lastEffectIndex);
    }

    /**
     * Only switches ZegoEngineManager to custom capture; onSetModeResult continues with
     * initEngine.
     */
    public final void initZegoSdk() {

        Analytics.report("init_sdk", "pre_init_zego", "");
        ZegoEngineManager.getInstance().setCustomCapture(true, this::onSetModeResult);
    }

    /** Stream ids of the anchors in the current multi-PK mix, as the fragment last set them. */
    public final List<String> mixStreamIds = new ArrayList<>();

    /** Extra info last attached to the published stream. */
    public String extraInfo;

    /** True once the engine exists and has not been destroyed. */
    public boolean isReady() {
        return engine != null && !engineDestroyed;
    }

    public void setMixStreamIds(List<String> streamIds) {
        // A null list just clears it.
        mixStreamIds.clear();
        if (streamIds != null) {
            mixStreamIds.addAll(streamIds);
        }
    }

    /** Attaches the info to the published stream; audiences read it from the stream update. */
    public void setExtraInfo(String info) {
        // The info is stored even without an engine, but then it is not sent.
        this.extraInfo = info;
        if (engine != null) {
            engine.setStreamExtraInfo(info, errorCode -> Logger.info(TAG, "setStreamExtraInfo result:" + errorCode));
        }
    }

    /**
     * Ends the link with one user: its audience stream stops and the listener hears of the removal.
     * linkType is 1 for a single link and 2 for a multi link.
     */
    public void stopLink(String uid, int linkType) {
        Analytics.report("stop_link", "uid:" + uid + " linkType:" + linkType, this.streamId);
        for (ALinkAudienceItem item : new ArrayList<>(mAudienceItems)) {
            if (String.valueOf(item.userId).equals(uid)) {
                removeAudience(item);
                if (listener != null) {
                    listener.onAudienceRemoved(item);
                }
            }
        }
        if (mAudienceItems.isEmpty() && listener != null) {
            listener.onLinkEnd();
        }
    }

    /** A link is running while an audience stream or a remote anchor stream plays. */
    public boolean isLinking() {
        return !mAudienceItems.isEmpty() || !mPlayingStreamIds.isEmpty();
    }

    /** Ends every audience link. */
    public void stopALink() {
        // Iterates a copy because removeAudience shrinks the list; onLinkEnd fires even when there
        // were no items.
        for (ALinkAudienceItem item : new ArrayList<>(mAudienceItems)) {
            removeAudience(item);
            if (listener != null) {
                listener.onAudienceRemoved(item);
            }
        }
        if (listener != null) {
            listener.onLinkEnd();
        }
    }

    /** Back while a live is still being created cancels the creation; the press is consumed then. */
    public boolean onBackPressed() {
        // creating and setCreating come from the base class; the watchdog is disposed so it does
        // not upload logs for a cancelled creation.
        if (!creating) {
            return false;
        }
        if (createTimer != null) {
            createTimer.dispose();
        }
        setCreating(false);
        return true;
    }

    /** Back with audience links open closes them; the press is consumed then. */
    public boolean closeLinkPanel() {
        // An empty list leaves the back press to the caller.
        if (mAudienceItems.isEmpty()) {
            return false;
        }
        stopALink();
        return true;
    }

    /**
     * Collects views and the listener; build hands them to a new manager, and the manager shares
     * this textureViews list.
     */
    public static class Builder {

        public final LifecycleOwner lifecycleOwner;
        public final FragmentActivity activity;
        public GLSurfaceView glSurfaceView;
        public final List<TextureView> textureViews = new ArrayList<>();
        public LiveLinkListener listener;

        public Builder(@NonNull LifecycleOwner lifecycleOwner, @NonNull FragmentActivity activity) {
            this.lifecycleOwner = lifecycleOwner;
            this.activity = activity;
        }


        public Builder setTextureViewList(@NonNull List<TextureView> textureList) {
            // Copies the given views into the builder's own list, replacing any set earlier.
            textureViews.clear();
            textureViews.addAll(textureList);
            return this;
        }

        public Builder setListener(LiveLinkListener l) {
            listener = l;
            return this;
        }

        public Builder setGlView(GLSurfaceView glView) {
            glSurfaceView = glView;
            return this;
        }

        /**
         * Listener and views are assigned after the constructor has already registered the
         * lifecycle observer.
         */
        public ZegoAnchorManager build() {
            ZegoAnchorManager manager = new ZegoAnchorManager(lifecycleOwner, activity);
            manager.listener = listener;
            manager.glSurfaceView = glSurfaceView;
            manager.textureViews = textureViews;
            return manager;
        }
    }
}
