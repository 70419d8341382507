/*
 * Lets the user pick a time range and a crop area from a source video before moving on to the edit
 * page. The clips view reports selection changes through durationListener. That listener stores
 * the range in microseconds on the VideoOperationState obtained from the host activity and reloads
 * the player so it loops just that range, muted. The prepared callback then records the source
 * size, which updateVideoLayout uses to size, center and rotate the texture view against the
 * chosen aspect ratio. setupViews must run before any player or clips callback, since they all use
 * operationState; onStop/onResume and onHiddenChanged pause, tear down and rebuild playback around
 * visibility changes, and onNextClicked hands the chosen range to the recorder configuration.
 */
package com.quaronia.live.videoeditor.fragment;

import android.graphics.Matrix;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.video.views.VideoTextureView;
import com.quaronia.live.videoeditor.activities.NiceVideoEditorActivity;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.views.AspectVideoTextureView;
import com.quaronia.live.videoeditor.views.DraggableLayout;
import com.quaronia.live.videoeditor.views.VideoEditClipsView;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;
import com.quaronia.nicevideo.player.Settings;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.ClipDefaults;
import unnamed.DensityUtils;
import unnamed.WorkerPool;

@EFragment
public class VideoEditClipsFragment extends BaseFragment {

    /**
     * Screen metrics are read once when the class loads; PANEL_HEIGHT and TITLEBAR_HEIGHT are
     * subtracted from SCREEN_HEIGHT when layoutHeightFit centers the crop area vertically.
     */
    public static final int SCREEN_WIDTH = DensityUtils.getScreenWidth();
    public static final int SCREEN_HEIGHT = DensityUtils.getScreenHeight();
    public static final int TITLEBAR_HEIGHT = DensityUtils.dp2px(50.0f);
    public static int PANEL_HEIGHT = DensityUtils.dp2px(160.0f);
    @ViewById
    protected AspectVideoTextureView videoView;
    @ViewById
    protected FrameLayout progressbarContainer;
    @ViewById
    protected VideoEditClipsView clipsView;
    @ViewById
    protected TextView durationText;
    @ViewById
    protected DraggableLayout draggableLayout;
    @ViewById
    protected TextView recropTipsText;
    /**
     * Selection length limits in seconds, handed to the clips view in setupViews; these defaults
     * stay when the fragment arguments lack the keys.
     */
    @FragmentArg
    protected float maxDurationSeconds = ClipDefaults.DEFAULT_MAX_DURATION;
    @FragmentArg
    protected float minDurationSeconds = ClipDefaults.DEFAULT_MIN_DURATION;
    private VideoOperationState operationState;
    /**
     * Selected range in microseconds; both stay -1 until the first onRangeChanged, and that -1 is
     * what setupViews passes to the clips view on first display.
     */
    private long startTimeUs = -1L;
    private long clipsDurationUs = -1L;
    /**
     * Set by updateVideoLayout when the source aspect ratio differs from the chosen aspect type;
     * decides whether dragging is turned off and whether Next takes the crop rectangle.
     */
    private boolean needsRecrop = false;
    /**
     * True only after onStop paused a visible fragment, so onResume restarts playback just in that
     * case.
     */
    private boolean playbackPaused = false;
    private VideoEditClipsView.DurationListener durationListener = new VideoEditClipsView.DurationListener() {
        @Override
        public void onStartTimeChanged(long durationMillisecond) {
            new StringBuilder("[onDuration] durationMillisecond: ").append(durationMillisecond);
            // Shows the length rounded up to whole seconds, e.g. 2300 ms gives ceil(2.3) = 3,
            // shown as "3s".
            durationText.setText(String.format("%ss", (int) Math.ceil(durationMillisecond / 1000f)));
            if (durationText.getVisibility() != View.VISIBLE) {
                durationText.setVisibility(View.VISIBLE);
            }

            // 暂停时同时暂停选中框动画
            if (videoView.isPlaying()) {
                videoView.pause();
                clipsView.resetMaskView();
            }
        }

        @Override
        public void onRangeChanged(long startTimeMillisecond, long durationMillisecond) {
            new StringBuilder("[onPreview] startTimeMillisecond = ").append(startTimeMillisecond)
                    .append(";\tdurationMillisecond = ").append(durationMillisecond);

            // Converts to microseconds for the player and recorder, e.g. 1500 ms becomes
            // 1,500,000.
            startTimeUs = 1000L * startTimeMillisecond;
            clipsDurationUs = 1000L * durationMillisecond;

            // Preview plays muted; onNextClicked turns sound back on in the recorder
            // configuration.
            operationState.muted = true;
            operationState.startTime = startTimeUs;
            operationState.sourceDuration = clipsDurationUs;

            // The settings limit playback to the selected range with exact seeking, and setting
            // the path again re-prepares the player, after which preparedListener starts it
            // looping.
            Settings settings = videoView.getMediaSettings();
            settings.setAccurateSeek(true);
            settings.setStartTime(startTimeUs);
            settings.setDuration(clipsDurationUs);
            videoView.setVideoPath(operationState.sourceUri.getPath());

            clipsView.resetMaskView();
            clipsView.animateMask();

            // Hides the seconds label shortly after the selection settles; onStartTimeChanged
            // shows it again on the next drag.
            if (durationText.getVisibility() == View.VISIBLE) {
                durationText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        durationText.setVisibility(View.INVISIBLE);
                    }
                }, 100L);
            }

        }

        @Override
        public void onSelectionScrolled() {
            // Scrolling the selection stops preview and resets the mask, as a start-time change
            // does.
            if (videoView.isPlaying()) {
                videoView.pause();
                clipsView.resetMaskView();
            }
        }
    };
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            new StringBuilder("[onError] i = ").append(i).append(";\ti1 = ").append(i1);
            return false;
        }
    };
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int arg1, int arg2) {
            new StringBuilder("[onInfo] arg1 = ").append(arg1).append(";\targ2 = ").append(arg2);

            switch (arg1) {

                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END: {
                    break;
                }
                // Info code 804 restarts the selection mask animation; the other codes change
                // nothing here.
                case 804: {
                    clipsView.animateMask();
                    break;
                }
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED: {
                    new StringBuilder("[rotation] MEDIA_INFO_VIDEO_ROTATION_CHANGED: ").append(arg2);
                    break;
                }
                default:
                    break;
            }

            return false;
        }
    };
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {

            // Records the decoded frame size, which updateVideoLayout reads for its ratios and
            // margins the next time it runs.
            operationState.width = iMediaPlayer.getVideoWidth();
            operationState.height = iMediaPlayer.getVideoHeight();
            videoView.setLooping(true);
            videoView.start();

        }
    };
    private VideoTextureView.FirstFrameListener firstFrameListener = new VideoTextureView.FirstFrameListener() {
        @Override
        public void onFirstFrame() {
            // Hides the loading overlay 200 ms after the first frame arrives.
            WorkerPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressbarContainer.setVisibility(View.INVISIBLE);
                }
            }, 200);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @AfterViews
    protected final void setupViews() {

        // Must come first: every listener registered below reads or writes this shared state.
        operationState = getVideoEditorActivity().getVideoOperationState();
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnGetFirstFrameListener(firstFrameListener);
        videoView.setUsingMediaCodecFlag(true);

        progressbarContainer.setVisibility(View.VISIBLE);
        clipsView.setOnDurationListener(durationListener);
        clipsView.setMaxDurationSeconed(maxDurationSeconds);
        clipsView.setMinDurationSecond(minDurationSeconds);

        // Passes the current range, which is -1/-1 until the user has changed the selection.
        clipsView.setVideoOperation(operationState, startTimeUs, clipsDurationUs);

        updateVideoLayout();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding releases the player entirely; showing again restores the overlay, the layout and
        // the clips view with the last chosen range.
        if (hidden) {
            if (videoView != null) {
                videoView.destroy();
            }
        } else {
            progressbarContainer.setVisibility(View.VISIBLE);
            updateVideoLayout();
            clipsView.setVideoOperation(operationState, startTimeUs, clipsDurationUs);
        }
    }

    @Click
    protected final void onNextClicked() {

        // Copies the chosen range into the shared recorder configuration with sound on, before
        // switching to the edit page.
        StoryRecorderConfiguration configuration = operationState.recorderConfig;
        configuration.setAccurateSeek(true);
        configuration.setStartTimeUs(startTimeUs);
        configuration.setClipsDurationUs(clipsDurationUs);
        configuration.setMute(false);

        // needsRecrop comes from the last updateVideoLayout run; when it is false, cropRect keeps
        // whatever value it already had.
        if (needsRecrop) {
            operationState.cropRect = draggableLayout.getCropCropRect();
        }

        getVideoEditorActivity().gotoFragment(NiceVideoEditorActivity.PageType.EDIT);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if onStop paused this fragment while it was visible; a hidden fragment had
        // its player destroyed in onHiddenChanged instead.
        if (!isHidden() && videoView != null && playbackPaused) {
            updateVideoLayout();
            videoView.start();
            playbackPaused = false;

            clipsView.setVideoOperation(operationState, startTimeUs, clipsDurationUs);

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isHidden()) {
            if (videoView != null) {
                videoView.pause();
            }
            playbackPaused = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the listener references, then releases the player and frame loading; views are
        // null-checked since they may never have been bound.
        preparedListener = null;
        infoListener = null;
        errorListener = null;

        if (videoView != null) {
            videoView.destroy();
        }

        if (clipsView != null) {
            clipsView.cancelFrameLoading();
        }
    }

    private void updateVideoLayout() {

        // Recrop is needed when source and target ratios differ by more than 0.1, e.g. 16:9 (1.78)
        // against a 1.0 target differs by 0.78.
        needsRecrop = Math.abs(operationState.getAspectRatio() - operationState.getAspectType().ratio) > 0.1;

        int videoWidth = operationState.width;
        int videoHeight = operationState.height;
        int rotation = operationState.rotation;
        // Guards against a zero height, which yields a ratio of 0 and takes the narrow-source
        // branch below.
        float videoRatio = videoHeight != 0 ? ((float) videoWidth / (float) videoHeight) : 0.0f;
        float aspectRatio = operationState.getAspectType().ratio;

        // 计算视频缩放，视频需自适应长宽
        switch (rotation) {
            // For 90 and 270 the dimensions are passed swapped, so the helpers work in displayed
            // orientation; sources stored wider than tall fit the width, others the height.
            case 90:
            case 270: {
                if (videoRatio > 1.0f) {
                    layoutWidthFit(videoHeight, videoWidth, aspectRatio);
                } else {
                    layoutHeightFit(videoHeight, videoWidth, aspectRatio);
                }
                break;
            }
            // Landscape and square sources fit the height, portrait ones the width; any other
            // rotation value leaves the layout untouched.
            case 0:
            case 180: {
                if (videoRatio >= 1.0f) {
                    layoutHeightFit(videoWidth, videoHeight, aspectRatio);
                } else {
                    layoutWidthFit(videoWidth, videoHeight, aspectRatio);
                }
                break;
            }

            default:
                break;
        }

    }

    /**
     * Makes the video fill the screen width and centers it vertically in a crop frame of height
     * screenWidth / aspectRatio; margins go negative when the video is taller, so it overflows
     * evenly. E.g. width 1080, ratio 1.0, 720x1280 source: clipsHeight 1080, surfaceHeight 1920,
     * margins (1080 - 1920) / 2 = -420.
     */
    private void layoutWidthFit(int videoWidth, int videoHeight, float aspectRatio) {

        // Neither fit method turns dragging back on; they only turn it off here.
        if (!needsRecrop) {
            draggableLayout.setDraggable(false);
        }

        float videoRatio = (float) videoWidth / (float) videoHeight;
        float clipsHeight = DensityUtils.getScreenWidth() / aspectRatio;
        float surfaceHeight = (int) (DensityUtils.getScreenWidth() / videoRatio);
        int topMargin = (int) ((clipsHeight - surfaceHeight) / 2F);
        int bottomMargin = topMargin;

        RelativeLayout.LayoutParams videoLayoutParams =
                (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        videoLayoutParams.topMargin = topMargin;
        videoLayoutParams.bottomMargin = bottomMargin;
        videoLayoutParams.width = DensityUtils.getScreenWidth();
        videoLayoutParams.height = (int) surfaceHeight;

        videoView.setLayoutParams(videoLayoutParams);

        int rotation = operationState.rotation;
        float scaleBaseX = DensityUtils.getScreenWidth() / 2.0f;
        float scaleBaseY = surfaceHeight / 2.0f;

        float scaleY = 1.0f;
        float scaleX = 1.0f;
        float rotationValue = rotation;

        // Sideways sources get a vertical scale of videoRatio squared, a rotation about the
        // surface center, then an even scale by 1 / videoRatio; post calls compose in order, so
        // the sequence matters. For 0 and 180 only the rotation applies.
        if (rotation == 90 || rotation == 270) {
            scaleX = 1.0f / videoRatio;
            scaleY = videoRatio * videoRatio;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(1.0F, scaleY, scaleBaseX, scaleBaseY);
        matrix.postRotate(rotationValue, scaleBaseX, scaleBaseY);
        matrix.postScale(scaleX, scaleX, scaleBaseX, scaleBaseY);
        videoView.setTransform(matrix);

        // Gives the crop overlay the target ratio and the video size it crops against, swapped for
        // sideways sources.
        draggableLayout.setAspectRatio(aspectRatio);
        draggableLayout.setCropOffset(videoWidth, videoHeight);

    }

    /**
     * Makes the video as tall as the crop frame (screenWidth / aspectRatio) and centers it
     * horizontally; its width is videoRatio times that height, so wide sources get negative side
     * margins. E.g. width 1080, ratio 1.0, 1920x1080 source: height 1080, width 1920, margins
     * -420.
     */
    private void layoutHeightFit(int videoWidth, int videoHeight, float aspectRatio) {

        if (!needsRecrop) {
            draggableLayout.setDraggable(false);
        }

        float videoRatio = (float) videoWidth / (float) videoHeight;

        // surfaceHeight holds the screen width and serves as the frame width for the margin
        // calculation.
        float surfaceHeight = DensityUtils.getScreenWidth();
        float clipsHeight = surfaceHeight / aspectRatio;
        float surfaceWidth = videoRatio * clipsHeight;

        int leftMargin = (int) ((surfaceHeight - surfaceWidth) / 2F);
        int rightMargin = leftMargin;

        RelativeLayout.LayoutParams videoLayoutParams =
                (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        videoLayoutParams.leftMargin = leftMargin;
        videoLayoutParams.rightMargin = rightMargin;
        videoLayoutParams.width = (int) surfaceWidth;
        videoLayoutParams.height = (int) clipsHeight;

        videoView.setLayoutParams(videoLayoutParams);

        int rotation = operationState.rotation;
        float scaleBaseX = surfaceWidth / 2.0f;
        float scaleBaseY = clipsHeight / 2.0f;

        float scaleY = 1.0f;
        float scaleX = 1.0f;
        float rotationValue = rotation;

        // Sideways sources are scaled by 1 / videoRatio horizontally and videoRatio vertically
        // before rotating about the view center.
        if (rotation == 90 || rotation == 270) {
            scaleX = 1.0f / videoRatio;
            scaleY = videoRatio;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY, scaleBaseX, scaleBaseY);
        matrix.postRotate(rotationValue, scaleBaseX, scaleBaseY);
        videoView.setTransform(matrix);

        draggableLayout.setAspectRatio(aspectRatio);
        draggableLayout.setCropOffset(videoWidth, videoHeight);
        RelativeLayout.LayoutParams draggableLayoutParams =
                (RelativeLayout.LayoutParams) draggableLayout.getLayoutParams();
        // Centers the crop area in the height left after the title bar and panel, clamped at 0,
        // e.g. (1920 - 480 - 150 - 1080) / 2 = 105; only this fit sets that margin.
        draggableLayoutParams.topMargin = (int) Math.max(0.0F, (SCREEN_HEIGHT - PANEL_HEIGHT - TITLEBAR_HEIGHT - clipsHeight) / 2.0F);

        draggableLayout.setLayoutParams(draggableLayoutParams);

    }

    /**
     * Casts the host activity, so the fragment works only inside NiceVideoEditorActivity; before
     * attach or after detach getActivity returns null.
     */
    public NiceVideoEditorActivity getVideoEditorActivity() {
        return (NiceVideoEditorActivity) getActivity();
    }

}
