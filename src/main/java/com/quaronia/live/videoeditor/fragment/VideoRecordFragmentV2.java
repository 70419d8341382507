/*
 * Runs a camera screen that takes a photo on a short press and records video segments on a long
 * press or a held volume key, then passes the result to a photo or video editor. Touch and key
 * handlers start recording through a delayed handler message, and startRecording prepares the
 * recorder. cameraCallback.onRecorderPrepared then starts the encoder and a 120 ms progress timer
 * that raises recordedDuration to at most 100. finishRecording stops the encoder on an io thread
 * and appends a VideoSegmentInfo to the shared VideoSegmentManager singleton. nextStep checks the
 * total length and either opens the editor on the single segment or first joins all segments into
 * one file. The flags isPreviewReady, isCameraActive, isRecording, touchState and isLocked gate
 * input; onCameraReady sets them once preview runs, and resumeCamera must be paired with
 * pauseCamera.
 */
package com.quaronia.live.videoeditor.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.adapters.TopicSelectAdapter;
import com.quaronia.live.data.enumerable.TopicItemData;
import com.quaronia.live.data.enumerable.TopicListData;
import com.quaronia.live.editor.manager.EditManager;
import com.quaronia.live.editor.view.PermissionAllowView;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.fragments.TopicSelectDialogFragment;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.photoeditor.event.TakePhotoEvent;
import com.quaronia.live.photoeditor.event.TopicRecordGuideEvent;
import com.quaronia.live.photoeditor.fragments.TopicGuideOneFragment;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.live.videoeditor.activities.NiceVideoEditorActivity_;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.bean.VideoSegmentInfo;
import com.quaronia.live.videoeditor.event.CameraBeautyChangeFromLiveEvent;
import com.quaronia.live.videoeditor.event.CameraBeautyChangeFromRecordEvent;
import com.quaronia.live.videoeditor.event.CameraSwitchFormLiveEvent;
import com.quaronia.live.videoeditor.event.CameraSwitchFormRecordEvent;
import com.quaronia.live.videoeditor.views.RecordDonutProgress;
import com.quaronia.media.CameraSetting;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.media.utils.Size;
import com.quaronia.media.widget.AspectFrameLayout;
import com.quaronia.monitor.annotations.PerformanceHookMultiEnter;
import com.quaronia.monitor.annotations.PerformanceHookMultiExit;
import com.quaronia.monitor.annotations.PerformanceTimestampHook;
import com.quaronia.nicestory.camera.FlashMode;
import com.quaronia.nicestory.gesture.GestureDetector;
import com.quaronia.nicestory.gesture.NiceGestureDetector;
import com.quaronia.nicestory.gesture.OnGestureListener;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;
import com.quaronia.ui.activity.RequirePermissions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageUtils2;
import unnamed.FileUtils;
import unnamed.LocationGuideHelper;
import unnamed.Analytics;
import unnamed.DeviceCompat;
import unnamed.TargetRect;
import unnamed.ClipOutputInfo;
import unnamed.EncoderSupport;
import unnamed.VideoCameraManager;
import unnamed.CameraRecordCallback;
import unnamed.ImageProcessTask;
import unnamed.RecordProgressItem;
import unnamed.TopicRepository;
import unnamed.VideoConcatUtils;
import unnamed.VideoSegmentManager;
import unnamed.OnViewClickListener;
import unnamed.RecordConfig;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.ToastUtils2;
import unnamed.WorkerPool;
import unnamed.PreferenceUtils;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * 视频录制主页面
 */
@EFragment
@RequirePermissions(value = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
public class VideoRecordFragmentV2 extends BaseFragment implements OnGestureListener {
    // Set on ACTION_DOWN and compared on ACTION_UP against 600 ms: a shorter press is treated as a
    // photo, a longer one stops and saves the recording.
    private long pressStartTime = 0;
    // Set when a capture is handed to the camera manager so that a second takePicture call returns
    // early; onCameraReady clears it again.
    private boolean isTakingPicture = false;
    // Passed to ImageProcessTask and TakePhotoEvent. It is set to 1 when beauty is turned on, 2
    // when night mode is turned on and 3 in disableBeauty.
    private int beautyMode = 0;
    @ViewById protected ImageView previewImage;
    @ViewById protected RelativeLayout previewContainer;
    @ViewById protected RecordDonutProgress recordProgress;
    @ViewById protected RelativeLayout toolbarPanel;
    @ViewById protected RelativeLayout previewMask;
    @ViewById protected LinearLayout sideButtonsPanel;
    @ViewById protected TextView pressHintText;
    @ViewById protected TextView recordModeText;
    @ViewById protected View flashIndicator;
    @ViewById protected Button actionButton;
    @ViewById protected View pauseOverlay;
    @ViewById protected ViewStub nightGuideStub;
    @ViewById protected PermissionAllowView cameraPermissionView;
    // Night-mode hint views, inflated from nightGuideStub on first use; if any of the five is
    // still null, both night guide methods inflate and look them all up again.
    private View nightGuideView;
    private RelativeLayout nightGuideRoot;
    private TextView nightGuideText;
    private TextView nightGuideOpenText;
    private TextView nightGuideCloseText;
    @ViewById protected ImageView flashIcon;
    @ViewById protected ImageView beautyIcon;
    @ViewById protected ImageView nightModeIcon;
    @ViewById protected View focusView;
    @ViewById protected View processingView;
    @ViewById protected AspectFrameLayout cameraFrame;
    @ViewById protected SurfaceView cameraSurface;
    @ViewById protected LinearLayout topicEntry;
    @ViewById protected TextView topicAnchorText;
    @ViewById protected RelativeLayout topicTextContainer;
    @ViewById protected LinearLayout captureContainer;
    @ViewById protected ImageView topicCover;
    @ViewById protected TextSwitcher topicSwitcher;
    private Typeface customFont;

    // Raw screen position of the last ACTION_DOWN. An upward drag measured from touchStartY is
    // turned into camera zoom, and a value of -1 in either field makes the move handler skip
    // zooming.
    private float touchStartX = 0;
    private float touchStartY = 0;
    // Camera maximum zoom index, read lazily from the camera the first time a drag or pinch needs
    // it, because 0 here means not yet loaded.
    private int maxZoom;
    // Drag length in pixels that maps to full zoom; initViews replaces the start value with half
    // the screen height minus 28dp.
    private float maxDragDistance = 876;
    private VideoCameraManager cameraManager;

    // True from startRecording until finishRecording or a failed recorder prepare;
    // onRecorderPrepared only starts encoding while it is still true.
    private boolean isRecording = false;

    private FlashMode flashMode = FlashMode.OFF;
    // Running product of pinch scale factors, kept at 1 or more; onScale maps (zoomLevel - 1) onto
    // the camera zoom range.
    private float zoomLevel = 1;

    private boolean isPressing = false;
    // Drives the on-screen progress ring; a new Timer is created each time encoding starts, and it
    // is cancelled on stop, on reaching 100 and in resetRecordState.
    Timer progressTimer;
    // Receives recorder, picture, focus and preview events from VideoCameraManager; initViews
    // assigns it to cameraManager.callback before the camera is prepared.
    private CameraRecordCallback cameraCallback = new CameraRecordCallback() {
        // Runs after cameraManager.prepareRecorder finishes. It starts the progress timer and then
        // the encoder, so the ring and the file begin together.
        @Override
        public void onRecorderPrepared() {
            Logger.info("VideoRecordFragmentV2", "onRecorderPrepared : startRecord");
            // If the press ended before the recorder was ready, isRecording is already false and
            // nothing is started.
            if (isPreviewReady && isRecording) {
                Logger.info("VideoRecordFragmentV2", "startRecord");
                progressTimer = new Timer();
                final TimerTask progressTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Each tick adds one unit, so 100 ticks at 120 ms cap a whole recording
                        // session, all segments together, at about 12 seconds.
                        if (recordedDuration >= 100) {
                            progressTimer.cancel();
                            return;
                        }
                        recordedDuration += 1;
                        float videoDuration = 0;
                        // Rebuilds the ring's item list on every tick: each saved segment becomes
                        // a status 4 item with its own progress, and the running segment is a
                        // status 3 item worth the rest. For example, saved segments of 30 and 20
                        // with recordedDuration 62 give a last item of 12.
                        List<VideoSegmentInfo> videoSegmentInfos = VideoSegmentManager.getInstance().segments;
                        List<RecordProgressItem> list = new ArrayList<>();
                        for (VideoSegmentInfo item : videoSegmentInfos) {
                            RecordProgressItem segmentItem = new RecordProgressItem();
                            segmentItem.progress = item.progress;
                            segmentItem.status = 4;
                            videoDuration += item.progress;
                            list.add(segmentItem);
                        }
                        RecordProgressItem current = new RecordProgressItem();
                        current.progress = recordedDuration - videoDuration;
                        current.status = 3;
                        list.add(current);
                        // TimerTask runs on the timer's own thread, so the view update is posted
                        // to the UI thread.
                        WorkerPool.runOnUiThread(() -> updateProgress(list));
                    }

                    private void updateProgress(List<RecordProgressItem> list) {
                        recordProgress.setProgressList(list);
                        // Reaching exactly 100 ends the session from the UI thread through
                        // stopAndSave, the same path as releasing the button.
                        if (recordedDuration == 100) {
                            progressTimer.cancel();
                            stopAndSave();
                        }
                    }

                };
                // First tick right away, then every 120 ms at a fixed rate.
                progressTimer.scheduleAtFixedRate(progressTask, 0, 120);
                VideoCameraManager cameraWrapper = cameraManager;
                // The encoder is only started when the manager is resumed and both the preview and
                // the recorder are ready; otherwise only an error is logged.
                if (cameraWrapper.resumed) {
                    if (cameraWrapper.previewStarted && cameraWrapper.recorderReady) {
                        // Mode 15 is set by startRecording when EncoderSupport.useEncodeSurface()
                        // is true and feeds frames through the encoder's input surface; any other
                        // mode uses frame buffers. stopRecordAndGetDuration undoes whichever one
                        // is attached here.
                        if (cameraWrapper.recordConfig.encodeMode == 15) {
                            cameraWrapper.camera.addEncodeSurface(cameraWrapper.encoder.getInputSurface());
                        } else {
                            cameraWrapper.camera.addFrameBuffer();
                        }

                        cameraWrapper.encoder.start();
                        // stopRecordAndGetDuration subtracts this start time from the stop time to
                        // get the segment length in milliseconds.
                        cameraWrapper.recordStartTime = System.currentTimeMillis();
                        TimerTask tickTask = new VideoCameraManager.RecordTickTask(cameraWrapper);
                        cameraWrapper.recordTimer = new Timer("Timer-" + VideoCameraManager.TAG);
                        // 20 ms tick task owned by the manager; a non-null recordTimer is what
                        // stopRecordAndGetDuration uses to tell whether encoding actually started.
                        cameraWrapper.recordTimer.scheduleAtFixedRate(tickTask, 0, 20);
                        return;
                    }
                    LogUtil.error(VideoCameraManager.TAG + ": startRecord() failed");
                }
            }
        }

        // Clears isRecording so that a later press or key hold can call startRecording again.
        @Override
        public void onRecorderPrepareFailed() {
            isRecording = false;
            Logger.info("VideoRecordFragmentV2", "onRecorderPrepareFailed");
        }

        // Receives the raw capture bytes and builds an ImageProcessTask with the current camera
        // and beauty mode, writing to the story config's output picture file. The resulting Uri
        // goes to the photo editor, with the topic overlay added first when a topic is shown.
        @Override
        public void onPictureTaken(byte[] data) {
            // 拍照成功，进行处理
            processingView.setVisibility(View.VISIBLE);
            final File finalOutputDirFile = cameraManager.storyConfig.getOutputPictureFile();

            ImageProcessTask.Builder builder = new ImageProcessTask.Builder();
            ImageProcessTask.setIsPhoto(builder.task, true);
            ImageProcessTask.setData(builder.task, data);
            // Camera id 1 is Camera.CameraInfo.CAMERA_FACING_FRONT, the same test the rest of the
            // class uses for the front camera.
            ImageProcessTask.setFrontCamera(builder.task, cameraId == 1);
            ImageProcessTask.setCameraId(builder.task, cameraId);
            ImageProcessTask.setBeautyMode(builder.task, beautyMode);
            final ImageProcessTask task = builder.output(finalOutputDirFile).task;

            ImageProcessTask.Callback callback = new ImageProcessTask.Callback() {
                // With no topic text the photo goes straight to the editor; otherwise
                // processCapturedPhoto draws the topic overlay on an io thread and the editor gets
                // the new file's Uri on the main thread.
                @Override
                public void onSuccess(Uri uri) {
                    task.release();
                    if (TextUtils.isEmpty(topicName)) {
                        gotoEditPhoto(uri);
                        return;
                    }
                    Single.create(emitter -> processCapturedPhoto(uri, emitter))
                            .subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> gotoEditPhoto((Uri) result));
                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    CrashReporter.logException(throwable);
                }
            };

            // The task is processed only when its outputUri is null; otherwise the existing
            // resultUri is passed straight to onSuccess.
            if (task.outputUri == null) {
                task.process(callback, true);
                return;
            }
            callback.onSuccess(task.resultUri);
        }

        // Swaps the focus ring drawable to show success or failure, then hides the ring 800 ms
        // later.
        @Override
        public void onFocusResult(boolean isSuccess) {
            ImageUtils2.setViewBackground(focusView, getResources().getDrawable(
                    isSuccess ? com.quaronia.live.R.drawable.cam_focus_success
                            : com.quaronia.live.R.drawable.cam_focus_error));
            WorkerPool.postDelayed(() -> hideFocusView(), 800);
        }

        private void hideFocusView() {
            focusView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onCameraPreviewReady() {
            Logger.debug("lll", "onCameraPreviewReady");
            // Records the timestamp for the open_camera_for_video measurement before
            // onCameraReady, which closes it.
            onCameraReadyTimestampHook();
            onCameraReady();
        }

        // Fades the black mask out over 300 ms and only sets it to GONE at the end; pauseCamera
        // makes it fully visible again through hideCameraMask.
        @Override
        public void onPreviewAvailable() {
            Logger.debug("lll", "onPreviewAvailable");
            if (previewMask.getVisibility() == View.VISIBLE) {
                AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                animation.setDuration(300);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        previewMask.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                });
                previewMask.startAnimation(animation);
            }
        }

        // Clears isLocked, which resumeCamera and the touch-down handler set while the camera is
        // busy.
        @Override
        public void onCameraIdle() {
            isLocked = false;
        }
    };
    private boolean hasPendingResume = false;
    // Stops pauseCamera from running its teardown twice at once; it is only true during the pause
    // block.
    private volatile boolean isPausing = false;
    // isPreviewReady and isCameraActive are both set in onCameraReady, and handleRecordTouch
    // ignores every touch unless both are true. pauseCamera clears isPreviewReady, and takePicture
    // clears isCameraActive until the camera reports ready again.
    private volatile boolean isPreviewReady = false;
    private volatile boolean isCameraActive = false;
    // Set by resumeCamera and cleared at the end of pauseCamera; pauseCamera only tears down when
    // it is true.
    private boolean isCameraResumed = false;
    // Exposed through isLock(). It is set while the camera resumes and while the button is held,
    // cleared by onCameraIdle, and otherwise follows whether any segments exist.
    private boolean isLocked = false;

    private int cameraId;

    private GestureDetector zoomGestureDetector;
    private android.view.GestureDetector tapGestureDetector;
    private ScaleAnimation focusAnimation;
    private RelativeLayout.LayoutParams focusLayoutParams;
    private Handler uiHandler;
    // Progress units recorded in this session, 0 to 100, including the parts already saved as
    // segments; each segment's own share is found by subtracting the saved segments' progress from
    // it.
    int recordedDuration = 0;
    private String pressHint = "";
    // Which input owns recording: 0 is free, 1 is locked to touch by handleRecordTouch and 2 is
    // locked to the volume key. finishRecording and takePicture set it back to 0.
    private int touchState = 0;
    private volatile boolean isBeautyOn = false;
    private volatile boolean isNightModeOn = false;
    // Topic text now shown in the switcher; a non-empty value makes captured photos go through
    // processCapturedPhoto to get the overlay.
    String topicName = null;
    private TopicSelectDialogFragment topicDialog;
    // Topics fetched by loadTopics; onTopicsLoaded appends to this list, so each load adds its
    // results to what is already here.
    private ArrayList<TopicItemData> topicItems = new ArrayList<>();
    private TopicItemData selectedTopic = null;
    private boolean topicChecked = false;
    private Timer recordTimer;
    public VideoRecordFragmentV2() {
    }

    // Camera switch and beauty changes posted by the live screen are stored here and applied the
    // next time onCameraReady runs.
    private CameraSwitchFormLiveEvent pendingCameraSwitchEvent = null;
    private CameraBeautyChangeFromLiveEvent pendingBeautyEvent = null;

    @ViewById protected LinearLayout deleteButton;

    // Selection callback for the topic dialog; showTopicDialog attaches it only after creating
    // topicDialog, so setSelectedTopic can dismiss that dialog.
    private TopicSelectAdapter.OnTopicItemClickListener topicSelectListener = data -> setSelectedTopic(data);

    private void setSelectedTopic(TopicItemData topicItemData) {
        selectedTopic = topicItemData;
        topicTextContainer.setVisibility(View.VISIBLE);
        setTopicText(selectedTopic.name);
        topicDialog.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration check keeps the fragment from being registered twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @AfterViews
    public void initViews() {
        // Width to height ratio 0.75 gives the 3:4 portrait frame that matches the 4:3 preview
        // size set below.
        cameraFrame.setAspectRatio(0.75);

        // Copy of the focus view's layout params; each tap moves the ring by changing this copy's
        // margins.
        focusLayoutParams = new RelativeLayout.LayoutParams(focusView.getLayoutParams());

        previewMask.setVisibility(View.VISIBLE);

        cameraPermissionView.setTexts(getString(com.quaronia.live.R.string.use_nice_photograph), getString(com.quaronia.live.R.string.permisson_your_camera), getString(com.quaronia.live.R.string.permisson_camera));
        cameraPermissionView.setListener(new PermissionAllowView.ActionListener() {
            @Override
            public void onAction() {
                LocationGuideHelper.openSettings(getContext());
            }
        });
        if (LocationGuideHelper.hasPermission(getContext(), Manifest.permission.CAMERA)){
            cameraPermissionView.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams) previewContainer.getLayoutParams();
        previewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        previewContainer.setLayoutParams(previewParams);
        RelativeLayout.LayoutParams recordLayoutParams = (RelativeLayout.LayoutParams) recordProgress.getLayoutParams();
        // Sizes the record button to the space under a 3:4 preview: screen height minus width ×
        // 4/3 minus 48dp, less two 16dp gaps, capped at 116dp. On a 1080×2160 screen at density 3:
        // 2160 − 1440 − 144 = 576, minus 96 gives 480, then capped at 348 px.
        int previewHeight = (int) (DensityUtils.getScreenHeight(getContext()) - DensityUtils.getScreenWidth() * 1.3333334f - DensityUtils.dp2px(48));
        previewHeight = previewHeight - DensityUtils.dp2px(16) - DensityUtils.dp2px(16);
        int expectHeight = DensityUtils.dp2px(116);
        if (previewHeight > expectHeight) {
            previewHeight = expectHeight;
        }
        recordLayoutParams.height = previewHeight;
        recordLayoutParams.width = previewHeight;
        recordProgress.setLayoutParams(recordLayoutParams);
        pressHint = getContext().getString(com.quaronia.live.R.string.press_to_shoot_video);
        pressHintText.setShadowLayer(1, DensityUtils.dp2px(2), 0, getResources().getColor(com.quaronia.live.R.color.black_alpha_10));
        pressHintText.setText(pressHint);
        flashMode = FlashMode.OFF;
        updateFlashIcon();

        if (DeviceCompat.isSupportedDevice(getContext())) {
            beautyIcon.setVisibility(View.VISIBLE);
        }

        // Message 0 is sent 600 ms after a press that may record and starts recording; removing it
        // before then turns the press into a tap. Message 1 hides the hint and puts its text back.
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0 : {
                        pressHintText.setVisibility(View.GONE);
                        startRecording();
                        break;
                    }
                    case 1 : {
                        pressHintText.setVisibility(View.GONE);
                        pressHintText.setText(TextUtils.isEmpty(pressHint) ? "" : pressHint);
                        break;
                    }
                }
            }
        };

        // Half the screen height minus 28dp of upward drag reaches maximum zoom.
        maxDragDistance = DensityUtils.getScreenHeight() / 2.0f - DensityUtils.dp2px(28);

        // The focus ring shrinks from three times its size to normal around its own centre over
        // 800 ms.
        focusAnimation = new ScaleAnimation(3, 1, 3,
                1, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5f);
        focusAnimation.setDuration(800);

        // Single tap sets focus, with front camera taps ignored, and a double tap switches
        // cameras; onPreviewTouch feeds it touches once the camera is ready.
        tapGestureDetector =  new android.view.GestureDetector(getContext(), new android.view.GestureDetector.SimpleOnGestureListener());
        tapGestureDetector.setOnDoubleTapListener(new android.view.GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return true;
                }
                if (cameraManager != null) {
                    ImageUtils2.setViewBackground(focusView, getResources().getDrawable(
                            com.quaronia.live.R.drawable.cam_focus));

                    // Places the ring's top-left corner 40 px up and left of the tap; the focus
                    // result comes back through cameraCallback.onFocusResult.
                    focusLayoutParams.setMargins((int) e.getX() - 40, (int) e.getY() - 40, 0, 0);
                    focusView.setLayoutParams(focusLayoutParams);
                    focusView.setVisibility(View.VISIBLE);
                    focusView.startAnimation(focusAnimation);
                    VideoCameraManager manager = cameraManager;
                    manager.camera.setFocus((int) e.getX(), (int) e.getY(), new VideoCameraManager.FocusResultCallback(manager));
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                switchCamera();
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return true;
            }
        });
        zoomGestureDetector = NiceGestureDetector.newInstance(getContext(), this);

        CameraSetting setting = new CameraSetting();
        // Starts with the camera used last time, stored under video_camera_id by onCameraReady,
        // and the front camera by default.
        setting.setCameraId(cameraId = PreferenceUtils.getInt("video_camera_id", Camera.CameraInfo.CAMERA_FACING_FRONT))
                .setContinuousFocusModeEnabled(true)
                .setCameraDisplayOrientation(((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation())
                .setCameraPrvSizeLevel(CameraSetting.PREVIEW_SIZE_LEVEL.LARGE)
                .setPreviewSize(640, 480)
                .setCameraPrvSizeRatio(CameraSetting.PREVIEW_SIZE_RATIO.RATIO_4_3)
                .setRecordingHint(false)
                .setPictureSize(new Size(1920, 1440))
                .setEncodeSize(new Size(480, 640));
        cameraManager = new VideoCameraManager(getContext(), cameraSurface, false);
        cameraManager.callback = cameraCallback;
        cameraManager.cameraSetting = setting;
        cameraManager.camera.prepare(setting);
        // Video size is given as encode height then width, so the 480×640 encode size is passed as
        // (640, 480).
        cameraManager.storyConfig.setVideoSize(setting.getEncodeSize().getHeight(), setting.getEncodeSize().getWidth());
        // The camera is only resumed here when the activity opens this fragment first; otherwise
        // onResume starts it later.
        if (getNicePhotoSelectActivity().openVideoFragmentFirstly()) {
            resumeCamera();
        }
        try {
            if (getContext() != null) {
                customFont = ResourcesCompat.getFont(getContext(), com.quaronia.live.R.font.super_gift);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each text view the switcher creates comes from createTopicTextView, using customFont
        // when it loaded.
        topicSwitcher.setFactory(() -> createTopicTextView());
        topicSwitcher.setInAnimation(getContext(), com.quaronia.live.R.anim.text_in_bottom);
        topicSwitcher.setOutAnimation(getContext(), com.quaronia.live.R.anim.text_out_up);
        // Loads topics in the background without opening the dialog; tapping the entry later loads
        // again if the list is still empty.
        loadTopics(false);
        String topicPubOpen = PreferenceUtils.getString("key_topic_pub_open", "no");
        topicEntry.setVisibility(topicPubOpen.equalsIgnoreCase("yes") ? View.VISIBLE : View.GONE);
        String preference =  PreferenceUtils.getString("key_topic_auto_display_one", "no");
        boolean autoDisplayTopic = preference.equalsIgnoreCase("yes");
        TopicItemData newTopic = null;
        if (getActivity() instanceof  NicePhotoSelectActivity) {
            newTopic = ((NicePhotoSelectActivity) getActivity()).getTopicDataFormStickerDetail();
        }
        // A topic passed from the sticker detail screen wins over the one saved in preferences,
        // and resetTopicData clears it in the activity.
        if (newTopic != null) {
            topicTextContainer.setVisibility(View.VISIBLE);
            selectedTopic = newTopic;
            ((NicePhotoSelectActivity) getActivity()).resetTopicData();
            setTopicText(selectedTopic.name);
        } else if (autoDisplayTopic) { // 自动显示话题
            int autoTopicId = PreferenceUtils.getInt("key_topic_id", 0);
            String autoTopicIdName = PreferenceUtils.getString("key_topic_name", "");
            // The saved topic is only shown when both a non-zero id and a non-empty name are
            // stored.
            if (autoTopicId != 0 && !TextUtils.isEmpty(autoTopicIdName)) {
                topicTextContainer.setVisibility(View.VISIBLE);
                selectedTopic = new TopicItemData();
                selectedTopic.id = autoTopicId;
                selectedTopic.name = autoTopicIdName;
                setTopicText(selectedTopic.name);
            }
        }
        // setUserVisibleHint only triggers the topic guide after this flag is set, because the
        // guide reads views bound here.
        isViewCreated = true;
        // Posted so the anchor text has been laid out before its on-screen rectangle is measured
        // for the guide.
        topicEntry.post(() -> showTopicGuide());
        // Each new view starts with an empty shared segment list, so segments from an earlier
        // screen do not appear in this one.
        VideoSegmentManager.getInstance().segments.clear();
        topicEntry.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                Analytics.onEvent(getContext(), "select_topic");
                // With no topics loaded yet, the tap fetches them and opens the dialog once they
                // arrive.
                if (topicItems == null || topicItems.isEmpty()) {
                    loadTopics(true);
                } else {
                    showTopicDialog();
                }
            }
        });
    }

    /**
     * 右侧按钮动画
     */
    private void animateSideButtons() {
        // Used by finishRecording when the first segment is about to be saved: the mode label
        // slides in from the right screen edge to 84dp from it, and the side panel moves 84dp
        // left, both over 300 ms. onVideoDeleteClick runs the reverse when the last segment is
        // deleted.
        Rect visibleRect = new Rect();
        sideButtonsPanel.getGlobalVisibleRect(visibleRect);

        recordModeText.setVisibility(View.VISIBLE);
        int screenWidth = DensityUtils.getScreenWidth();
        int displayPanelBorderX = screenWidth - DensityUtils.dp2px(84);
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(recordModeText, "X", screenWidth, displayPanelBorderX);
        animation1.setInterpolator(new AccelerateInterpolator());
        animation1.setDuration(300);
        animation1.start();
        ObjectAnimator animation = ObjectAnimator.ofFloat(sideButtonsPanel, "X", visibleRect.left, visibleRect.left - DensityUtils.dp2px(84));
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(300);
        animation.start();
    }

    // 话题
    private View createTopicTextView() {
        TextView myText = new
                TextView(getActivity());
        myText.setTextSize(22); // 字体大小
        myText.setTextColor(Color.BLACK); // 字体颜色
        if (customFont != null) {
            myText.setTypeface(customFont); // 字体
        }
        myText.setGravity(Gravity.CENTER_VERTICAL);
        myText.setMaxWidth(DensityUtils.dp2px(190));
        return myText;
    }

    // Only changes the switcher when the name differs from topicName; the text is set to empty
    // before the new name is set.
    private void setTopicText(String rawTopicName) {
        if (TextUtils.isEmpty(topicName) || !topicName.equals(rawTopicName)) {
            topicSwitcher.setText("");
            topicName = rawTopicName;
            topicSwitcher.setText(topicName);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachInit();
    }

    // Start point of the "open_camera_for_video" measurement; onCameraReady is its end.
    @PerformanceHookMultiEnter("open_camera_for_video")
    private void onAttachInit() {
    }

    // Shows the toolbar, hides the pause overlay and restarts the camera; the press hint is only
    // shown when no segments are saved yet.
    @Override
    public void onResume() {
        super.onResume();
        toolbarPanel.setVisibility(View.VISIBLE);
        pauseOverlay.setVisibility(View.GONE);
        resumeCamera();
        int totalCount = VideoSegmentManager.getInstance().getCount();
        if (totalCount == 0) {
            pressHintText.setText(pressHint);
            pressHintText.setVisibility(View.VISIBLE);
        } else {
            pressHintText.setVisibility(View.GONE);
        }
    }

    // Recording is blocked while the activity is in either add-image mode or while a segment is
    // selected for deletion; handleRecordTouch checks again on every event.
    private boolean canRecord() {
        return !(getNicePhotoSelectActivity().isAddImageMode() || getNicePhotoSelectActivity().isEditAddImageMode() || VideoSegmentManager.getInstance().hasSelectedSegment());
    }

    // The overlay is shown before the camera is paused, and only then is the fragment paused.
    @Override
    public void onPause() {
        pauseOverlay.setVisibility(View.VISIBLE);
        pauseCamera();
        super.onPause();
    }

    // Tears the camera down in order: state flags, frame handler, preview renderer listener and
    // renderer, encoder, then the camera. cameraManager is then set to null so the null checks
    // elsewhere return early.
    @Override
    public void onDestroy() {
        if (cameraManager != null) {
            cameraManager.resumed = false;
            cameraManager.previewAvailable = false;
            cameraManager.previewStarted = false;
            cameraManager.frameHandler.quit();
            if (cameraManager.previewRenderer != null) {
                cameraManager.previewRenderer.setListener(null);
                cameraManager.previewRenderer.release();
            }
            if (cameraManager.encoder != null) {
                cameraManager.encoder.release();
            }
            cameraManager.camera.onDestroy();
            cameraManager = null;
        }
        // Removes anything still queued on the progress view's handler.
        if (recordProgress != null && recordProgress.handler != null){
            recordProgress.handler.removeCallbacksAndMessages(null);
            recordProgress.handler = null;
        }
        try {
            uiHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        super.onDestroy();
        // Undoes the registration made in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Shows the icon for the current flashMode; any value other than AUTO, OFF and ALWAYS leaves
    // the icon as it is.
    private void updateFlashIcon() {
        switch (flashMode) {
            case AUTO: {
                flashIcon.setImageResource(com.quaronia.live.R.drawable.flashlight_auto_story);
                break;
            }
            case OFF: {
                flashIcon.setImageResource(com.quaronia.live.R.drawable.flashlight_off_story);
                break;
            }
            case ALWAYS:
                flashIcon.setImageResource(com.quaronia.live.R.drawable.flashlight_on_story);
                break;
            default:
                break;
        }
    }


    // Posts TopicRecordGuideEvent for every result. A granted camera permission hides the
    // permission view and tries the topic guide again, which needs that view to be gone.
    @Override
    public final void onRequestPermissionsResult(List<Pair<String, Boolean>> permissions) {
        EventBus.getDefault().post(new TopicRecordGuideEvent());
        for (Pair<String, Boolean> permissionsResult : permissions) {
             if (permissionsResult.second) {
                 switch (permissionsResult.first) {
                     case Manifest.permission.CAMERA: {
                         if (cameraPermissionView != null) {
                             cameraPermissionView.setVisibility(View.GONE);
                             topicEntry.post(() -> showTopicGuide());
                         }
                         break;
                     }
                 }
             }
        }
    }

    // Logs a display event and retries the topic guide each time the page becomes visible after
    // the views are bound and the topic entry is shown.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser && isViewCreated) {
            Analytics.onEvent(getContext(), "shoot_display");
            if (topicEntry.getVisibility() == View.VISIBLE) {// 画面可见
                showTopicGuide();
            }
        }
    }

    private boolean isUserVisible;
    private boolean isViewCreated;

    // Shows the topic guide once: it needs the page visible, topic publishing on, the guide
    // preference still true, camera permission granted and the entry visible. It then writes the
    // preference false so it is not shown again.
    private void showTopicGuide() {
        try {
            String topicPubOpen = PreferenceUtils.getString("key_topic_pub_open", "no");
            boolean openGuide = topicPubOpen.equalsIgnoreCase("yes");
            boolean userVisible = isUserVisible;
            boolean needShowGuide = PreferenceUtils.getBoolean("key_topic_publish_guide", true);
            if (userVisible && openGuide && needShowGuide && (cameraPermissionView.getVisibility() == View.GONE) && (topicEntry.getVisibility() == View.VISIBLE)) {
                Rect rect = new Rect();
                topicAnchorText.getGlobalVisibleRect(rect);
                // The guide's highlighted area is the anchor text's on-screen top-left corner plus
                // its view width and height.
                TargetRect holeInfo = new TargetRect(
                        rect.left,
                        rect.top,
                        topicAnchorText.getWidth(),
                        topicAnchorText.getHeight()
                );
                if (topicGuideFragment == null) {
                    topicGuideFragment = new TopicGuideOneFragment();
                }
                // One guide fragment is reused, and nothing happens while it is already on screen.
                if (topicGuideFragment.isDialogShowing()) {
                    return;
                }
                topicGuideFragment.targetRect = holeInfo;
                // When a topic and its cover are shown, the guide's next step moves to the cover;
                // otherwise it ends the guide.
                if (topicTextContainer.getVisibility() == View.VISIBLE && topicCover.getVisibility() == View.VISIBLE) {
                    topicGuideFragment.jumpListener = () -> showCoverTopicGuide();
                } else {
                    topicGuideFragment.jumpListener = () -> dismissTopicGuide();
                }
                topicGuideFragment.show(getChildFragmentManager(), TopicGuideOneFragment.class.getSimpleName());
                PreferenceUtils.putBoolean("key_topic_publish_guide", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Second guide step: points the same guide fragment at the topic cover and switches it to its
    // closing mode.
    private void showCoverTopicGuide() {
        Rect rect = new Rect();
        topicCover.getGlobalVisibleRect(rect);
        TargetRect holeInfo = new TargetRect(
                rect.left,
                rect.top,
                topicCover.getWidth(),
                topicCover.getHeight()
        );
        topicGuideFragment.targetRect = holeInfo;
        topicGuideFragment.switchToCloseMode();
    }

    private TopicGuideOneFragment topicGuideFragment;

    private void dismissTopicGuide() {
        topicGuideFragment.dismissAllowingStateLoss();
    }

    public NicePhotoSelectActivity getNicePhotoSelectActivity() {
        return (NicePhotoSelectActivity) getActivity();
    }

    // Handles the capture button in two passes: a vertical drag first changes zoom, then the same
    // event drives the press-to-record and tap-to-photo logic.
    @Touch
    protected final boolean handleRecordTouch(MotionEvent event) {
        if (!isPreviewReady || !isCameraActive) {
            return true;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                touchStartX = event.getRawX();
                touchStartY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchStartY == -1 || touchStartX == -1) {
                    break;
                }
                // Upward drags are positive. Moves within 30 px are ignored, and the rest are
                // scaled against maxDragDistance and clamped to 0..1. With maxZoom 60 and
                // maxDragDistance 1000, a 500 px upward drag gives zoom 30, and any downward drag
                // gives 0.
                float dragDistance = touchStartY - event.getRawY();
                float absDist = Math.abs(dragDistance);
                // Distance less than threshold, ignore
                if (absDist <= 30) {
                    break;
                }
                // Unsupported, Don't change any UI.
                if (!cameraManager.camera.isZoomSupported()) {
                    break;
                }
                if (maxZoom == 0) {
                    maxZoom = cameraManager.camera.getMaxZoom();
                }
                float scale = dragDistance / maxDragDistance;
                if (scale < 0) {
                    scale = 0;
                } else {
                    scale = Math.min(scale, 1);
                }
                int newZoom = (int) (maxZoom * scale);
                cameraManager.setZoom(newZoom);
                break;
            }
        }
        // While the volume key owns recording, touches are ignored; otherwise touch takes
        // ownership until finishRecording or takePicture sets touchState back to 0.
        if (touchState == 2) {  // 键盘控制
            return true;
        }
        touchState = 1;  // 按着屏幕控制，强制锁在1
        Logger.info("VideoRecordFragmentV2", "MotionEvent : " + event.getAction());
        boolean canRecord = canRecord();  // 每次重新校验一下是否可以录制
        switch (action) {
            case MotionEvent.ACTION_DOWN: {  // Down
                isPressing = true;
                isLocked = true;
                pressStartTime = System.currentTimeMillis();
                // Pressing the button cancels a pending delete selection and returns the ring and
                // delete button to their normal look.
                if (VideoSegmentManager.getInstance().hasSelectedSegment()) {
                    VideoSegmentManager.getInstance().clearSelection();
                    recordProgress.setStatus(4);
                    deleteButton.setSelected(false);
                }

                if (canRecord) {
                    // Recording only starts if the press lasts 600 ms, when the delayed message 0
                    // arrives.
                    uiHandler.sendEmptyMessageDelayed(0, 600);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // An UP or CANCEL without a DOWN handled here is ignored.
                if (!isPressing) {
                    return true;
                }
                isPressing = false;
                if (canRecord) {
                    uiHandler.removeMessages(0);
                }
                long pressTime = System.currentTimeMillis() - pressStartTime;
                Logger.info("VideoRecordFragmentV2", "MotionEvent time : " + pressTime);
                // A press under 600 ms, or any press while recording is blocked, takes a photo
                // only when no segments exist. For example, a 300 ms tap with no segments takes a
                // picture, but with two segments it does nothing. A longer press stops and saves.
                if (pressTime < 600 || !canRecord) {
                    int totalCount = VideoSegmentManager.getInstance().getCount();
                    if (totalCount == 0) {
                        takePicture();
                        NicePhotoSelectActivity.logPhotographExtraTapped(getContext(), "circle_click");
                    } else {
                        uiHandler.removeMessages(0);
                    }
                } else {
                    stopAndSave();
                }
                break;
            }
        }
        return true;
    }

    // Volume-key recording: a key down starts and a key up stops and saves. It returns false,
    // leaving the key to the caller, when the camera is not active, recording is blocked or touch
    // owns recording.
    public boolean onLongKeyDown(final KeyEvent event) {
        if (isCameraActive && canRecord()) {  // 拍照期间或者其它界面，音量上键不捕捉。
            if (touchState == 1) {  // 屏幕滑动需要强制锁定为1，这个状态只能滑动解锁。
                return false;
            }
            touchState = 2;
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    startRecording();
                    break;
                case KeyEvent.ACTION_UP:
                    flashIndicator.setVisibility(View.GONE);
                    stopAndSave();
                    break;
                default:
                    break;
            }
            return true;
        }
        return false;
    }

    // Starts the camera only while the page is visible and camera permission is granted, and only
    // once per resume because of the manager's resumed flag. isLocked stays set until
    // onCameraIdle.
    public void resumeCamera() {
        if (!getUserVisibleHint()) {
            return;
        }
        isCameraResumed = true;
        if (isCameraResumed && LocationGuideHelper.hasPermission(getContext(), Manifest.permission.CAMERA)) {
            if (cameraManager != null && !cameraManager.resumed) {
                isLocked = true;
                Logger.verbose(VideoCameraManager.TAG, "onResume");
                cameraManager.resumed = true;
                cameraManager.camera.onResume();
            }
        }
        Analytics.onCameraResume();
    }

    public void pauseCamera() {
        // Runs the teardown once per resume. It clears the manager's preview flags, stops the
        // frame handler and camera, detaches the renderer listener and shows the mask again on the
        // UI thread.
        if (isCameraResumed && !isPausing) {
            isPausing = true;
            isPreviewReady = false;

            Logger.info("VideoRecordFragmentV2", "[pauseCamera] timestamp = " + System.currentTimeMillis());
            if (cameraManager != null && cameraManager.resumed) {
                cameraManager.resumed = false;
                cameraManager.previewAvailable = false;
                cameraManager.previewStarted = false;
                cameraManager.frameHandler.quit();
                cameraManager.camera.onPause();
                if (cameraManager.previewRenderer != null) {
                    cameraManager.previewRenderer.setListener(null);
                }
            }
            isPausing = false;
            if (recordTimer != null) {
                recordTimer.cancel();
                recordTimer = null;
            }
            WorkerPool.runOnUiThread(() -> hideCameraMask());
        }
        isCameraResumed = false;
    }

    private void hideCameraMask() {
        previewMask.setAlpha(1f);
        previewMask.setVisibility(View.VISIBLE);
    }

    // Key-triggered photo; it is skipped while the camera is not active or while touch owns input,
    // and takes ownership for the key otherwise.
    public void takePictureFromKey() {
        if (!isCameraActive) {
            return;
        }
        if (touchState == 1) {
            return;
        }
        touchState = 2;
        takePicture();
    }

    // Takes one photo unless one is already in progress. When 9 photos are already selected it
    // shows the limit message and resets the volume key instead. isCameraActive is cleared before
    // that check, and the touch handlers stay blocked until onCameraReady sets it again.
    private void takePicture() {
        if (cameraManager == null) {
            return;
        }
        if (isTakingPicture) {
            return;
        }
        isCameraActive = false;
        getNicePhotoSelectActivity().logPhotoPostTappedEvent("Select_Camera_Apply");
        touchState = 0;
        if (getNicePhotoSelectActivity().getSelectPhotoUriList().size() >= 9) {
            getNicePhotoSelectActivity().showReachMaxSelectNumber();
            getNicePhotoSelectActivity().resetVolumeKey();
            isTakingPicture = false;
            return;
        }
        isTakingPicture = true;
        // The flash indicator is shown for front camera shots whenever flash is not OFF.
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT && flashMode != FlashMode.OFF) {
            flashIndicator.setVisibility(View.VISIBLE);
        } else {
            flashIndicator.setVisibility(View.GONE);
        }
        try {
            cameraManager.takePicture();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Starts a segment: ignored while recording, without a manager or once 100 units are used. It
    // hides topic and delete controls, uses the torch for ALWAYS flash, enlarges the button and
    // locks the view pager. The actual start is asynchronous and arrives through
    // onRecorderPrepared or onRecorderPrepareFailed.
    private void startRecording() {
        if (isRecording || cameraManager == null) {
            return;
        }
        if (recordedDuration >= 100) {
            return;
        }
        Logger.info("VideoRecordFragmentV2", "preStartRecord");
        isRecording = true;
        topicCover.setVisibility(View.GONE);
        topicEntry.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        deleteButton.setSelected(false);
        if (flashMode == FlashMode.ALWAYS) {
            cameraManager.setFlashMode(FlashMode.TORCH.getClassicMode());
        }
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT && flashMode != FlashMode.OFF) {
            flashIndicator.setVisibility(View.VISIBLE);
        } else {
            flashIndicator.setVisibility(View.GONE);
        }
        recordProgress.setStatus(1);
        recordProgress.animate().scaleX(1.2f).scaleY(1.2f)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
        toolbarPanel.setVisibility(View.GONE);
        getNicePhotoSelectActivity().setViewPagerLock();
        cameraManager.beforeRecord();
        RecordConfig recorderConfig = new RecordConfig();
        boolean softEncode = EncoderSupport.useEncodeSurface();
        // The encode mode chosen here is read back in onRecorderPrepared and
        // stopRecordAndGetDuration to choose how frames reach the encoder.
        int encodeMode = softEncode ? 15 : 1;
        cameraManager.setRecordingHint(false);
        recorderConfig.encodeMode = encodeMode;
        recorderConfig.videoSize = new Size(480, 640);
        // finishRecording stores the path returned by this same getter as the segment's video
        // file.
        String outputFile = cameraManager.storyConfig.getOutputRTProcessAVFile().getAbsolutePath();
        recorderConfig.outputPath = outputFile;

        cameraManager.prepareRecorder(recorderConfig);
    }

    // Returns to the empty state when no segments remain: hint shown, ring status 0, progress
    // zeroed, view pager unlocked, and the topic entry shown when publishing is on or a topic is
    // selected.
    private void resetRecordingState() {
        pressHintText.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
        recordProgress.setStatus(0);
        recordedDuration = 0;
        getNicePhotoSelectActivity().setViewPagerUnLock();
        isLocked = false;
        String topicPubOpen = PreferenceUtils.getString("key_topic_pub_open", "no");
        if (topicPubOpen.equalsIgnoreCase("yes")) {
            topicEntry.setVisibility(View.VISIBLE);
        }
        if (selectedTopic != null) {
            topicEntry.setVisibility(View.VISIBLE);
            topicCover.setVisibility(View.VISIBLE);
        }
    }

    // Any failure while finishing is logged and not rethrown, so the touch, key and timer callers
    // carry on.
    final void stopAndSave() {
        Logger.info("VideoRecordFragmentV2", "stopAndSave");
        try {
            finishRecording();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("VideoRecordFragmentV2", "stopAndSave", e);
        }
    }

    // UI is reset first. It then returns early when a segment is selected, or when
    // recordedDuration is still 0 because encoding never produced progress, in which case the
    // empty state is restored.
    @SuppressLint("CheckResult") private void finishRecording() {
        isRecording = false;
        WorkerPool.postDelayed(() -> resetProgressAnimation(), 300);
        toolbarPanel.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        topicEntry.setVisibility(View.GONE);
        topicCover.setVisibility(View.GONE);
        processingView.setPressed(false);
        touchState = 0;
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (VideoSegmentManager.getInstance().hasSelectedSegment()) {
            return;
        }
        if (recordedDuration == 0) {
            resetRecordingState();
            return;
        }
        // Side Buttons Animation
        int totalCount = VideoSegmentManager.getInstance().getCount();
        if (totalCount == 0) {
            animateSideButtons();
        }
        // 根据当前视频的时长来获取视频的实际时长
        Single.create((emitter) -> stopRecordAndGetDuration(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The encoder is stopped on an io thread and this runs on the main thread
                        // with the measured milliseconds; a value of 0 or less means encoding
                        // never started and nothing is saved.
                        final Integer duration = (Integer) o;
                        if (duration > 0) {
                            boolean canSave = true;
                            final VideoSegmentInfo pendingVideoInfo = new VideoSegmentInfo();
                            int totalCount = VideoSegmentManager.getInstance().getCount();
                            if (totalCount == 0) {
                                pendingVideoInfo.progress = recordedDuration;
                            } else {
                                // The new segment's share is recordedDuration minus the saved
                                // segments' progress: saved 30 and 20 with recordedDuration 62
                                // gives 12. A share of 0 or less is not saved. This loop also
                                // clears every segment's selected flag.
                                int newDuration = recordedDuration;
                                List<VideoSegmentInfo> localTmpVideoItems = VideoSegmentManager.getInstance().segments;
                                for (VideoSegmentInfo item : localTmpVideoItems) {
                                    item.selected = false;
                                    newDuration -= item.progress;
                                }
                                if (newDuration <= 0) {
                                    canSave = false;
                                } else {
                                    pendingVideoInfo.progress = newDuration;
                                    canSave = true;
                                }
                            }
                            if (canSave) {
                                pendingVideoInfo.selected = false;
                                // The segment keeps both the measured milliseconds and the same
                                // value in seconds, for example 2500 ms and 2.5 s.
                                pendingVideoInfo.durationMs = duration;
                                pendingVideoInfo.durationSeconds = duration / 1000.0f;
                                pendingVideoInfo.videoFile = cameraManager.storyConfig.getOutputRTProcessAVFile();
                                VideoSegmentManager.getInstance().segments.add(pendingVideoInfo);
                                deleteButton.setSelected(false);
                                Logger.info("VideoRecordFragmentV2", "保存每一段视频信息 : " + duration + " , " + pendingVideoInfo.progress);

                                // The current preview frame is grabbed to become this segment's
                                // cover image.
                                if (pendingVideoInfo.progress > 0) {
                                    cameraManager.captureFrame(bitmap -> {
                                        saveFirstFrame(pendingVideoInfo, bitmap);
                                    });
                                }
                            }
                        }
                    }
                }, throwable -> {
                    logError(throwable);
                });
    }

    private void resetProgressAnimation() {
        recordProgress.animate().scaleX(1f).scaleY(1f)
                .setDuration(200)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    // Measures the segment as milliseconds since recordStartTime, or -1 when recordTimer is null.
    // It detaches the frame source for the encode mode, stops the tick task and stops and releases
    // the encoder. recorderReady is cleared, so the next segment goes through prepareRecorder
    // again.
    private void stopRecordAndGetDuration(SingleEmitter emitter) throws Exception {
        int duration = -1;
        if (cameraManager.recordTimer == null) {
            duration = -1;
        } else {
            long now = System.currentTimeMillis();
            long interval = now - cameraManager.recordStartTime;
            if (cameraManager.recordConfig.encodeMode == 15) {
                cameraManager.camera.removeEncodeSurface();
            } else {
                cameraManager.camera.clearFrameBuffer();
            }
            cameraManager.recordTimer.cancel();
            cameraManager.encoder.stop();
            cameraManager.encoder.release();
            cameraManager.recorderReady = false;
            duration = (int) interval;
        }
        Logger.info("VideoRecordFragmentV2", "videoDurationMillis : " + duration);
        emitter.onSuccess(duration);
    }

    private static void logError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        CrashReporter.logException(throwable);
    }

    // Writes the cover to a JPEG named with the current time in the output process directory.
    // info.coverFile is set before processing starts, so the editor paths can read it right away;
    // a null bitmap leaves the segment without a cover.
    private void saveFirstFrame(final VideoSegmentInfo info, Bitmap firstFrameBitmap) {
        if (firstFrameBitmap != null) {
            File outputDir = cameraManager.storyConfig.getOutputProcessFileDir();
            final File firstFrameRawDataFile = new File(outputDir,
                    "first-frame-" + System.currentTimeMillis() + ".jpg");
            info.coverFile = firstFrameRawDataFile;
            cameraManager.storyConfig.setOutputFirstFrameRawData(firstFrameRawDataFile);
            ImageProcessTask.Builder builder = new ImageProcessTask.Builder();
            ImageProcessTask.setBitmap(builder.task, firstFrameBitmap);
            final ImageProcessTask task = builder.output(firstFrameRawDataFile).task;

            ImageProcessTask.Callback callback = new ImageProcessTask.Callback() {
                @Override
                public void onSuccess(Uri uri) {
                    task.release();
                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    CrashReporter.logException(throwable);
                }
            };

            // Processing runs only when the task has no resultUri yet; otherwise that Uri is
            // passed straight to onSuccess.
            if (task.resultUri == null) {
                task.process(callback, false);
                return;
            }
            callback.onSuccess(task.resultUri);
        }
    }

    // Moves to the editor once at least 3000 ms of segments exist, showing a toast when they are
    // shorter. A single segment opens the editor directly, and several are first joined into one
    // file on an io thread.
    @SuppressLint("CheckResult") @Click
    public void nextStep() {
        int totalCount = VideoSegmentManager.getInstance().getCount();
        if (totalCount == 0) {
            return;
        }
        VideoSegmentManager segmentManager = VideoSegmentManager.getInstance();
        Context context = getContext();
        boolean canClip;
        if (segmentManager.getCount() > 0) {
            int count = segmentManager.getCount();
            long clipsDuration = 0;
            for (int index = 0; index < count; index++) {
                clipsDuration += segmentManager.segments.get(index).durationMs;
            }
            if (clipsDuration >= 3000) {
                canClip = true;
            } else {
                ToastUtils2.makeText(context, context.getResources().getString(com.quaronia.live.R.string.video_time_too_short), Toast.LENGTH_SHORT).show();
                canClip = false;
            }
        } else {
            canClip = false;
        }
        if (!canClip) {
            return;
        }
        processingView.setVisibility(View.VISIBLE);
        recordProgress.setProgressList(VideoSegmentManager.getInstance().getProgressList());

        deleteButton.setSelected(false);
        int videoCount = VideoSegmentManager.getInstance().getCount();
        if (videoCount == 1) {
            gotoEditVideo();
        } else {
            // All segments are deselected before joining, so a pending delete selection does not
            // carry into the editor.
            List<VideoSegmentInfo> videoSegmentInfos = VideoSegmentManager.getInstance().segments;
            for (VideoSegmentInfo videoSegmentInfo : videoSegmentInfos) {
                videoSegmentInfo.selected = false;
            }

            final StoryRecorderConfiguration config = cameraManager.storyConfig;
            long totalDuration = 0;
            VideoSegmentManager builder = VideoSegmentManager.getInstance();
            if (builder.segments != null && !builder.segments.isEmpty()) {
                List<VideoSegmentInfo> mVideoRecordInfos = builder.segments;
                for (VideoSegmentInfo item : mVideoRecordInfos) {
                    totalDuration += item.durationMs;
                }
            }
            // The joined file is named with the current time in the segment manager's output
            // directory.
            String fileName = "multi_videos_result_" + System.currentTimeMillis() + ".mp4";
            VideoSegmentManager.getInstance();
            String videoDir = VideoSegmentManager.getOutputDir();
            File targetDirectory = new File(videoDir);
            final File outputFile = new File(targetDirectory, fileName);
            // Builds the editor state from the story config's height and width, the joined file's
            // Uri and the total duration in milliseconds.
            VideoOperationState videoOperationState = new VideoOperationState(
                    config.getHeight(),
                    config.getWidth(),
                    0,
                    Uri.fromFile(outputFile),
                    totalDuration,
                    false);
            videoOperationState.mode = VideoSegmentManager.getInstance().getCount();
            // The last segment's cover image becomes the output Uri handed to the editor.
            videoOperationState.outputUri = Uri.fromFile(VideoSegmentManager.getInstance().getLastSegment().coverFile);
            // sourceDuration is the millisecond total times 1000, for example 4500 ms gives
            // 4,500,000.
            videoOperationState.sourceDuration = totalDuration * 1000;
            videoOperationState.recorderConfig.setClipsDurationUs(totalDuration);
            videoOperationState.aspectType = ImageOperationState.AspectRatio.PORTRAIT34;
            if (selectedTopic != null) {
                videoOperationState.topic = selectedTopic;
            }
            final ClipOutputInfo resultClipOutputInfo = new ClipOutputInfo();
            resultClipOutputInfo.outputFile = outputFile;
            Single
                    .create((emitter) -> concatSegments(outputFile, resultClipOutputInfo, emitter))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(clipOutputInfo -> onSegmentsMerged(videoOperationState, (ClipOutputInfo) clipOutputInfo),
                            throwable -> onMergeFailed(throwable));

        }
    }

    // Collects the paths of every segment file that passes FileUtils.isValidFile and joins them
    // into outputFile. It fails with an error when no file is usable, when the result is not valid
    // or when any step throws.
    private static void concatSegments(File outputFile, ClipOutputInfo resultClipOutputInfo, SingleEmitter emitter) throws Exception {
        try {
            outputFile.getParentFile().mkdirs();
            outputFile.createNewFile();
            List<String> tmpPaths = new ArrayList<>();
            for (VideoSegmentInfo segmentInfo : VideoSegmentManager.getInstance().segments) {
                if (FileUtils.isValidFile(segmentInfo.videoFile)) {
                    tmpPaths.add(segmentInfo.videoFile.getAbsolutePath());
                }
            }
            if (tmpPaths.isEmpty()) {
                emitter.onError(new Exception("file list is empty"));
                return;
            }
            VideoConcatUtils.concat(tmpPaths, outputFile.getAbsolutePath());
            if (FileUtils.isValidFile(outputFile)) {
                emitter.onSuccess(resultClipOutputInfo);
            } else {
                emitter.onError(new Exception("file is invalid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    // Clears the busy view and opens the editor with the prepared state; the clip info is not read
    // here.
    private void onSegmentsMerged(VideoOperationState videoOperationState, ClipOutputInfo clipOutputInfo) throws Exception {
        processingView.setVisibility(View.GONE);
        openVideoEditor(videoOperationState);
    }

    // Only the busy view is cleared, so the segments stay and the user can try again.
    private void onMergeFailed(Throwable throwable) throws Exception {
        processingView.setVisibility(View.GONE);
    }

    // Single-segment path: the story config's real-time output file is the source, and the last
    // segment's cover is the output. Any failure is reported and the busy view hidden.
    public void gotoEditVideo() {
        try {
            final StoryRecorderConfiguration config = cameraManager.storyConfig;
            final File outputFile = VideoSegmentManager.getInstance().getLastSegment().coverFile;
            VideoOperationState videoOperationState = new VideoOperationState();
            videoOperationState.recorderConfig = config;
            videoOperationState.sourceUri = Uri.fromFile(config.getOutputRTProcessAVFile());
            videoOperationState.outputUri = Uri.fromFile(outputFile);
            videoOperationState.width = config.getHeight();
            videoOperationState.height = config.getWidth();
            if (selectedTopic != null) {
                videoOperationState.topic = selectedTopic;
            }
            openVideoEditor(videoOperationState);
            EditManager.getInstance().reset();
            Context context = getContext();
            Map<String, String> extraData = new HashMap<>();
            extraData.put("function_tapped", "select_hold_camara");
            NiceLogAgent.onActionDelayEventByWorker(context, "video_post_tapped", extraData);
        } catch (Exception e) {
            CrashReporter.log(6, "VideoRecordFragmentV2",
                    "gotoEditVideoActivity video error" + e.getMessage());
            CrashReporter.logException(new Exception("VideoRecordFragmentV2-Exception"));
            processingView.setVisibility(View.GONE);
        }
    }

    // Starts the editor through the activity with request code 101, then resets the flash and busy
    // state here.
    private void openVideoEditor(VideoOperationState videoOperationState) {
        Intent clipIntent = NiceVideoEditorActivity_
                .intent(getActivity())
                .videoOperationState(videoOperationState)
                .get();
        getNicePhotoSelectActivity().startActivityForResult(clipIntent, 101);
        resetRecordState();
    }

    // Deleting takes two taps. The first marks the last segment selected and shows it with status
    // 2 on the ring; the second removes it. With segments of 30 and 20 and recordedDuration 50,
    // deleting gives 30; removing the only segment slides the side buttons away and restores the
    // empty state.
    @Click
    public void onVideoDeleteClick() {
        VideoSegmentInfo lastSegmentInfo = null;
        VideoSegmentManager builder = VideoSegmentManager.getInstance();
        if (builder.segments == null || builder.segments.isEmpty()) {
            lastSegmentInfo = null;
        } else {
            lastSegmentInfo = builder.segments.get(builder.segments.size() - 1);
        }
        if (lastSegmentInfo == null) {
            return;
        }
        List<RecordProgressItem> list;
        if (lastSegmentInfo.selected) {
            deleteButton.setSelected(false);
            builder = VideoSegmentManager.getInstance();
            int index = builder.segments.size() - 1;
            if (builder.segments != null && !builder.segments.isEmpty() && index < builder.segments.size()) {
                builder.segments.remove(index);
            }
            int totalCount = VideoSegmentManager.getInstance().getCount();
            if (totalCount == 0) {
                // SideButtons Animation
                Rect visibleRect = new Rect();
                sideButtonsPanel.getGlobalVisibleRect(visibleRect);

                // Animate Side Buttons to off-screen
                int screenWidth = DensityUtils.getScreenWidth();
                int displayPanelBorderX = screenWidth - DensityUtils.dp2px(84);
                ObjectAnimator animation = ObjectAnimator.ofFloat(recordModeText, "X", displayPanelBorderX, screenWidth);
                animation.setInterpolator(new AccelerateInterpolator());
                animation.setDuration(300);
                animation.start();
                ObjectAnimator animation1 = ObjectAnimator.ofFloat(sideButtonsPanel, "X", visibleRect.left, visibleRect.left + DensityUtils.dp2px(84));
                animation1.setInterpolator(new AccelerateInterpolator());
                animation1.setDuration(300);
                animation1.start();
                resetRecordingState();
            } else {
                recordedDuration -= lastSegmentInfo.progress;
            }
            list = VideoSegmentManager.getInstance().getProgressList();
        } else {
            lastSegmentInfo.selected = true;
            deleteButton.setSelected(true);
            list = VideoSegmentManager.getInstance().getProgressList();
            list.get(list.size() - 1).status = 2;
        }
        recordProgress.setProgressList(list);
    }

    // Switches the camera, tells the live screen through an event, and stores the id under the
    // sync key.
    @Click
    public void switchCamera() {
        if (cameraManager != null) {
            cameraManager.switchCamera();
        }
        focusView.setVisibility(View.INVISIBLE);
        EventBus.getDefault().post(new CameraSwitchFormRecordEvent());
        PreferenceUtils.putInt("key_swithc_camera_change_sync", cameraManager.camera.getCameraId());
    }

    // Cycles the flash mode OFF, AUTO, ALWAYS, then OFF again, and applies the matching camera
    // mode.
    @Click
    public void changeFlashMode() {
        if (cameraManager == null) {
            return;
        }
        if (flashMode == FlashMode.AUTO) {
            flashMode = FlashMode.ALWAYS;
        } else if (flashMode == FlashMode.ALWAYS) {
            flashMode = FlashMode.OFF;
        } else if (flashMode == FlashMode.OFF) {
            flashMode = FlashMode.AUTO;
        }
        cameraManager.setFlashMode(flashMode.getClassicMode());
        updateFlashIcon();
    }

    // Turning beauty on also turns night mode off and shows the night-mode closed hint. The new
    // state is saved, posted to the live screen and stored under the sync key.
    @Click protected final void toggleBeauty() {
        if (cameraManager == null) {
            return;
        }
        isBeautyOn = !isBeautyOn;
        beautyIcon.setImageResource(isBeautyOn ? com.quaronia.live.R.drawable.beauty_on : com.quaronia.live.R.drawable.beauty_off);
        if (isBeautyOn) {
            beautyMode = 1;
            if (cameraManager != null) {
                cameraManager.setBeautyEnabled(true);
                showBeautyToast(true);
                isBeautyOn = true;
                PreferenceUtils.putBoolean("key_camera_beauty_swicht", true);
            }
            if (isNightModeOn) {
                isNightModeOn = false;
                nightModeIcon.setImageResource(com.quaronia.live.R.drawable.nightmode_off);
                showNightGuide();
            }
        } else {
            disableBeauty();
        }
        NicePhotoSelectActivity.logPhotographExtraTapped(getNicePhotoSelectActivity(), "beauty_face");
        EventBus.getDefault().post(new CameraBeautyChangeFromRecordEvent(isBeautyOn));
        PreferenceUtils.putBoolean("key_beauty_change_sync", isBeautyOn);
    }

    // No toast is shown while the topic guide is on screen.
    private void showBeautyToast(boolean isOpen) {
        if (topicGuideFragment != null && topicGuideFragment.isDialogShowing()) {
            return;
        }
        ToastUtils2 toast =
                ToastUtils2.makeText(getContext(), isOpen ? com.quaronia.live.R.string.beauty_on : com.quaronia.live.R.string.beauty_off,
                        Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // Turning night mode on marks beauty off, shows the night-mode open hint centred on screen and
    // hides it after 3 s. Turning it off disables beauty and shows the closed hint.
    @Click protected final void toggleNightMode() {
        isNightModeOn = !isNightModeOn;
        nightModeIcon.setImageResource(isNightModeOn ? com.quaronia.live.R.drawable.nightmode_on : com.quaronia.live.R.drawable.nightmode_off);
        if (isNightModeOn) {
            beautyMode = 2;
            isBeautyOn = false;
            beautyIcon.setImageResource(com.quaronia.live.R.drawable.beauty_off);
            try {
                boolean shouldInflate = nightGuideView == null
                        || nightGuideRoot == null
                        || nightGuideText == null
                        || nightGuideOpenText == null
                        || nightGuideCloseText == null;
                if (shouldInflate) {
                    nightGuideView = nightGuideStub.inflate();
                    nightGuideRoot = (RelativeLayout) nightGuideView.findViewById(com.quaronia.live.R.id.guide_root);
                    nightGuideText = (TextView) nightGuideView.findViewById(com.quaronia.live.R.id.night_guide_text);
                    nightGuideOpenText = (TextView) nightGuideView.findViewById(com.quaronia.live.R.id.night_guide_open_text);
                    nightGuideCloseText = (TextView) nightGuideView.findViewById(com.quaronia.live.R.id.night_guide_close_text);
                }
                if (nightGuideText != null && nightGuideCloseText != null && nightGuideOpenText != null) {
                    nightGuideOpenText.setVisibility(View.VISIBLE);
                    nightGuideCloseText.setVisibility(View.GONE);
                    nightGuideText.setVisibility(View.GONE);
                    nightGuideOpenText.setOnClickListener(view -> hideNightOpenGuide(view));
                }
                WorkerPool.runOnUiThread(() -> centerNightGuide());
                nightGuideRoot.postDelayed(() -> hideNightGuideText(), 3000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            disableBeauty();
            showNightGuide();
        }
        NicePhotoSelectActivity.logPhotographExtraTapped(getNicePhotoSelectActivity(), "night_mode");
    }

    @Click protected final void cancelTopic() {
        Analytics.onEvent(getContext(), "cancel_topic");
        topicTextContainer.setVisibility(View.GONE);
        selectedTopic = null;
        topicName = null;
    }

    // Does nothing without topics. The dialog is created and given the selection listener on the
    // first call, then reused.
    private void showTopicDialog() {
        if (topicItems == null || topicItems.isEmpty()) {
            return;
        }
        if (topicDialog == null) {
            topicDialog = TopicSelectDialogFragment.newInstance(topicItems);
            topicDialog.setItemClickListener(topicSelectListener);
        }
        topicDialog.show(getChildFragmentManager(), TopicSelectDialogFragment.TAG);
    }

    // Sets beauty mode 3, then turns the camera filter off and saves that preference only when a
    // camera manager exists.
    private void disableBeauty() {
        beautyMode = 3;
        if (cameraManager != null) {
            cameraManager.setBeautyEnabled(false);
            showBeautyToast(false);
            isBeautyOn = false;
            PreferenceUtils.putBoolean("key_camera_beauty_swicht", false);
        }
    }

    // Shows the closed hint: it inflates the guide views if needed, centres the root on the hint's
    // width on the UI thread and hides the hint after 3 s.
    private void showNightGuide() {
        try {
            boolean shouldInflate = nightGuideView == null
                    || nightGuideRoot == null
                    || nightGuideText == null
                    || nightGuideOpenText == null
                    || nightGuideCloseText == null;
            if (shouldInflate) {
                nightGuideView = nightGuideStub.inflate();
                nightGuideRoot = (RelativeLayout) nightGuideView.findViewById(com.quaronia.live.R.id.guide_root);
                nightGuideText = (TextView) nightGuideView.findViewById(com.quaronia.live.R.id.night_guide_text);
                nightGuideOpenText = (TextView) nightGuideView.findViewById(com.quaronia.live.R.id.night_guide_open_text);
                nightGuideCloseText = (TextView) nightGuideView.findViewById(com.quaronia.live.R.id.night_guide_close_text);
            }
            if (nightGuideText != null && nightGuideCloseText != null && nightGuideOpenText != null) {
                nightGuideCloseText.setVisibility(View.VISIBLE);
                nightGuideOpenText.setVisibility(View.GONE);
                nightGuideText.setVisibility(View.GONE);
                nightGuideCloseText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nightGuideCloseText.setVisibility(View.GONE);
                    }
                });
            }
            WorkerPool.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((RelativeLayout.LayoutParams) nightGuideRoot.getLayoutParams()).leftMargin =
                            (DensityUtils.getScreenWidth() - nightGuideCloseText.getWidth()) / 2;
                    // The left margin centres the hint: screen width minus text width, halved.
                    nightGuideRoot.requestLayout();
                }
            });
            nightGuideRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nightGuideCloseText.setVisibility(View.GONE);
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Tap handler on the open hint; hides it right away, before its 3 s timeout.
    private void hideNightOpenGuide(View view) {
        nightGuideOpenText.setVisibility(View.GONE);
    }

    private void centerNightGuide() {
        ((RelativeLayout.LayoutParams) nightGuideRoot.getLayoutParams()).leftMargin =
                (DensityUtils.getScreenWidth() - nightGuideOpenText.getWidth()) / 2;
        nightGuideRoot.requestLayout();
    }

    // Runs 3 s after night mode is turned on.
    private void hideNightGuideText() {
        nightGuideOpenText.setVisibility(View.GONE);
    }

    // Ends the camera-open measurement and sets up state once the preview runs. With no activity
    // attached it does nothing. It reads the real camera id, applies the beauty preference and
    // sets the input flags, then applies any events stored from the live screen.
    @PerformanceHookMultiExit("open_camera_for_video")
    private void onCameraReady() {
        if (getNicePhotoSelectActivity() == null) {
            return;
        }
        // The fragment stays locked while saved segments exist, even with the camera ready.
        isLocked = VideoSegmentManager.getInstance().getCount() > 0;
        cameraId = cameraManager.camera.getCameraId();
        PreferenceUtils.putInt("video_camera_id", cameraId);
        updateFlashIcon();
        // With no stored choice, beauty defaults to on for the front camera and off for the rear
        // one.
        boolean beautyOnTag = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ?
                PreferenceUtils.getBoolean("key_camera_beauty_swicht", true)
                : PreferenceUtils.getBoolean("key_camera_beauty_swicht", false);

        beautyIcon.setVisibility(View.VISIBLE);
        if (beautyOnTag) {
            beautyMode = 1;
            cameraManager.setBeautyEnabled(true);
            beautyIcon.setImageResource(com.quaronia.live.R.drawable.beauty_on);
            isBeautyOn = true;
            showBeautyToast(true);
        } else {
            cameraManager.setBeautyEnabled(false);
            beautyIcon.setImageResource(com.quaronia.live.R.drawable.beauty_off);
            isBeautyOn = false;
            showBeautyToast(false);
        }
        isPreviewReady = true;
        isCameraActive = true;
        isRecording = false;
        isTakingPicture = false;
        // Zoom and tap gestures on the preview are only taken from this point, when the camera can
        // handle them.
        cameraFrame.setOnTouchListener((view, event) -> onPreviewTouch(view, event));
        if (pendingCameraSwitchEvent != null) {
            cameraId = cameraManager.camera.getCameraId();
            // The stored switch is applied only when the live screen's camera differs from the
            // current one, and it is cleared either way.
            if (pendingCameraSwitchEvent.cameraId != cameraId) {
                if (cameraManager != null) {
                    cameraManager.switchCamera();
                }
            }
            pendingCameraSwitchEvent = null;
        }
        // The stored beauty change is applied only when it differs from the state just set, and
        // then it is saved as the preference.
        if (pendingBeautyEvent != null && pendingBeautyEvent.enabled != isBeautyOn) {
            if (cameraManager != null) {
                isBeautyOn = pendingBeautyEvent.enabled;
                cameraManager.setBeautyEnabled(isBeautyOn);
                PreferenceUtils.putBoolean("key_camera_beauty_swicht", isBeautyOn);
                beautyIcon.setImageResource(isBeautyOn ? com.quaronia.live.R.drawable.beauty_on : com.quaronia.live.R.drawable.beauty_off);
                beautyIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @PerformanceTimestampHook("open_camera_for_video")
    private void onCameraReadyTimestampHook() {
    }

    // Only stores the event; onCameraReady applies it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CameraSwitchFormLiveEvent event) {
        pendingCameraSwitchEvent = event;
    }

    // Only stores the event; onCameraReady applies it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CameraBeautyChangeFromLiveEvent event) {
        pendingBeautyEvent = event;
    }

    // Runs on an io thread. It draws the capture container's view image over the photo and saves
    // the result as a JPEG of quality 95 named topic_<photo name> in the cache photo folder. It
    // then adds the file to the media store and sends a scan broadcast, and emits the new Uri or,
    // if no file was made, the original one.
    private void processCapturedPhoto(Uri uri, SingleEmitter emitter) throws Exception {
        File file = null;
        InputStream bmpStream = null;
        Bitmap mBitmap = null;
        Bitmap canvasBitmap = null;

        try {
            File photoFile = new File(uri.getPath());
            bmpStream = getContext().getContentResolver().openInputStream(uri);
            Bitmap tmp = ImageUtils2.decodeStream(bmpStream, Bitmap.Config.RGB_565);
            mBitmap = tmp.copy(Bitmap.Config.RGB_565, true);
            if (mBitmap == null || mBitmap.getByteCount() == 0 || mBitmap.getWidth() == 0
                    || mBitmap.getHeight() == 0) {
                gotoEditPhoto(uri);
                return;
            }
            Bitmap previewBitmap = ImageUtils2.createViewBitmap(captureContainer);
            // Scales the overlay by photo width over screen width. For a 1440 px photo on a 1080
            // px screen, the factor is 1.333, so a 600×120 overlay becomes 800×160.
            float widthScale = mBitmap.getWidth() * 1.0f / DensityUtils.getScreenWidth();

            int width = mBitmap.getWidth();
            int height = mBitmap.getHeight();
            canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(canvasBitmap);
            Bitmap resizedTopicBitmap = null;
            if (previewBitmap != null) {
                int topicWidth = previewBitmap.getWidth();
                int topicHeight = previewBitmap.getHeight();
                Matrix topicMatrix = new Matrix();
                topicMatrix.preScale(widthScale, widthScale);
                resizedTopicBitmap = Bitmap.createBitmap(previewBitmap, 0, 0, topicWidth,
                        topicHeight, topicMatrix, false);
                // The source bitmap is recycled only when createBitmap returned a different
                // object.
                if (!resizedTopicBitmap.equals(previewBitmap)) {
                    previewBitmap.recycle();
                }
            }

            // The photo is drawn first and the overlay on top. The overlay is centred across the
            // width and sits above the bottom by its own height plus 39dp times the scale; with
            // the example above, left is 720 − 400 = 320.
            canvas.drawBitmap(mBitmap, 0, 0, null);
            // a missing topic overlay throws here and the original photo is kept
            float left = mBitmap.getWidth() / 2 - resizedTopicBitmap.getWidth() / 2;
            float top = mBitmap.getHeight() - resizedTopicBitmap.getHeight()
                    - (widthScale * DensityUtils.dp2px(39));

            canvas.drawBitmap(resizedTopicBitmap, left, top, null);

            canvas.save();
            canvas.restore();

            resizedTopicBitmap.recycle();
            mBitmap.recycle();

            File outDir = new File(getContext().getCacheDir() + File.separator + "photo");
            if (!outDir.exists()) {
                outDir.mkdirs();
            }
            file = new File(outDir, "topic_" + photoFile.getName());
            file.createNewFile();
            ImageUtils2.saveBitmap(canvasBitmap, file, 95, Bitmap.CompressFormat.JPEG);

            String inputPhotoPath = file.getPath();
            String fileName = file.getName();
            // Also inserts the saved file into the device's images store with the file name as
            // title and description.
            MediaStore.Images.Media.insertImage(
                    NiceApplication.getApplication().getContentResolver(),
                    inputPhotoPath,
                    fileName,
                    fileName);
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            // Closes the stream and recycles the working bitmaps whether or not the steps above
            // succeeded.
            try {
                if (bmpStream != null) {
                    bmpStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mBitmap != null) {
                mBitmap.recycle();
            }
            if (canvasBitmap != null) {
                canvasBitmap.recycle();
            }
        }

        Uri newUri = null;
        if (file != null) {
            newUri = Uri.fromFile(file);
            Intent in = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri);
            NiceApplication.getApplication().sendBroadcast(in);
        }
        // When no file was written, the caller still gets the unmodified photo's Uri.
        emitter.onSuccess(newUri == null ? uri : newUri);
    }

    // The pinch detector only gets touches when the camera supports zoom; the tap detector gets
    // every touch, and either one handling the event consumes it.
    private boolean onPreviewTouch(View view, MotionEvent event) {
        boolean handled = false;
        if (cameraManager.camera.isZoomSupported()) {
            handled = zoomGestureDetector.onTouchEvent(event);
        }
        boolean doubleTapHandled = tapGestureDetector.onTouchEvent(event);
        if (doubleTapHandled) {
            handled = true;
        }
        return handled;
    }

    @Override
    public void onDrag(float v, float v1) {

    }

    @Override
    public void onFling(float v, float v1, float v2, float v3) {

    }

    // Returns true, letting the back press proceed, only when no segments are saved.
    public boolean onBackPressed() {
        int count = VideoSegmentManager.getInstance().getCount();
        if (count == 0) {
            return true;
        } else {
            return false;
        }
    }

    // Maps the running pinch factor onto the zoom range and caps it at the maximum. With maxZoom
    // 30, zoomLevel 1.5 gives 15, and zoomLevel 3 gives 60, capped to 30.
    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        if (cameraManager == null) {
            return;
        }
        zoomLevel *= scaleFactor;
        if (zoomLevel < 1) {
            zoomLevel =1;
        }

        if (maxZoom == 0) {
            maxZoom = cameraManager.camera.getMaxZoom();
        }
        int newZoom = (int) (maxZoom * (zoomLevel - 1));
        newZoom = Math.min(newZoom, maxZoom);
        cameraManager.setZoom(newZoom);
    }

    // Unlocks the view pager and posts a sticky TakePhotoEvent with mode 1, beauty mode and topic,
    // so a subscriber that registers later still receives it. Failures are only printed.
    public void gotoEditPhoto(Uri uri) {
        try {
            getNicePhotoSelectActivity().setViewPagerUnLock();
            EventBus.getDefault().postSticky(new TakePhotoEvent(uri, 1, beautyMode, selectedTopic));
            resetRecordState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Clears the busy view and the progress timer after handing off to an editor, and sets flash
    // back to OFF. isLocked is true only when segments remain.
    private void resetRecordState() {
        if (processingView.getVisibility() == View.VISIBLE) {
            processingView.setVisibility(View.GONE);
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        flashIndicator.setVisibility(View.GONE);
        flashMode = FlashMode.OFF;
        int draftCount = VideoSegmentManager.getInstance().getCount();
        isLocked = draftCount != 0;
    }

    // Read by callers outside this fragment to find out whether the camera page is locked.
    public boolean isLock() {
        return isLocked;
    }

    // The subscription is handed to addSubscription. The main thread gets the result and may open
    // the dialog when asked.
    private void loadTopics(final boolean showAfterLoaded) {
        addSubscription(TopicRepository.fetchTopics()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicListData -> onTopicsLoaded(showAfterLoaded, topicListData)));
    }

    // A null or empty result leaves the list as it is; otherwise the items are appended and the
    // dialog opened when the load came from a tap.
    private void onTopicsLoaded(boolean showAfterLoaded, TopicListData topicListData) throws Exception {
        ArrayList<TopicItemData> data = topicListData.list;
        if (data == null || data.isEmpty()) {
            return;
        }
        topicItems.addAll(data);
        if (showAfterLoaded) {
            showTopicDialog();
        }
    }
}
