/*
 * Shows a looping preview of the video held in the host activity's VideoOperationState, sized and
 * transformed to fit a crop box, and lets the user pick a clip range. setupViews runs once the
 * views are bound: it wires the player listeners, gives the clips view its duration limits, lays
 * out the video and starts it. The clips listener writes each chosen range into the shared
 * operation state and into the player's settings, then reloads the source. The prepared listener
 * stores the decoded size back into the same state and restarts looping playback. onStop pauses a
 * visible preview and sets resumePending, and onResume uses that flag to lay out and start again.
 */
package com.quaronia.live.videoeditor.fragment;

import android.graphics.Matrix;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.activities.ChooseVideoActivity;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.video.views.VideoTextureView;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.views.AspectVideoTextureView;
import com.quaronia.live.videoeditor.views.DraggableLayout;
import com.quaronia.live.videoeditor.views.VideoEditClipsView;
import com.quaronia.nicevideo.player.Settings;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.DensityUtils;
import unnamed.ClipDefaults;
import unnamed.WorkerPool;

@EFragment
public class VideoPreviewFragment extends BaseFragment {

    @ViewById
    protected AspectVideoTextureView videoView;

    @ViewById
    protected FrameLayout progressContainer;

    @ViewById
    protected VideoEditClipsView clipsView;

    /**
     * Clip length limits in seconds, handed to the clips view in setupViews; the field default
     * holds unless an argument under the key shown replaces it.
     */
    @FragmentArg("maxDurationS")
    protected float maxDurationSeconds = ClipDefaults.DEFAULT_MAX_DURATION;

    @FragmentArg("minDurationS")
    protected float minDurationSeconds = ClipDefaults.DEFAULT_MIN_DURATION;

    @ViewById
    protected TextView durationText;

    @ViewById
    protected DraggableLayout draggableLayout;

    /**
     * Shared with the host activity and assigned in setupViews, so the listeners and layout
     * methods below need setupViews to have run first.
     */
    private VideoOperationState operationState;

    /**
     * Clip start and length in microseconds, -1 until the user commits a range; onRangeChanged
     * sets both and copies them into operationState.
     */
    private long startTime = -1;
    private long duration = -1;

    /**
     * Computed once when the class loads; the layout methods read the screen width from
     * DensityUtils on each call, while SCREEN_HEIGHT, PANEL_HEIGHT and TITLEBAR_HEIGHT only feed
     * the crop box's top margin.
     */
    public static final int SCREEN_WIDTH = DensityUtils.getScreenWidth();
    public static final int SCREEN_HEIGHT = DensityUtils.getScreenHeight();
    public static final int TITLEBAR_HEIGHT = DensityUtils.dpToPx(50.0F);
    public static int PANEL_HEIGHT = DensityUtils.dpToPx(160.0F);
    /**
     * draggable is recomputed by updateLayout before each layout pass; resumePending is set in
     * onStop and cleared whenever playback is restarted.
     */
    private boolean draggable = false;
    private boolean resumePending = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    protected final void setupViews() {
        // getChooseVideoActivity casts without checking, so a host of any other type throws
        // ClassCastException here.
        operationState = getChooseVideoActivity().getVideoOperationState();

        // Listeners are attached before start so the callbacks of the first load reach them.
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnGetFirstFrameListener(firstFrameListener);
        videoView.setUsingMediaCodecFlag(true);
        // The loading overlay stays visible until firstFrameListener hides it 200 ms after the
        // first frame.
        progressContainer.setVisibility(View.VISIBLE);

        clipsView.setOnDurationListener(clipsListener);
        clipsView.setMaxDurationSeconed(maxDurationSeconds);
        clipsView.setMinDurationSecond(minDurationSeconds);
        // startTime and duration are still -1 here unless a range was committed earlier in this
        // instance.
        clipsView.setVideoOperation(operationState, startTime, duration);

        // Sizes and transforms the video view from the stored dimensions before playback begins.
        updateLayout();
        videoView.start();
        resumePending = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only restarts when onStop paused a visible fragment; the layout is redone because
        // onPrepared may have changed the stored width and height meanwhile.
        if (videoView != null && resumePending) {
            updateLayout();
            videoView.start();
            resumePending = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A hidden fragment is neither paused nor marked, so a later onResume does not start it.
        if (!isHidden()) {
            if (videoView != null) {
                videoView.pause();
            }
            resumePending = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only these three player callbacks are dropped; clipsListener and firstFrameListener stay
        // attached.
        preparedListener = null;
        infoListener = null;
        errorListener = null;
        if (videoView != null) {
            videoView.destroy();
        }
        if (clipsView != null) {
            // Stops any frame loading the clips view still has running.
            clipsView.cancelFrameLoading();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //DO NOT Save.
    }

    private void updateLayout() {
        // The crop box stays draggable only when the video's ratio differs from the chosen crop
        // type's ratio by more than 0.1; 16:9 footage (1.78) with a square type (1.0) qualifies, a
        // 1.0 video with the same type does not.
        draggable = Math.abs(operationState.getAspectRatio() - operationState.getAspectType().ratio) > 0.1;
        int videoWidth = operationState.width;
        int videoHeight = operationState.height;
        int videoRotation = operationState.rotation;
        // A zero height yields ratio 0 instead of dividing, which sends upright videos to
        // layoutByWidth and rotated ones to layoutByHeight.
        float ratio = videoHeight != 0 ? (float) videoWidth / videoHeight : 0.0F;
        // cropRatio is the crop box's width over height; for example a 1920x1080 file at rotation
        // 0 (ratio 1.78) goes to layoutByHeight, while the same file at rotation 90 goes to
        // layoutByWidth as 1080x1920.
        float cropRatio = operationState.getAspectType().ratio;

        // for rotated videos the displayed width and height are swapped
        switch (videoRotation) {
            // Rotations other than 0, 90, 180 and 270 match no case, leaving the layout unchanged.
            case 0:
            case 180:
                if (ratio >= 1.0F) {
                    layoutByHeight(videoWidth, videoHeight, cropRatio);
                } else {
                    layoutByWidth(videoWidth, videoHeight, cropRatio);
                }
                break;
            case 90:
            case 270:
                if (ratio > 1.0F) {
                    layoutByWidth(videoHeight, videoWidth, cropRatio);
                } else {
                    layoutByHeight(videoHeight, videoWidth, cropRatio);
                }
                break;
        }
    }

    /**
     * Fits the video view to the full screen width, makes its height follow the video ratio, and
     * centres it on the crop height with equal top and bottom margins.
     */
    private void layoutByWidth(int videoWidth, int videoHeight, float cropRatio) {
        if (!draggable) {
            draggableLayout.setDraggable(false);
        }

        // Example: screen width 1080, square crop, 1080x1920 input gives videoRatio 0.5625,
        // cropHeight 1080, view height 1920 and margin (1080-1920)/2 = -420, so the taller view
        // overflows the crop equally above and below.
        float videoRatio = (float) videoWidth / videoHeight;
        float cropHeight = (float) DensityUtils.getScreenWidth() / cropRatio;
        int aspectViewHeight = (int) ((float) DensityUtils.getScreenWidth() / videoRatio);
        int videoMargin = (int) ((cropHeight - aspectViewHeight) / 2.0F);

        RelativeLayout.LayoutParams videoViewLayoutParams = (RelativeLayout.LayoutParams) this.videoView.getLayoutParams();
        videoViewLayoutParams.topMargin = videoMargin;
        videoViewLayoutParams.bottomMargin = videoMargin;
        videoViewLayoutParams.width = DensityUtils.getScreenWidth();
        videoViewLayoutParams.height = aspectViewHeight;
        this.videoView.setLayoutParams(videoViewLayoutParams);

        int rotation = operationState.rotation;
        float scaleX;
        float scaleY;
        float compensationHeight;
        // Rotated input must still fill the W by W/r view after a quarter turn: scaling y by r²
        // gives W by W·r, rotating gives W·r by W, and scaling both axes by 1/r restores W by W/r;
        // with r 0.5625 the factors are about 0.316 and 1.78.
        if ((rotation == 90 || rotation == 270)) {
            compensationHeight = videoRatio * videoRatio;
            scaleX = 1 / videoRatio;
            scaleY = scaleX;
        } else {
            scaleX = 1;
            scaleY = 1;
            compensationHeight = 1;
        }

        Matrix matrix = new Matrix();
        // Each step pivots on the view's centre and post operations apply in call order, so the
        // picture stays centred.
        matrix.postScale(1, compensationHeight, (float) videoViewLayoutParams.width / 2.0F, (float) videoViewLayoutParams.height / 2.0F);
        matrix.postRotate(rotation, (float) videoViewLayoutParams.width / 2.0F, (float) videoViewLayoutParams.height / 2.0F);
        matrix.postScale(scaleX, scaleY, (float) videoViewLayoutParams.width / 2.0F, (float) videoViewLayoutParams.height / 2.0F);

        this.videoView.setTransform(matrix);
        // The crop overlay receives the crop ratio and the displayed, possibly swapped, video
        // size.
        draggableLayout.setAspectRatio(cropRatio);
        draggableLayout.setCropOffset(videoWidth, videoHeight);
    }

    /**
     * Fits the crop box to the screen width, makes the video view as tall as the crop box with its
     * width following the video ratio, and centres it with equal left and right margins.
     */
    private void layoutByHeight(int videoWidth, int videoHeight, float cropRatio) {
        if (!draggable) {
            draggableLayout.setDraggable(false);
        }

        // Example: screen width 1080, square crop, 1920x1080 input gives cropHeight 1080, view
        // width 1080·1.78 = 1920 and margin (1080-1920)/2 = -420, so the wider view overflows both
        // sides equally.
        float videoRatio = (float) videoWidth / videoHeight;
        float cropWidth = (float) DensityUtils.getScreenWidth();
        float cropHeight = cropWidth / cropRatio;
        float aspectViewWidth = cropHeight * videoRatio;
        int videoMargin = (int) ((cropWidth - aspectViewWidth) / 2.0F);

        RelativeLayout.LayoutParams videoViewLayoutParams = (RelativeLayout.LayoutParams) this.videoView.getLayoutParams();
        videoViewLayoutParams.leftMargin = videoMargin;
        videoViewLayoutParams.rightMargin = videoMargin;
        videoViewLayoutParams.width = (int) aspectViewWidth;
        videoViewLayoutParams.height = (int) cropHeight;
        this.videoView.setLayoutParams(videoViewLayoutParams);

        int rotation = operationState.rotation;
        // Rotated input is stretched by the video ratio horizontally and the crop ratio vertically
        // before turning about the view centre; upright input only gets its own 0 or 180 degree
        // rotation.
        float scaleX = (rotation == 90 || rotation == 270) ? videoRatio : 1;
        float scaleY = (rotation == 90 || rotation == 270) ? cropRatio : 1;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY, aspectViewWidth / 2.0F, cropHeight / 2.0F);
        matrix.postRotate(rotation, aspectViewWidth / 2.0F, cropHeight / 2.0F);

        this.videoView.setTransform(matrix);
        draggableLayout.setAspectRatio(cropRatio);
        draggableLayout.setCropOffset(videoWidth, videoHeight);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) draggableLayout.getLayoutParams();
        // Centres the crop box in the height left after the panel and title bar, never below 0;
        // with a 1920 px screen, 480 px panel, 150 px title bar and 1080 px crop the margin is
        // (1920-480-150-1080)/2 = 105.
        layoutParams.topMargin = (int) Math.max(0, (SCREEN_HEIGHT - PANEL_HEIGHT - TITLEBAR_HEIGHT - cropHeight) / 2.0F);
        draggableLayout.setLayoutParams(layoutParams);
    }

    private VideoEditClipsView.DurationListener clipsListener
            = new VideoEditClipsView.DurationListener() {
        @Override
        public void onStartTimeChanged(long startTimeMillisecond) {
            new StringBuilder("[onDuration] durationMillisecond: ").append(startTimeMillisecond);
            // Rounds up to whole seconds, so 2300 ms shows "3s" and 0 ms shows "0s".
            durationText.setText(String.format("%ss", (int) Math
                    .ceil((float) startTimeMillisecond / 1000F)));

            if (durationText.getVisibility() != View.VISIBLE) {
                durationText.setVisibility(View.VISIBLE);
            }

            // Playback stops while the user adjusts, and the mask is reset only together with an
            // actual pause.
            if (videoView.isPlaying()) {
                videoView.pause();
                clipsView.resetMaskView();
            }
        }

        @Override
        public void onRangeChanged(long startTimeMillisecond, long durationMillisecond) {
            new StringBuilder("[onPreview] startTimeMillisecond = ").append(startTimeMillisecond)
                    .append(";\tdurationMillisecond = ").append(durationMillisecond);
            // Milliseconds become microseconds here (2500 ms becomes 2,500,000); the same values
            // mark operationState as clipped and go into the player's settings.
            startTime = startTimeMillisecond * 1000L;
            duration = durationMillisecond * 1000L;
            operationState.clipped = true;
            operationState.clipStartTime = startTime;
            operationState.clipDuration = duration;
            Settings mediaSettings = videoView.getMediaSettings();
            // Accurate seeking, start time and duration are written before the source is reloaded
            // below.
            mediaSettings.setAccurateSeek(true);
            mediaSettings.setStartTime(startTime);
            mediaSettings.setDuration(duration);

            // Reloads the same source file with the settings just written, then restarts the clips
            // mask.
            videoView.setVideoPath(operationState.sourceUri.getPath());
            clipsView.resetMaskView();
            clipsView.animateMask();
            // The seconds label shown by onStartTimeChanged is hidden 100 ms after a range is
            // committed.
            if (durationText.getVisibility() == View.VISIBLE) {
                durationText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        durationText.setVisibility(View.INVISIBLE);
                    }
                }, 100);
            }
        }

        @Override
        public void onSelectionScrolled() {
            if (videoView.isPlaying()) {
                videoView.pause();
                clipsView.resetMaskView();
            }
        }
    };

    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            new StringBuilder("[onError] i = ").append(what).append(";\ti1 = ").append(extra);
            return false;
        }
    };
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int arg1, int arg2) {
            new StringBuilder("[onInfo] arg1 = ").append(arg1).append(";\targ2 = ")
                    .append(arg2);
            // Codes 3 and 702 do nothing, 804 replays the clips view's mask animation, and every
            // code returns false.
            switch (arg1) {
                case 3:               //MEDIA_INFO_VIDEO_RENDERING_START
                case 702:             //MEDIA_INFO_BUFFERING_END
                    break;
                case 804:
                    clipsView.animateMask();
                    break;
                case 10001:
                    new StringBuilder("[rotation] MEDIA_INFO_VIDEO_ROTATION_CHANGED: ").append(arg2);
                    break;
            }
            return false;
        }
    };
    private IMediaPlayer.OnPreparedListener preparedListener
            = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // Stores the decoded dimensions in the shared state, so the next updateLayout, on
            // resume, uses the player's size.
            operationState.width = iMediaPlayer.getVideoWidth();
            operationState.height = iMediaPlayer.getVideoHeight();
            // Each prepare, including the one after a range change, ends in continuous looping
            // playback.
            videoView.setLooping(true);
            videoView.start();
        }
    };
    private VideoTextureView.FirstFrameListener firstFrameListener = new VideoTextureView.FirstFrameListener() {
        @Override
        public void onFirstFrame() {
            // Hides the loading overlay 200 ms after the first frame, posted through WorkerPool.
            WorkerPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressContainer.setVisibility(View.INVISIBLE);
                }
            }, 200);
        }
    };

    /**
     * Unchecked cast of getActivity, which is null while the fragment is detached.
     */
    public ChooseVideoActivity getChooseVideoActivity() {
        return (ChooseVideoActivity) getActivity();
    }
}
