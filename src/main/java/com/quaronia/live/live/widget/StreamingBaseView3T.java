/*
 * Runs a real-time engine session for live streaming: a local camera preview, remote video views
 * and publishing to a push url. Public calls hand their work to MainThreadExecutor. resume creates
 * and configures the engine in initEngine, which posts setupLocalPreview to previewContainer, and
 * that in turn queues setupLocalVideo. startPublishing joins a channel built from liveCreateInfo,
 * which must be set beforehand. stopStreaming tears the engine down and clears rtcEngine, and each
 * deferred step returns early while rtcEngine is null.
 */
package com.quaronia.live.live.widget;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.live.data.LiveCreateInfo;
import com.quaronia.live.live.data.PublishConfig;
import com.quaronia.live.live.manager.LiveViewManager;
import com.quaronia.live.videoeditor.event.CameraSwitchFormLiveEvent;
import com.bribetix.wstechapi.TTTRtcEngine;
import com.bribetix.wstechapi.model.PublisherConfiguration;
import com.bribetix.wstechapi.model.VideoCanvas;

import java.io.File;

import unnamed.FileUtils;
import unnamed.UserManager;
import unnamed.PublishConfigHolder;
import unnamed.EngineHolder;
import unnamed.EngineEventHandler;
import unnamed.MainThreadExecutor;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.PreferenceUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 视图管理类
 */
public class StreamingBaseView3T extends FrameLayout {
    public static final String TAG = "StreamingBaseView3T";
    /**
     * The list that LiveViewManager fills with the local and remote video views.
     */
    RecyclerView mainVideoView;
    View imgHolder;
    SurfaceView remoteView;
    /**
     * Rebuilt each time setupLocalPreview runs, with views keyed by user id strings.
     */
    LiveViewManager<String> liveViewManager;
    protected View focusIndexView;
    private LiveCreateInfo liveCreateInfo;
    TTTRtcEngine rtcEngine;
    /**
     * The current user's uid, read once at construction. It keys the local video view and is the
     * uid used to join the channel.
     */
    private long localUid;
    /**
     * The camera id, toggled between 1 and 0 by doSwitchCamera and mirrored in two preference
     * keys.
     */
    private int cameraId;
    private FrameLayout previewContainer;
    /**
     * Set only through setStartStreamSuccess. While it is true, startPublishing does nothing.
     */
    private boolean streamStarted = false;
    /**
     * Makes a repeated initEngine only restart the preview instead of creating another engine.
     * stopStreaming clears it.
     */
    private boolean engineInitialized = false;
    /**
     * Set only through setStartPreview. stopPreviewInternal and stopStreaming stop the preview
     * only while this is true.
     */
    private boolean previewing = false;

    public StreamingBaseView3T(Context context) {
        super(context);
        initView(context);
    }

    public StreamingBaseView3T(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StreamingBaseView3T(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.streaming_base_view_layout_ws, this);
        previewContainer = (FrameLayout) findViewById(R.id.preview_container);
        mainVideoView = (RecyclerView) findViewById(R.id.main_video_view_container);
        // Needs a signed-in user, because the result of getCurrentUser is used directly.
        localUid = UserManager.getInstance().getCurrentUser().uid;
        imgHolder = findViewById(R.id.img_holder);
        ViewGroup.LayoutParams layoutParams = imgHolder.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth() / 2;
        // The placeholder is half the screen wide with a 2:3 shape. Dividing before multiplying
        // truncates: a width of 541 gives 270 * 3 = 810, not 811.
        layoutParams.height = layoutParams.width / 2 * 3;
        imgHolder.setLayoutParams(layoutParams);
    }

    private void setupLocalPreview() {
        // Runs from previewContainer.post in initEngine. The container height is logged and passed
        // to LiveViewManager as the maximum preview height.
        int height = previewContainer.getHeight();
        Logger.debug(TAG, "max preview height : " + height);
        if (rtcEngine == null) {
            return;
        }
        // The local view is registered under localUid before the engine is told to render into it.
        SurfaceView videoView = rtcEngine.CreateRendererView(getContext());
        liveViewManager = new LiveViewManager<>(mainVideoView, height);
        liveViewManager.addVideoView(String.valueOf(localUid), videoView);
        // Binding the local video and starting the preview are queued on MainThreadExecutor again.
        MainThreadExecutor.getInstance().execute(() -> setupLocalVideo(videoView));
    }

    private void setupLocalVideo(SurfaceView videoView) {
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.setupLocalVideo(new VideoCanvas(localUid, 160102, videoView), 1);
        rtcEngine.startPreview();
    }

    public final void resume() {
        MainThreadExecutor.getInstance().execute(this::initEngine);
    }

    private void initEngine() {
        // A repeated resume reuses the existing engine and only restarts its preview.
        if (engineInitialized && rtcEngine != null) {
            rtcEngine.startPreview();
            Logger.debug(TAG, "mTTTEngine.startPreview();");
            return;
        }
        engineInitialized = true;
        EngineEventHandler eventHandler = new EngineEventHandler(NiceApplication.getApplication());
        // The engine is created with the handler stored in EngineHolder.eventHandler, and
        // stopStreaming later sets it back to null.
        EngineHolder.eventHandler = eventHandler;
        eventHandler.setEnabled(false);
        rtcEngine = TTTRtcEngine.create(NiceApplication.getApplication(), "YOUR_TTT_APP_ID", false, EngineHolder.eventHandler);
        rtcEngine.setChannelProfile(1);
        rtcEngine.enableVideo();
        rtcEngine.setClientRole(1);
        rtcEngine.enableAudioVolumeIndication(300, 3);
        rtcEngine.setSignalTimeout(30);
        PublishConfig publishConfig = PublishConfigHolder.getInstance().publishConfig;
        // Without a PublishConfig in PublishConfigHolder, a fixed profile constant is used.
        // Otherwise the width, height, frame rate and bitrate come from the config for this
        // context.
        if (publishConfig == null) {
            rtcEngine.setVideoProfile(160223, false);
            Logger.debug(TAG, "mTTTEngine.setVideoProfile(Constants.TTTRTC_VIDEOPROFILE_360P, false)");
        } else {
            PublishConfig.Config config = publishConfig.getConfig(getContext());
            rtcEngine.setVideoProfile(config.videoWidth, config.videoHeight, config.frameRate, config.bitrate);
            Logger.debug(TAG, "mTTTEngine.setVideoProfile(config)" + config.toString());
        }
        rtcEngine.setPreferAudioCodec(1, 64, 2);
        int cameraId = PreferenceUtils.getInt("video_camera_id", 1);
        this.cameraId = PreferenceUtils.getInt("key_live_3t_switch_camera_state", 1);
        // The two preference keys can disagree, for example video_camera_id 0 with the switch
        // state at 1. In that case the engine camera is switched once, cameraId becomes 0 and the
        // state key is rewritten to 0. Both keys default to 1, so when neither is stored nothing
        // is switched.
        if (cameraId != this.cameraId) {
            rtcEngine.switchCamera();
            this.cameraId = cameraId;
            PreferenceUtils.putInt("key_live_3t_switch_camera_state", this.cameraId);
        }
        // Whether beauty is on comes from preferences and defaults to on. The setting is applied
        // through MainThreadExecutor.
        setBeautyType(PreferenceUtils.getBoolean("key_camera_beauty_swicht", true));
        // Preview setup is posted to previewContainer's queue rather than run inline.
        previewContainer.post(this::setupLocalPreview);
        Logger.debug(TAG, "init3TSDK");
        Logger.debug(TAG, "onResume : init3TSDK");
    }

    public final void pause() {
        MainThreadExecutor.getInstance().execute(this::stopPreviewInternal);
    }

    private void stopPreviewInternal() {
        if (rtcEngine == null) {
            return;
        }
        try {
            // Stops only when setStartPreview(true) has recorded an active preview, and then
            // clears the flag. Engine exceptions are caught and printed.
            if (previewing) {
                rtcEngine.stopPreview();
                setStartPreview(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void destroy() {
        // destroy ends the whole session, not just the preview, by queueing stopStreaming.
        MainThreadExecutor.getInstance().execute(this::stopStreaming);
        Logger.debug(TAG, "onDestroy");
    }

    public void setBeautyType(boolean isBeautful) {
        MainThreadExecutor.getInstance().execute(() -> applyBeauty(isBeautful));
    }

    private void applyBeauty(boolean isBeautful) {
        if (rtcEngine == null) {
            return;
        }
        // Beauty stays switched on in both branches. Only the two levels passed differ: 0.6 and
        // 0.6 when requested, 0.1 and 0.3 otherwise.
        if (isBeautful) {
            rtcEngine.setBeautyFaceStatus(true, 0.6f, 0.6f);
        } else {
            rtcEngine.setBeautyFaceStatus(true, 0.1f, 0.3f);
        }
    }

    public void setLiveCreateInfo(LiveCreateInfo liveCreateInfo) {
        this.liveCreateInfo = liveCreateInfo;
    }

    public final void startPublishing() {
        // This guard depends on callers reporting success through setStartStreamSuccess.
        if (streamStarted) {
            return;
        }
        MainThreadExecutor.getInstance().execute(this::joinChannel);
    }

    private void joinChannel() {
        if (rtcEngine == null) {
            return;
        }
        PublisherConfiguration publisherConfiguration = new PublisherConfiguration();
        // liveCreateInfo must be set with publishInfo, tokenInfo and liveInfo. The channel name is
        // the live id as a string, and the uid is localUid.
        publisherConfiguration.setPushUrl(liveCreateInfo.publishInfo.pushUrl);
        rtcEngine.configPublisher(publisherConfiguration);
        rtcEngine.joinChannel(liveCreateInfo.tokenInfo.token, String.valueOf(liveCreateInfo.liveInfo.id), localUid);
    }

    public final void switchCamera() {
        MainThreadExecutor.getInstance().execute(this::doSwitchCamera);
    }

    private void doSwitchCamera() {
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.switchCamera();
        // Toggles the id: 1 becomes 0, and any other value becomes 1.
        if (cameraId == 1) {
            cameraId = 0;
        } else {
            cameraId = 1;
        }
        // Both keys get the same id, so the next initEngine finds them equal and does not switch
        // again. The posted event carries the new id to EventBus subscribers.
        PreferenceUtils.putInt("video_camera_id", cameraId);
        PreferenceUtils.putInt("key_live_3t_switch_camera_state", cameraId);
        EventBus.getDefault().post(new CameraSwitchFormLiveEvent(cameraId));
    }

    public void stopStreaming() {
        if (rtcEngine == null) {
            return;
        }
        try {
            Logger.debug(TAG, "stopStreaming");
            if (previewing) {
                // Teardown order: the preview is stopped, the channel is left, local audio is
                // unmuted, then the engine is destroyed and its handler cleared.
                rtcEngine.stopPreview();
            }
            rtcEngine.leaveChannel();
            rtcEngine.muteLocalAudioStream(false);
            TTTRtcEngine.destroy();
            EngineHolder.eventHandler = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block resets the state even if teardown throws, so the next resume
            // builds a fresh engine.
            setStartPreview(false);
            engineInitialized = false;
            rtcEngine = null;
        }
    }

    public void setFocusIndexView(View focusIndexView) {
        this.focusIndexView = focusIndexView;
    }

    public final void showRemoteVideo(long uid) {
        // The placeholder is hidden right away on the calling thread. Remote setup is deferred and
        // skipped when there is no engine.
        imgHolder.setVisibility(View.GONE);
        MainThreadExecutor.getInstance().execute(() -> setupRemoteVideo(uid));
    }

    private void setupRemoteVideo(long uid) {
        if (rtcEngine == null) {
            return;
        }
        // remoteView holds only the latest remote view; each call replaces it.
        remoteView = rtcEngine.CreateRendererView(getContext());
        // liveViewManager exists only after setupLocalPreview has run. Without it, the remote view
        // is still bound to the engine but not added to the list.
        if (liveViewManager != null) {
            liveViewManager.addVideoView(String.valueOf(uid), remoteView);
        }
        rtcEngine.setupRemoteVideo(new VideoCanvas(uid, 160102, remoteView));
    }

    public void setStartStreamSuccess(boolean startStreamSuccess) {
        this.streamStarted = startStreamSuccess;
    }

    private File getBSLiveLogFile() {
        // Resolves a file named bs_log through FileUtils with the application context.
        return FileUtils.getFile(NiceApplication.getApplication(), "bs_log");
    }

    public void setStartPreview(boolean previewing) {
        this.previewing = previewing;
    }
}
