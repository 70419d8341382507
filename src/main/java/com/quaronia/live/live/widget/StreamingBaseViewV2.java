/*
 * Hosts the camera preview for a live push and drives a CameraStreamingManager that captures,
 * encodes and sends the stream. initCamera must run first: it builds the manager, registers this
 * view as its state, session, event, preview and reconnect listener, and marks the view
 * initialized. setStreamingUrl then builds the profile from publishConfig and the url.
 * startStreaming, stopStreaming, restartStreaming and zoom post messages to a main-looper handler
 * that does the work. State callbacks update statusMsg, time reconnects and forward to the
 * StreamingStateListener on the UI thread, while numeric pusher events become EventBus log events.
 */
package com.quaronia.live.live.widget;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.live.data.PublishConfig;
import com.quaronia.live.live.event.AVFrameRateEvent;
import com.quaronia.live.live.event.LivePushReConnectEvent;
import com.quaronia.live.live.event.PublishConfigUpdateEvent;
import com.quaronia.live.live.logevent.PushDelayLogEvent;
import com.quaronia.live.live.logevent.PushErrorEvent;
import com.quaronia.live.live.logevent.PushReconnLogEvent;
import com.quaronia.live.live.logevent.PushStartStreamLogEvent;
import com.quaronia.live.live.logevent.PushStuckLogEvent;
import com.quaronia.live.live.utils.CameraManagerNullException;
import com.quaronia.live.live.view.CameraPreview;
import com.quaronia.media.CameraPreviewCallback;
import com.quaronia.media.CameraSetting;
import com.quaronia.media.ffmpeg.ITranscoder;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.media.utils.Size;
import com.quaronia.media.widget.AspectFrameLayout;

import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AVRecordManager;
import unnamed.CameraStreamingManager;
import unnamed.CrashReporter;
import unnamed.DeviceCompat;
import unnamed.ImageUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.PreferenceUtils;
import unnamed.ReconnectListener;
import unnamed.ResourceHolder;
import unnamed.ScreenHelper;
import unnamed.StreamState;
import unnamed.StreamingEventListener;
import unnamed.StreamingProfile;
import unnamed.SurfaceStateListener;
import unnamed.WorkerPool;

/**
 * 推流View
 */
@EViewGroup
public class StreamingBaseViewV2 extends RelativeLayout implements CameraStreamingManager.StateChangedListener, CameraStreamingManager.SessionListener, StreamingEventListener, SurfaceStateListener, CameraPreview.GestureListener, CameraPreviewCallback, ITranscoder.OnReconnectListener {

    @ViewById
    AspectFrameLayout aspectLayout;
    /**
     * Preview surface that initCamera hands to the manager; initCamera also makes this view its
     * gesture listener, which is how onTap and onZoom get called.
     */
    @ViewById
    CameraPreview cameraPreview;

    /**
     * Shown with statusMsg only while debug mode is on; every state change hides it otherwise.
     */
    @ViewById
    TextView statusText;

    protected Context context;
    /**
     * Null until initCamera and again after onDestroy. Most methods call checkCameraManager, which
     * only reports a missing manager, and then skip their work when this is null.
     */
    protected CameraStreamingManager cameraStreamingManager;
    /**
     * Profile handed to the manager; initCamera fills in a default one, and each setStreamingUrl
     * call replaces it with a new one built from publishConfig and the url.
     */
    protected StreamingProfile streamConfig;
    /**
     * Holds the publish url and an optional ip address; updateStreamUrl changes the ip in place
     * and keeps the url.
     */
    protected StreamingProfile.Stream profileUrlConfig;
    /**
     * Config carrying bitrate and resolution; updatePublishConfig sets it, or the first
     * setStreamingUrl fills it from getDefaultPublishConfig when it is still null.
     */
    private PublishConfig.Config publishConfig;
    protected String encodeType;
    protected String swEncodeType;
    /**
     * 3 when "hw_encode" is requested and the device supports hardware encoding, otherwise 1, as
     * getEncodeType decides; the start task picks an encode surface for 3 and a frame buffer
     * otherwise.
     */
    protected int avCodecType = 1;
    /**
     * Set only when publishConfig has a non-zero width and height; otherwise setStreamingUrl uses
     * the earlier value, which may still be null, as the encoding size.
     */
    private Size previewSize;
    protected CameraSetting cameraSetting;
    /**
     * Set when the manager reports READY and cleared in onPause; onTap and onZoom do nothing while
     * it is false.
     */
    private boolean isReady = false;
    private boolean isDebug = false;

    protected View focusIndexView;
    protected String statusMsg;
    private StreamingStateListener streamingStateListener;
    private ReconnectListener reconnectListener;
    /**
     * Latest state seen by onStateChanged, which may be called off the UI thread; switchCamera and
     * updatePublishConfig read it.
     */
    private volatile StreamState currentState = null;
    protected Handler handler;
    private boolean isInitialized = false;
    private ScaleAnimation focusAnimation;
    /**
     * Blocks a new tap focus until the previous one has finished and its marker has been hidden
     * 800 ms later.
     */
    private boolean isFocusing = false;
    /**
     * Zoom step that onZoom computes and handler message 2 later applies to the engine.
     */
    private int zoomValue = 0;
    /**
     * Read from the camera engine on READY; it is 0 before that, which clamps every zoomValue to
     * 0.
     */
    private int maxZoom = 0;
    private boolean isReconnecting = false;//是否正在重连中
    private long reconnectTime;//断开重连的时刻
    private long startTime;//初始化相机的时间
    /**
     * Gets a line appended for selected states such as IOERROR, CAMERA_SWITCHED and DISCONNECTED.
     */
    protected String debugLog = "\n";


    /**
     * Lets the host follow state changes on the UI thread and claim a tap before it focuses the
     * camera.
     */
    public interface StreamingStateListener {

        void onStateChanged(StreamState streamingState, Object extra);

        /**
         * Returning true makes onTap return true at once, with no focus and no marker.
         */
        boolean consumeTap();
    }

    public StreamingBaseViewV2(Context context) {
        this(context, null);
    }

    /**
     * Creates the main-looper handler that serializes start, stop and zoom requests, and the focus
     * animation that onTap reuses.
     */
    public StreamingBaseViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Message 0 starts, message 1 stops and message 2 applies zoomValue. All three run on the
        // main looper, but the start work is handed on to WorkerPool.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        // Only the start job goes to a worker; stop and zoom run directly on the
                        // main thread.
                        WorkerPool.execute(startStreamingTask());
                        break;
                    case 1:
                        try {
                            // The report does not stop this step; the null check below does.
                            checkCameraManager(System.currentTimeMillis(), "stopStreaming");
                            if(cameraStreamingManager != null) {
                                cameraStreamingManager.stopStreaming();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            CrashReporter.report(exception);
                        }
                        break;
                    case 2:
                        checkCameraManager(System.currentTimeMillis(), "setZoomValue");
                        if(cameraStreamingManager != null) {
                            if (cameraStreamingManager.cameraEngine != null) {
                                cameraStreamingManager.cameraEngine.setZoomValue(StreamingBaseViewV2.this.zoomValue);
                            }
                        }
                        break;
                    default:
                        Logger.error("StreamingBaseViewV2", "Invalid message");
                }

            }

            // Builds the start job. It returns when the push is already active or the transcoder
            // failed to start, restarts recording after a previous stop, and otherwise marks
            // PREPARING and prepares the recorder on its own thread.
            private Runnable startStreamingTask() {
                return new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            checkCameraManager(System.currentTimeMillis(), "startStreaming");
                            if (cameraStreamingManager != null) {
                                // In any of these four states the task ends with no change, so a
                                // repeated start while live, or after FFMPEG_INIT_FAILED, does
                                // nothing.
                                if (cameraStreamingManager.currentStatus == StreamState.STREAMING ||
                                        cameraStreamingManager.currentStatus == StreamState.CONNECTING ||
                                        cameraStreamingManager.currentStatus == StreamState.CONNECTED ||
                                        cameraStreamingManager.currentStatus == StreamState.FFMPEG_INIT_FAILED) {
                                    return;
                                }
                                //如果上一次异常停止等之类的，就重新开始死灰复燃
                                if (cameraStreamingManager.currentStatus == StreamState.STOP_STREAMING) {
                                    if (cameraStreamingManager.avRecordManager != null) {
                                        cameraStreamingManager.cameraEngine.setEncodeSize(cameraStreamingManager.avRecordManager.encodeSize);
                                    }
                                    if (cameraStreamingManager.streamingProfile.encodeType == 3) {
                                        cameraStreamingManager.cameraEngine.addEncodeSurface(cameraStreamingManager.avRecordManager.getEncodeSurface());
                                    } else {
                                        cameraStreamingManager.cameraEngine.addFrameBuffer();
                                    }
                                    cameraStreamingManager.avRecordManager.startRecording();
                                    return;
                                }
                                cameraStreamingManager.setState(StreamState.PREPARING, null);
                                LogUtil.logAll("kiki startStreamingmAvRecordMangerprepare");
                                AVRecordManager recordManager = cameraStreamingManager.avRecordManager;
                                CameraSetting setting = cameraStreamingManager.cameraSetting;
                                StreamingProfile profile = cameraStreamingManager.streamingProfile;
                                // A prepare that is already done or still running is left alone.
                                // Otherwise isPreparing is set before the thread starts, so a
                                // second start in the meantime takes the first branch.
                                if (recordManager.isPrepared || recordManager.isPreparing) {
                                    LogUtil.logAll("AVRecorderMangerkiki: prepare return, this already isPrepared : " + recordManager.isPrepared + " or isPreparing : " + recordManager.isPreparing);
                                } else if (AVRecordManager.transcoderClass == null) {
                                    // Caught and reported by the catch below; the state stays
                                    // PREPARING.
                                    throw new NullPointerException("transcoder class is null");
                                } else {
                                    recordManager.isPreparing = true;
                                    (new Thread(new AVRecordManager.PrepareRunnable(recordManager, profile, setting), "AVRecorderManger-prepare")).start();
                                }
                            }

                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            CrashReporter.report(throwable);
                        }
                    }
                };
            }
        };
        // Shrinks the focus marker from full to half size around its own centre over 800 ms and
        // keeps the final size.
        this.focusAnimation = new ScaleAnimation(1.0F, 0.5F, 1.0F, 0.5F, 1, 0.5F, 1, 0.5F);
        this.focusAnimation.setDuration(800L);
        this.focusAnimation.setFillAfter(true);
    }

    /**
     * Sets OPEN_CAMERA and resumes the camera engine. A focus marker left visible by an
     * interrupted tap is hidden, since onPause has already cleared isFocusing.
     */
    public final void onResume() {
        Logger.error("StreamingBaseViewV2", "onResume");
        if (this.cameraStreamingManager != null) {
            LogUtil.logAll("kikiCameraStreamingManagerOnResume");
            this.cameraStreamingManager.setState(StreamState.OPEN_CAMERA, null);
            this.cameraStreamingManager.cameraEngine.onResume();
        }
        if (!this.isFocusing && this.focusIndexView != null && this.focusIndexView.getVisibility() == VISIBLE) {
            this.focusIndexView.setVisibility(GONE);
        }

    }

    /**
     * Blocks taps and zoom, drops any queued start, stop or zoom message, then pauses the camera
     * synchronously and stops the push. If the manager does not end up in READY it is set to
     * SHUTDOWN.
     */
    public final void onPause() {
        this.isReady = false;
        this.handler.removeCallbacksAndMessages(null);
        this.isFocusing = false;
        CameraStreamingManager manager;
        // Skipped when the manager is already SHUTDOWN, so a repeated onPause leaves the camera
        // alone.
        if (this.cameraStreamingManager != null && (manager = this.cameraStreamingManager).currentStatus != StreamState.SHUTDOWN) {
            manager.cameraEngine.onPauseSyn();
            manager.stopStreaming();
            if (manager.currentStatus != StreamState.READY) {
                LogUtil.error(CameraStreamingManager.TAG + ": onPause curStatus = " + manager.currentStatus);
                manager.setState(StreamState.SHUTDOWN, null);
            }
            LogUtil.logAll("kikiCameraStreamingManageronPause");
        }
    }

    /**
     * Cancels pending messages, destroys the camera engine, releases held resources and drops the
     * manager. isInitialized stays true, so a later initCamera returns without building a new
     * manager.
     */
    public final void onDestroy() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        CameraStreamingManager manager;
        if (this.cameraStreamingManager != null) {
            manager = this.cameraStreamingManager;
            manager.cameraEngine.onDestroy();
            ResourceHolder holder = manager.resourceHolder;
            // Release runs only when the holder has a non-empty resource.
            if (holder.resource != null && holder.resource.size() > 0) {
                holder.resource.release();
            }
            this.cameraStreamingManager = null;
        }
    }

    /**
     * Returns 3 only for "hw_encode" on a device with hardware encoding; any other value, null
     * included, gives 1, because equals is called on the literal.
     */
    public int getEncodeType() {
        if (!"hw_encode".equals(this.encodeType) || !ScreenHelper.supportsHardwareEncode(this.context))
            return 1;
        return 3;
    }

    @Override
    public final boolean onTap(MotionEvent event) {
        if (this.isReady) {
            if (this.streamingStateListener != null && this.streamingStateListener.consumeTap()) {
                return true;
            }
            checkCameraManager(System.currentTimeMillis(), "doSingleTapUp");
            if (this.cameraStreamingManager != null && this.cameraStreamingManager.getCameraId() == 0) {
                if (this.isFocusing) {
                    return false;
                }
                isFocusing = true;
                LayoutParams layoutParams = new LayoutParams(this.focusIndexView.getLayoutParams());
                ImageUtils2.setViewBackground(this.focusIndexView, this.getResources().getDrawable(R.drawable.cam_focus));
                // The marker's top-left corner goes 40 px up and left of the touch; a tap at (200,
                // 300) places it at (160, 260).
                layoutParams.setMargins((int) event.getX() - 40, (int) event.getY() - 40, 0, 0);
                this.focusIndexView.setLayoutParams(layoutParams);
                this.focusIndexView.setVisibility(VISIBLE);
                this.focusIndexView.clearAnimation();
                this.focusIndexView.startAnimation(this.focusAnimation);
                CameraStreamingManager manager = this.cameraStreamingManager;
                int focusX = (int) event.getX();
                int focusY = (int) event.getY();
                // The focus result goes to the UI thread through WorkerPool. There the marker
                // switches to the success or error drawable, and 800 ms later it is hidden and
                // isFocusing is cleared.
                Camera.AutoFocusCallback focusCallback = new Camera.AutoFocusCallback() {
                    @Override
                    public final void onAutoFocus(final boolean success, Camera camera) {
                        WorkerPool.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                try {
                                    ImageUtils2.setViewBackground(StreamingBaseViewV2.this.focusIndexView, StreamingBaseViewV2.this.getResources().getDrawable(success ? R.drawable.cam_focus_success : R.drawable.cam_focus_error));
                                    (new Handler()).postDelayed(new Runnable() {
                                        @Override
                                        public final void run() {
                                            StreamingBaseViewV2.this.focusIndexView.clearAnimation();
                                            StreamingBaseViewV2.this.focusIndexView.setVisibility(GONE);
                                            StreamingBaseViewV2.this.isFocusing = false;
                                        }
                                    }, 800L);
                                } catch (Exception exception) {
                                    StreamingBaseViewV2.this.focusIndexView.clearAnimation();
                                    StreamingBaseViewV2.this.focusIndexView.setVisibility(GONE);
                                    StreamingBaseViewV2.this.isFocusing = false;
                                }
                            }
                        });
                    }
                };
                if (manager.cameraEngine != null) {
                    manager.cameraEngine.setFocus(focusX, focusY, focusCallback);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onZoom(float factor) {
        if (this.isReady && this.cameraStreamingManager != null && (this.cameraStreamingManager.cameraEngine != null ? this.cameraStreamingManager.cameraEngine.isZoomSupported() : false)) {
            // With maxZoom 30, factor 1.5 gives 15, factor 0.8 gives -6 clamped to 0, and factor
            // 2.5 gives 45 clamped to 30.
            zoomValue = (int) (maxZoom * (factor - 1));
            zoomValue = Math.min(zoomValue, maxZoom);
            zoomValue = Math.max(0, zoomValue);
            Logger.debug("StreamingBaseViewV2", "zoom ongoing, scale: " + zoomValue + ",factor:" + factor + ",maxZoom:" + this.maxZoom);
            // While a message is pending the new zoomValue is still stored and gets applied, but
            // false is returned.
            if (!this.handler.hasMessages(2)) {
                this.handler.sendMessageDelayed(this.handler.obtainMessage(2), 33);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onStateChanged(final StreamState streamingState, final Object extra) {
        Logger.info("StreamingBaseViewV2", "onStateChanged state:" + streamingState);
        switch (streamingState) {
            case PREPARING:
                this.statusMsg = "PREPARING";
                break;
            case READY:
                statusMsg = "READY";
                // maxZoom is read before isReady is set, so once onZoom is allowed it scales by
                // the camera's range.
                checkCameraManager(System.currentTimeMillis(), "getMaxZoom");
                maxZoom = cameraStreamingManager.cameraEngine != null ? cameraStreamingManager.cameraEngine.getMaxZoom() : 0;
                isReady = true;
                break;
            case CONNECTING:
                this.statusMsg = "CONNECTING";
                break;
            case STREAMING:
                // The first STREAMING after a disconnect posts the drop time and the recovery time
                // in epoch seconds, for example 1000 and 1007 for a 7 s outage, and ends the
                // reconnect run.
                if (isReconnecting) {
                    long currentTime = System.currentTimeMillis() / 1000;
                    EventBus.getDefault().post(new LivePushReConnectEvent(reconnectTime, currentTime));
                    isReconnecting = false;
                }
                statusMsg = "STREAMING";
                break;
            case SHUTDOWN:
                this.statusMsg = "SHUT DOWN";
                break;
            case IOERROR:
                debugLog += "IOERROR\n";
                this.statusMsg = "IOE ERROR";
                break;
            case CAMERA_SWITCHED:
                debugLog += "CAMERA_SWITCHED\n";
                this.statusMsg = "CAMERA SWITCHED";
                break;
            case TORCH_INFO:
                debugLog += "TORCH_INFO\n";
                this.statusMsg = "TORCH_INFO";
                break;
            case UNKNOWN:
                this.statusMsg = "UNKNOW";
                break;
            case SENDING_BUFFER_EMPTY:
                this.statusMsg = "SENDING_BUFFER_EMPTY";
                break;
            case SENDING_BUFFER_FULL:
                this.statusMsg = "SENDING_BUFFER_FULL";
                break;
            case AUDIO_RECORDING_FAIL:
                this.statusMsg = "AUDIO_RECORDING_FAIL";
                break;
            case OPEN_CAMERA_FAIL:
                Logger.error("StreamingBaseViewV2", "Open Camera Fail. id:" + extra);
                this.statusMsg = "open camera Fail";
                break;
            case DISCONNECTED:
                // Only the first DISCONNECTED of a run sets reconnectTime, so repeated drops are
                // timed from the first one.
                if (!isReconnecting) {
                    isReconnecting = true;
                    reconnectTime = System.currentTimeMillis() / 1000;
                }
                debugLog += "DISCONNECTED\n";
                this.statusMsg = "DISCONNECTED";
                break;
            case INVALID_STREAMING_URL:
                this.statusMsg = "INVALID_STREAMING_URL";
                break;
            // statusMsg is not changed here and keeps the previous state's text.
            case UNAUTHORIZED_STREAMING_URL:
                Logger.error("StreamingBaseViewV2", "Unauthorized streaming url:" + extra);
                debugLog += "Unauthorized Url\n";
                break;
            default:
                break;
        }
        // The listener runnable delivers the state and extra of this change, even if several
        // changes arrive quickly.
        this.currentState = streamingState;
        // showStatus reads statusMsg when the posted runnable runs, not when it is posted.
        if (isDebug) {
            WorkerPool.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    showStatus();
                }
            });
        } else {
            WorkerPool.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    hideStatus();
                }
            });
        }
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (streamingStateListener != null) {
                    streamingStateListener.onStateChanged(streamingState, extra);
                }
            }
        });
    }

    private void showStatus() {
        this.statusText.setText(this.statusMsg);
        this.statusText.setVisibility(VISIBLE);
    }

    private void hideStatus() {
        this.statusText.setVisibility(GONE);
    }

    /**
     * The listener fetches a new address and restarts the stream with it (setStreamingUrl,
     * startStreaming), so the pusher gets no url back here.
     */
    @Override
    public String getNewPublishUrl() {
        if (reconnectListener != null) {
            reconnectListener.onReconnect();
        }
        return null;
    }

    @Override
    public final Size onPreviewSizeSelected(List<Size> list) {
        if (list == null) {
            return null;
        }
        Logger.error("StreamingBaseViewV2", "onPreviewSizeSelected " + list.toString());
        if (list.size() > 2) {
            if (Build.MODEL.toUpperCase(Locale.US).equals("MI 3")) {
                return list.get(1);
            }
            if (Build.MODEL.toUpperCase(Locale.US).equals("HUAWEI C8815")) {
                return list.get(1);
            }
        }
        Size closestSize = null;
        try {
            closestSize = list.get(0);
            int minDiff = Math.abs(list.get(0).getWidth() * list.get(0).getHeight() - 407040);
            for (int index = 1; index < list.size(); ++index) {
                int diff = Math.abs(list.get(index).getWidth() * list.get(index).getHeight() - 407040);
                // Strict less-than keeps the earliest of two equally close sizes.
                if (diff < minDiff) {
                    closestSize = list.get(index);
                    minDiff = diff;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return closestSize;
    }

    @Override
    public final void onStreamingEvent(int eventType, long mainValue, long firstExtra, long secondExtra, long thirdExtra) {
        switch (eventType) {
            case 1016:
                Logger.error("stuck-stuck-stuck", "NICE_FFENC_MSG_SENDING_BUFFER_FLUSH 1016 " + mainValue + "," + secondExtra + "," + thirdExtra);
                EventBus.getDefault().post(new PushStuckLogEvent(mainValue, firstExtra, secondExtra, thirdExtra));
                break;
            case 1017:
                EventBus.getDefault().post(new PushReconnLogEvent(mainValue, firstExtra, secondExtra, thirdExtra));
                break;
            case 1020:
                EventBus.getDefault().post(new PushStartStreamLogEvent(mainValue, 20,
                        String.format("{%s, %s}", new Object[]{this.publishConfig.resolutionWidth, this.publishConfig.resolutionHeight}), this.publishConfig != null ? this.publishConfig.bitrate : 0));
                break;
            case 1021:
                // Besides the pusher's values, the delay event carries the current wall-clock time
                // in milliseconds and the configured bitrate and resolution.
                EventBus.getDefault().post(new PushDelayLogEvent(mainValue, 0, System.currentTimeMillis(), secondExtra, firstExtra, thirdExtra, this.publishConfig.bitrate, String.format("{%s, %s}", new Object[]{this.publishConfig.resolutionWidth, this.publishConfig.resolutionHeight})));
                break;
            case 1022:
                EventBus.getDefault().postSticky(new AVFrameRateEvent(mainValue, firstExtra, secondExtra, thirdExtra));
                break;
            default:
                EventBus.getDefault().postSticky(new PushErrorEvent(eventType, mainValue, firstExtra, secondExtra, thirdExtra));
        }
    }

    /**
     * Turns beauty on or off in the camera engine and records the same flag on the recorder. It
     * then saves the choice under the key that onSurfaceChanged reads; without a manager nothing
     * is saved.
     */
    public void setEnableFaceBeauty(boolean isEnableFaceBeauty) {
        checkCameraManager(System.currentTimeMillis(), "setEnableFaceBeauty");
        if (this.cameraStreamingManager != null) {
            CameraStreamingManager manager = this.cameraStreamingManager;
            if (manager.cameraEngine != null) {
                manager.cameraEngine.setBeautyOn(isEnableFaceBeauty);
                manager.avRecordManager.isBeautyOn = isEnableFaceBeauty;
            }

            PreferenceUtils.putBoolean("key_camera_beauty_swicht", isEnableFaceBeauty);
        }

    }

    @Override
    public final void onSurfaceCreated() {
        Logger.info("StreamingBaseViewV2", "onSurfaceCreated");
    }

    @Override
    public final void onSurfaceChanged(int width, int height) {
        Logger.info("StreamingBaseViewV2", "onSurfaceChanged , i=" + width + " , i1=" + height);
        boolean enableBeauty;
        if (DeviceCompat.isSupportedDevice(getContext()) && PreferenceUtils.getBoolean("key_camera_beauty_swicht", true)) {
            enableBeauty = true;
        } else {
            enableBeauty = false;
        }

        this.setEnableFaceBeauty(enableBeauty);
    }


    /**
     * The pusher encodes the frames itself; this view does not use them.
     */
    @Override
    public void onPreviewFrame(byte[] data, int width, int height) {
    }

    /**
     * Runs once; later calls return at once, even with a different encodeType. It builds the
     * manager, a default profile and camera settings, then registers this view for the manager's
     * callbacks and for preview gestures.
     */
    public final void initCamera(String encodeType) {
        if (this.isInitialized) {
            return;
        }
        this.encodeType = encodeType;
        this.avCodecType = this.getEncodeType();
        Logger.error("StreamingBaseViewV2", "encode type " + this.avCodecType);
        // startTime is later sent in every CameraManagerNullException report.
        startTime = System.currentTimeMillis();
        // When the live_android_use_camera2 preference is "yes", the manager is built with an
        // extra true flag and that choice is reported.
        if (PreferenceUtils.getString("live_android_use_camera2", "no").equalsIgnoreCase("yes")) {
            this.cameraStreamingManager = new CameraStreamingManager(this.context, this.cameraPreview, this.avCodecType, true);
            CrashReporter.report(new Exception("Use CameraEngineV2"));
        } else {
            this.cameraStreamingManager = new CameraStreamingManager(this.context, this.cameraPreview, this.avCodecType);
        }
        // Only reported: configuration and listener setup below are skipped, but gestures are
        // still attached and the view is marked initialized.
        if (this.cameraStreamingManager == null) {
            CrashReporter.log(Log.ERROR,"StreamingBaseViewV2","Error when getCameraStreamingManager, mContext:" + this.context + " avCodecType:" + this.avCodecType);
            CrashReporter.report(new Exception("cameraStreamingManager == null Exception"));
            checkCameraManager(System.currentTimeMillis(), "create cameraStreamingManager");
        }
        // Default profile used until setStreamingUrl replaces it with one carrying the url and a
        // bitrate-based quality.
        this.streamConfig = new StreamingProfile();
        this.streamConfig.videoQuality = 10;
        this.streamConfig.audioQuality = 11;
        this.streamConfig.encodeType = avCodecType;
        this.streamConfig.streamMode = 5;
        this.cameraSetting = new CameraSetting();
        // The camera id is the one switchCamera last saved, defaulting to 1; the preview asks for
        // the small 16:9 size level with continuous focus.
        this.cameraSetting.setCameraId(PreferenceUtils.getInt("video_camera_id", 1)).setContinuousFocusModeEnabled(true).setRecordingHint(false).setCameraPrvSizeLevel(CameraSetting.PREVIEW_SIZE_LEVEL.SMALL).setCameraPrvSizeRatio(CameraSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
        if (this.cameraStreamingManager != null) {
            this.cameraStreamingManager.configure(this.cameraSetting, this.streamConfig);
            CameraStreamingManager manager;
            (manager = this.cameraStreamingManager).stateChangedListener = this;
            manager.previewCallback = this;
            manager = this.cameraStreamingManager;
            if (manager.cameraEngine != null) {
                // The engine is given the manager's internal preview callback, not this view
                // directly.
                manager.cameraEngine.setCameraPreviewCallback(manager.internalPreviewCallback);
            }
            this.cameraStreamingManager.sessionListener = this;
            manager = this.cameraStreamingManager;
            manager.reconnectListener = this;
            if (manager.avRecordManager != null) {
                // The manager and the recorder both get this view as reconnect listener, so
                // getNewPublishUrl can be called from either one.
                manager.avRecordManager.reconnectListener = this;
            }
            this.cameraStreamingManager.eventListener = this;
        }
        this.cameraPreview.setListener(this);
        this.isInitialized = true;
    }

    /**
     * Chooses a config by network type and screen support. Wlan, 4g and other networks get a first
     * value of 800, 1000 and 600; high-resolution screens on wlan or 4g get 720 and 1280 as the
     * last two values, and all other cases 480 and 848. A null network type throws in the string
     * switch and falls back to the 600 config.
     */
    private PublishConfig.Config getDefaultPublishConfig() {
        try {
            String netType = NetworkUtils.getNetworkType(context);
            PublishConfig.Config config;
            if (ScreenHelper.supportsHighResolution(context)) {
                switch (netType) {
                    case "wlan":
                        config = new PublishConfig.Config(800, 20, 60, 720, 1280);
                        break;
                    case "4g":
                        config = new PublishConfig.Config(1000, 20, 60, 720, 1280);
                        break;
                    case "3g":
                        config = new PublishConfig.Config(600, 20, 60, 480, 848);
                        break;
                    default:
                        config = new PublishConfig.Config(600, 20, 60, 480, 848);
                        break;

                }
            } else {
                switch (netType) {
                    case "wlan":
                        config = new PublishConfig.Config(800, 20, 60, 480, 848);
                        break;
                    case "4g":
                        config = new PublishConfig.Config(1000, 20, 60, 480, 848);
                        break;
                    case "3g":
                        config = new PublishConfig.Config(600, 20, 60, 480, 848);
                        break;
                    default:
                        config = new PublishConfig.Config(600, 20, 60, 480, 848);
                        break;
                }
            }
            return config;
        } catch (Exception exception) {
            return new PublishConfig.Config(600, 20, 60, 480, 848);
        }
    }


    /**
     * Builds a new profile from publishConfig and the url and gives it to the manager; sending
     * starts only with startStreaming. Any exception is printed and swallowed, which leaves the
     * earlier profile in place.
     */
    public final void setStreamingUrl(String url, String argUrl) {
        try {
            if (publishConfig == null) {
                publishConfig = getDefaultPublishConfig();
            }
            Logger.error("NiceStreamingViewV2","setStreamingUrl..." + publishConfig.toString());
            int bitrate = this.publishConfig.bitrate;
            // Bitrate up to 600 gives 10, up to 800 gives 11, up to 1000 gives 12, up to 1200
            // gives 20, up to 1500 gives 21, and above that 22; for example, 900 gives 12.
            int videoQuality = bitrate <= 600 ? 10 : bitrate <= 800 ? 11 : bitrate <= 1000 ? 12 : bitrate <= 1200 ? 20 : bitrate <= 1500 ? 21 : 22;

            int audioQuality = 11;
            int width = this.publishConfig.resolutionWidth;
            int height = this.publishConfig.resolutionHeight;
            if (width != 0 && height != 0) {
                this.previewSize = new Size(width, height);
            }

            this.profileUrlConfig = new StreamingProfile.Stream();
            this.profileUrlConfig.publishUrl = url;
            // An empty or null argUrl leaves ipAddress unset on the new stream object.
            if (!TextUtils.isEmpty(argUrl)) {
                this.profileUrlConfig.ipAddress = argUrl;
            }

            StreamingProfile profile;
            (profile = this.streamConfig = new StreamingProfile()).videoQuality = videoQuality;
            profile.audioQuality = audioQuality;
            profile.encodingSize = this.previewSize;
            profile.encodeType = this.avCodecType;
            profile.streamMode = 5;
            profile.stream = this.profileUrlConfig;
            checkCameraManager(System.currentTimeMillis(), "setStreamingProfile");
            if (this.cameraStreamingManager != null) {
                this.cameraStreamingManager.streamingProfile = this.streamConfig;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Cancels pending start, stop and zoom messages and queues a start 50 ms later, so rapid
     * repeated calls lead to a single start.
     */
    public final void startStreaming() {
        this.handler.removeCallbacksAndMessages(null);
        this.handler.sendMessageDelayed(this.handler.obtainMessage(0), 50L);
    }

    /**
     * Cancels any pending message, a queued start included, and queues a stop to run next on the
     * main thread.
     */
    public final void stopStreaming() {
        this.handler.removeCallbacksAndMessages(null);
        this.handler.sendMessage(this.handler.obtainMessage(1));
    }

    /**
     * Stops the running push and starts it again after the same 50 ms delay as startStreaming.
     */
    public final void restartStreaming() {
        // Both messages are queued after the clear on one handler, so the stop runs before the
        // start.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.sendMessage(this.handler.obtainMessage(1));
        this.handler.sendMessageDelayed(this.handler.obtainMessage(0), 50L);
    }

    /**
     * Pauses (true) or resumes (false) sending; the camera preview keeps running.
     */
    public final void setStreamingState(boolean pause) {
        checkCameraManager(System.currentTimeMillis(), "setStreamingState");
        if (this.cameraStreamingManager != null) {
            this.cameraStreamingManager.setStreamingPaused(pause);
        }
    }

    /**
     * Hands a text message to the sender, which carries it with the stream.
     */
    public final void sendMessage(String text) {
        checkCameraManager(System.currentTimeMillis(), "sendMessage");
        // The text is dropped when the recorder has no transcoder yet.
        if (this.cameraStreamingManager != null && this.cameraStreamingManager.avRecordManager.transcoder != null) {
            this.cameraStreamingManager.avRecordManager.transcoder.sendMessage(text);
        }
    }

    /**
     * Refused only while the last reported state is SHUTDOWN or there is no manager. The saved id
     * is 0 when the camera before the switch was 1 and 1 otherwise, so the next initCamera opens
     * the camera just switched to.
     */
    public final boolean switchCamera() {
        if (this.currentState != StreamState.SHUTDOWN && this.cameraStreamingManager != null) {
            final int currentCameraId = cameraStreamingManager.getCameraId();
            this.cameraStreamingManager.cameraEngine.switchCamera();
            final int camreaId = currentCameraId == 1 ? 0 : 1;
            PreferenceUtils.putInt("video_camera_id", camreaId);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the id from the settings built in initCamera, or -1 before initCamera.
     */
    public int getCameraId() {
        if (this.cameraSetting != null) {
            return this.cameraSetting.getReqCameraId();
        }
        return -1;
    }

    public void setDEBUG(boolean debug) {
        this.isDebug = debug;
    }

    public void setStreamingStateListener(StreamingStateListener listener) {
        this.streamingStateListener = listener;
    }

    public void setOnReconnectListener(ReconnectListener listener) {
        this.reconnectListener = listener;
    }

    public String getStatusMsgContent() {
        return this.statusMsg;
    }

    /**
     * Recomputes avCodecType and writes it into the manager's profile and the recorder; without a
     * recorder only this view's fields change.
     */
    public void setEnCodeType(String encodeType) {
        Logger.error("StreamingBaseViewV2", "setEnCodeType==" + encodeType);
        this.encodeType = encodeType;
        this.avCodecType = this.getEncodeType();
        checkCameraManager(System.currentTimeMillis(), "updateEncodingType");
        if (this.cameraStreamingManager != null) {
            CameraStreamingManager manager = this.cameraStreamingManager;
            int codecType = this.avCodecType;
            if (manager.avRecordManager != null) {
                LogUtil.info("updateEncodingType " + codecType);
                if (manager.streamingProfile != null) {
                    manager.streamingProfile.encodeType = codecType;
                }
                manager.avRecordManager.encodeType = codecType;
            }
        }

    }

    /**
     * Stored on the manager even without a recorder, but on the profile and recorder only when the
     * recorder exists.
     */
    public void setSwEncodeType(String swEncodeType) {
        Logger.error("StreamingBaseViewV2", "setSwEncodeType==" + swEncodeType);
        this.swEncodeType = swEncodeType;
        checkCameraManager(System.currentTimeMillis(), "updateSwEncodingType");
        if (this.cameraStreamingManager != null) {
            CameraStreamingManager manager = this.cameraStreamingManager;
            manager.swEncodeType = this.swEncodeType;
            if (manager.avRecordManager != null) {
                LogUtil.info("updateSwEncodeType " + manager.swEncodeType);
                if (manager.streamingProfile != null) {
                    manager.streamingProfile.swEncodeType = manager.swEncodeType;
                }
                manager.avRecordManager.swEncodeType = manager.swEncodeType;
            }
        }

    }

    public void setFocusIndexView(View focusIndexView) {
        this.focusIndexView = focusIndexView;
    }

    /**
     * Replaces the ip address but keeps the publish url, then passes the profile to the manager
     * and the recorder. The transcoder gets the address only when it is non-empty.
     */
    public final void updateStreamUrl(String url) {
        if (this.profileUrlConfig != null) {
            this.profileUrlConfig.ipAddress = url;
        }
        if (this.streamConfig != null) {
            this.streamConfig.stream = this.profileUrlConfig;
        }
        checkCameraManager(System.currentTimeMillis(), "notifyProfileChanged");
        if (this.cameraStreamingManager != null) {
            this.cameraStreamingManager.streamingProfile = this.streamConfig;
            if (this.cameraStreamingManager.avRecordManager != null) {
                AVRecordManager recordManager = this.cameraStreamingManager.avRecordManager;
                recordManager.streamingProfile = this.cameraStreamingManager.streamingProfile;
                if (recordManager.streamingProfile != null && recordManager.streamingProfile.stream != null) {
                    String ipAddress = recordManager.streamingProfile.stream.ipAddress;
                    if (!TextUtils.isEmpty(ipAddress)) {
                        LogUtil.info("updateStreamProfile set ip is " + ipAddress);
                        recordManager.transcoder.setIpAddr(ipAddress);
                    }
                }
            }
        }
    }

    /**
     * Always stores the config for later setStreamingUrl calls, but applies it live only while
     * STREAMING. The bitrate is multiplied by 1000, e.g. 800 becomes 800000, and goes to the
     * recorder for type 1 or to the engine's encode surface for type 3; only the live case posts
     * the sticky event.
     */
    public final void updatePublishConfig(PublishConfig.Config config) {
        checkCameraManager(System.currentTimeMillis(), "updatePublishConfig");
        this.publishConfig = config;
        Logger.error("StreamingBaseViewV2", "updatePublishConfig " + config.toString());
        if (this.cameraStreamingManager != null && currentState == StreamState.STREAMING) {
            CameraStreamingManager manager = this.cameraStreamingManager;
            int width = config.resolutionWidth;
            int height = config.resolutionHeight;
            int bitrate = config.bitrate * 1000;
            if (manager.avRecordManager != null) {
                if (manager.streamingProfile.encodeType == 1) {
                    manager.avRecordManager.updateEncodeConfig(width, height, bitrate);
                } else if (manager.streamingProfile.encodeType == 3 && manager.cameraEngine != null) {
                    manager.cameraEngine.removeEncodeSurface(manager.encodeSurface, width, height, bitrate);
                }
            }
            EventBus.getDefault().postSticky(new PublishConfigUpdateEvent(config));
        }
    }

    public PublishConfig.Config.ConfigBuilder getConfigBuilder() {
        return publishConfig.toBuilder();
    }

    /**
     * Only reports a missing manager, with init time, call time, caller name and codec type. It
     * neither throws nor creates a manager, so callers still check for null.
     */
    public final void checkCameraManager(long currentTime, String method) {
        if (this.cameraStreamingManager == null) {
            CrashReporter.report(
                    new CameraManagerNullException(this.startTime, currentTime, method, this.avCodecType)
            );
        }
    }

    public String getNativeLogPtah () {
        checkCameraManager(System.currentTimeMillis(), "getNativeLogPtah");
        if(this.cameraStreamingManager != null && this.cameraStreamingManager.avRecordManager != null) {
            return this.cameraStreamingManager.avRecordManager.nativeLogPath;
        }
        return null;
    }
}
