/*
 * Screen for changing a video's playback speed: it sizes a texture view to the chosen aspect
 * ratio, plays the trimmed range in a loop and lets a curve view edit the speed over time.
 * setupViews reads the VideoOperationState from the host activity, lays out and reloads the video,
 * then after 300 ms passes the start time and durations to the curve view. The curve view's
 * listener shows short tips, records the cut duration and the computed frame times and speeds, and
 * reopens the video when the play range changes. Each reopen ends in onPrepared, which applies the
 * stored curve before looping playback. Hiding the fragment destroys the player, and showing it
 * again repeats the layout and the reload.
 */
package com.quaronia.live.videoeditor.fragment;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.live.video.views.VideoTextureView;
import com.quaronia.live.videoeditor.activities.NiceVideoEditorActivity;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.views.AspectVideoTextureView;
import com.quaronia.live.videoeditor.views.ChangeVideoSpeedBezierView;
import com.quaronia.nicevideo.player.Settings;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.CommonDialog;
import unnamed.DensityUtils;
import unnamed.WorkerPool;
import unnamed.PreferenceUtils;

/**
 * Video change speed page
 */
@EFragment
public class ChangeVideoSpeedFragment extends BaseFragment {
    /**
     * Screen and title-bar sizes in pixels, read once when the class loads.
     */
    public static final int SCREEN_HEIGHT = DensityUtils.getScreenHeight();
    public static final int TITLEBAR_HEIGHT = DensityUtils.dip2px(50);
    public static final int SCREEN_WIDTH = DensityUtils.getScreenWidth();
    /**
     * These statics are not final and are shared by every instance. VIDEO_HEIGHT starts at width ×
     * 4/3, and setupViews overwrites it from the aspect ratio.
     */
    public static int PANEL_HEIGHT = DensityUtils.dip2px(160);
    public static int VIDEO_WIDTH = DensityUtils.getScreenWidth();
    public static int VIDEO_HEIGHT = (int) (VIDEO_WIDTH * (4f / 3f));

    @ViewById
    protected AspectVideoTextureView videoView;
    @ViewById
    protected RelativeLayout videoWrapperLayout;
    @ViewById
    protected FrameLayout progressContainer;
    @ViewById
    protected TextView speedRatioTips;
    @ViewById
    protected TextView totalTimeTips;
    @ViewById
    protected ChangeVideoSpeedBezierView changeSpeedView;

    /**
     * Crop area from the operation state, turned into a player crop filter when rotation info
     * arrives.
     */
    protected Rect cropRect;

    private VideoOperationState operationState;
    /**
     * Set when the fragment stops while visible, so onResume knows it has to restart playback.
     */
    private boolean needsPlay = false;
    /**
     * Last aspect type used for the wrapper layout. It starts as null, so the first setup with an
     * aspect type always computes the layout.
     */
    private ImageOperationState.AspectRatio filterState;

    /**
     * Latest curve from the curve view, applied to the player in onPrepared.
     */
    private List<Long> speedTimes;
    private List<Float> speedValues;

    /**
     * Runs when the first frame renders. After 200 ms it hides the loading spinner and shows the
     * help dialog, but only the first time, tracked by a stored preference flag.
     */
    private VideoTextureView.FirstFrameListener firstFrameListener = new VideoTextureView.FirstFrameListener() {
        @Override
        public void onFirstFrame() {
            WorkerPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressContainer.setVisibility(View.INVISIBLE);
                    boolean shown = PreferenceUtils.getBoolean("show_video_change_speed_tips", false);
                    if (!shown) {
                        showHelpDialog();
                        PreferenceUtils.putBoolean("show_video_change_speed_tips", true);
                    }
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
        // The state object comes from the host activity, and this fragment writes its speed and
        // duration results into it.
        operationState = getVideoEditorActivity().getVideoOperationState();
        cropRect = operationState.getCropRect();

        // Listeners are attached before anything loads a path, because the layout step below
        // reloads the video.
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnGetFirstFrameListener(firstFrameListener);
        videoView.setUsingMediaCodecFlag(true);

        // The spinner stays visible until the first-frame callback hides it.
        progressContainer.setVisibility(View.VISIBLE);

        if (operationState != null && operationState.getAspectType() != null) {
            if (operationState.getAspectType() != filterState) {
                filterState = operationState.getAspectType();

                // Example: width 1080 and ratio 0.75 give a height of 1440. With screen height
                // 2160, panel 480 and title bar 150, the top margin is (2160 − 480 − 150 − 1440) /
                // 2 = 45. The margin is clamped to 0 when the video is taller than the free space.
                VIDEO_HEIGHT = (int) (VIDEO_WIDTH / filterState.ratio);
                // Calculate top margin
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoWrapperLayout.getLayoutParams();
                lp.topMargin = Math.max(0, (SCREEN_HEIGHT - PANEL_HEIGHT - TITLEBAR_HEIGHT - VIDEO_HEIGHT)
                    / 2);
                lp.height = VIDEO_HEIGHT;
                lp.width = SCREEN_WIDTH;
                videoWrapperLayout.setLayoutParams(lp);
            }
        }

        // Sizes the texture view inside the wrapper and reloads the video for the new size.
        adjustVideoLayout();

        changeSpeedView.setVideoChangeSpeedListener(speedListener);

        // The first argument is false here, while reshowing the page passes true. videoDuration is
        // scaled by 1000 as a long, so the product cannot overflow an int.
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeSpeedView.setSpeedData(false, operationState.startTime, operationState
                    .getTotalDuration(), operationState.videoDuration * 1000L);
            }
        }, 300);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding releases the player and shows the spinner again. Showing reruns the layout, which
        // reloads the video, and resends the speed data after 300 ms.
        super.onHiddenChanged(hidden);

        if (hidden) {
            if (videoView != null) {
                videoView.destroy();
            }
            if (progressContainer != null) {
                progressContainer.setVisibility(View.VISIBLE);
            }
        } else {
            adjustVideoLayout();

            WorkerPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeSpeedView.setSpeedData(true, operationState.startTime, operationState
                        .getTotalDuration(), operationState.videoDuration * 1000L);
                }
            }, 300);
        }
    }

    /**
     * Not a Fragment override, so it runs only when something calls it. It drops the speed curve
     * and cut duration from the operation state and resets the curve view.
     */
    public void onBackPressed() {
        operationState.frameTimes = null;
        operationState.playbackSpeeds = null;
        operationState.cutDuration = 0;
        if (changeSpeedView != null) {
            changeSpeedView.reset();
        }
    }

    /**
     * Returns without showing anything when detached, because the dialog needs the fragment
     * manager and string resources.
     */
    void showHelpDialog() {
        if (getActivity() == null) {
            return;
        }

        CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(
            getFragmentManager());
        builder.title = getString(R.string.video_speed_help_title);
        builder.message = getContext().getString(R.string.video_speed_help_content);
        builder.positiveText = getContext().getString(R.string.i_know);
        builder.style = 3;
        builder.positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };

        builder.cancelable = true;
        builder.show();
    }

    /**
     * Receives edits from the curve view. The two tip views are shown on each change and hidden
     * again by a posted runnable.
     */
    private ChangeVideoSpeedBezierView.OnSpeedChangeListener speedListener = new ChangeVideoSpeedBezierView.OnSpeedChangeListener() {
        @Override
        public void onSpeedChanged(int direction, float speed) {
            speedRatioTips.setVisibility(View.VISIBLE);

            String tips = "";
            // direction is 1-based, so 1 maps to the first Direction constant. A value of 0, or
            // one above the constant count, throws ArrayIndexOutOfBoundsException, and constants
            // other than the two cases leave the tip empty.
            switch (ChangeVideoSpeedBezierView.Direction.values()[direction - 1]) {
                case ChangeVideoSpeedBezierView.Direction.INCREASE:
                    // The speed is rounded up, so 12.1 shows as 13%.
                    tips = getString(R.string.accelerate) + (int) Math.ceil(speed)
                        + "%";
                    break;
                case ChangeVideoSpeedBezierView.Direction.DECREASE:
                    tips = getString(R.string.decelerate) + (int) Math.ceil(speed) + "%";
                    break;
            }
            speedRatioTips.setText(tips);
            // Each call posts its own hide for 500 ms later.
            speedRatioTips.postDelayed(new Runnable() {
                @Override
                public void run() {
                    speedRatioTips.setVisibility(View.GONE);
                }
            }, 500);
        }

        @Override
        public void onDurationChanged(float duration) {
            totalTimeTips.setVisibility(View.VISIBLE);
            // The duration is treated as milliseconds and rounded up to whole seconds, so 12300
            // shows as 13s.
            String tips = getString(R.string.video_duration) + " " + (int) Math.ceil(duration / 1000) + "s";
            totalTimeTips.setText(tips);
            totalTimeTips.postDelayed(new Runnable() {
                @Override
                public void run() {
                    totalTimeTips.setVisibility(View.GONE);
                }
            }, 1000);
            // Stored in the shared state with the fraction cut off.
            operationState.cutDuration = (long) duration;
        }

        @Override
        public void onPlayRangeChanged(long start, long end) {
            // Reopens the source with accurate seeking at the new range. The prepare that follows
            // applies the stored curve again.
            Settings settings = videoView.getMediaSettings();
            settings.setAccurateSeek(true);
            settings.setStartTime(start);
            settings.setDuration(end);
            videoView.setVideoPath(operationState.sourceUri.getPath());
        }

        @Override
        public void onSpeedCurveComputed(List<Long> frameTimes, List<Float> playbackSpeeds) {
            // The curve is kept here for the next onPrepared and also in the operation state,
            // where onBackPressed clears it.
            speedTimes = frameTimes;
            speedValues = playbackSpeeds;
            operationState.frameTimes = frameTimes;
            operationState.playbackSpeeds = playbackSpeeds;
        }

        @Override
        public void onCurveChanged() {
            // Pauses while the curve is being edited. The next onPrepared starts playback again.
            if (videoView != null) {
                videoView.pause();
            }
        }
    };

    @Click
    protected final void onNextClick() {
        // Resets the curve view but leaves the computed curve in the operation state, unlike
        // onBackPressed. It then unmutes and switches the activity to the edit page.
        if (changeSpeedView != null) {
            changeSpeedView.reset();
        }
        operationState.setMuted(false);
        getVideoEditorActivity().gotoFragment(NiceVideoEditorActivity.PageType.EDIT);
    }

    public NiceVideoEditorActivity getVideoEditorActivity() {
        // The cast is unchecked, so the host must be a NiceVideoEditorActivity. When detached,
        // this returns null.
        return (NiceVideoEditorActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only if onStop paused playback while this page was visible.
        if (!isHidden()) {
            if (videoView != null && needsPlay) {
                videoView.start();
                needsPlay = false;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When hidden, the player was already destroyed in onHiddenChanged, so nothing is paused
        // or flagged.
        if (!isHidden()) {
            if (videoView != null) {
                videoView.pause();
            }
            needsPlay = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        preparedListener = null;
        infoListener = null;
        errorListener = null;
        if (videoView != null) {
            videoView.destroy();
        }
    }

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
                // 卡顿开始
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    break;
                // 卡顿结束
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    break;
                // 输出首帧
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    break;
                // 视频旋转信息
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    // Builds the filter string crop=width:height:left:top, so a rect from (0,100)
                    // to (1080,1180) gives crop=1080:1080:0:100. A null rect passes null.
                    videoView.setVideoFilter(cropRect!=null? "crop=" + cropRect.width() + ":" + cropRect.height() + ":" + cropRect.left + ":" + cropRect.top: null);
                    new StringBuilder("[rotation] MEDIA_INFO_VIDEO_ROTATION_CHANGED: ").append(arg2);
                    break;
                case 804:
                    // Reload the video and refresh the speed view
                    reloadVideo();

                    // This refresh runs 300 ms after the reload is scheduled, and reloadVideo
                    // waits 200 ms of its own before opening the path.
                    WorkerPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changeSpeedView.setSpeedData(false, operationState.startTime,
                                operationState.getTotalDuration(), operationState.videoDuration * 1000L);
                        }
                    }, 300);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // Runs on every prepare. The curve is applied only when both lists are non-empty, and
            // otherwise no rates are set before the looping start.
            if (speedTimes != null && speedTimes.size() > 0 && speedValues != null
                && speedValues.size() > 0) {
                videoView.setPlaybackRates(speedTimes, speedValues);
            }
            videoView.setLooping(true);
            videoView.start();
        }
    };

    private void adjustVideoLayout() {
        // Chooses which dimension fills the canvas from the stored size and rotation, swapping
        // width and height for 90 and 270 degrees. A rotation other than 0, 90, 180 or 270 matches
        // no case, so nothing is resized or reloaded.
        int videoWidth = operationState.width;
        int videoHeight = operationState.height;
        int rotation = operationState.rotation;

        float videoRatio = 0f;
        // A zero height leaves the ratio at 0, which takes the taller-than-wide branch for every
        // rotation.
        if (videoHeight != 0) {
            videoRatio = (float) videoWidth / (float) videoHeight;
        }
        float viewRatio = operationState.getAspectType().ratio;

        // 宽>=高视为横屏，需要横向全铺
        switch (rotation) {
            case 90:
            case 270:
                // Example: 1920×1080 stored at 90 degrees has ratio 1.78, so fitVideoWidth
                // receives the upright 1080×1920. A square video takes fitVideoHeight at every
                // rotation.
                if (videoRatio > 1) {
                    fitVideoWidth(videoHeight, videoWidth, viewRatio);
                } else {
                    fitVideoHeight(videoHeight, videoWidth, viewRatio);
                }
                break;
            case 0:
            case 180:
                // Example: 1920×1080 at 0 degrees goes to fitVideoHeight, while a 1080×1920
                // portrait goes to fitVideoWidth.
                if (videoRatio >= 1) {
                    fitVideoHeight(videoWidth, videoHeight, viewRatio);
                } else {
                    fitVideoWidth(videoWidth, videoHeight, viewRatio);
                }
                break;
        }
    }

    /**
     * Video width needs to fill the screen, calculate video height and padding.
     *
     * @param videoWidth  (Rotated) video width
     * @param videoHeight (Rotated) video height
     * @param viewRatio   Video view ratio
     */
    private void fitVideoWidth(int videoWidth, int videoHeight, float viewRatio) {
        // Example with screen width 1080, view ratio 0.75 and a 1080×1920 video: canvas height
        // 1440, real height 1920, margin (1440 − 1920) / 2 = −240. The equal negative top and
        // bottom margins centre the overflow.
        float rawVideoRatio = (float) videoWidth / (float) videoHeight;

        float canvasHeight = DensityUtils.getScreenWidth() / viewRatio;
        float realWidth = DensityUtils.getScreenWidth();
        int realHeight = (int) (realWidth / rawVideoRatio);
        int margin = (int) ((canvasHeight - realHeight) / 2f);

        RelativeLayout.LayoutParams vlp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        vlp.topMargin = margin;
        vlp.bottomMargin = margin;
        vlp.width = (int) realWidth;
        vlp.height = realHeight;
        videoView.setLayoutParams(vlp);

        int rotation = operationState.rotation;
        float scaleY = 1;
        float rotationX = 1;
        float rotationY = 1;
        // For a quarter turn with a W×H box and r = W/H, stretching by r² makes the box W×Wr. The
        // rotation turns it into Wr×W, and scaling by 1/r returns it to W×H, so the rotated frame
        // fills the same box.
        switch (rotation) {
            case 90:
            case 270:
                scaleY = rawVideoRatio * rawVideoRatio;
                rotationX = 1f / rawVideoRatio;
                rotationY = rotationX;
                break;
        }

        Matrix matrix = new Matrix();
        // Stretch
        matrix.postScale(1f, scaleY, realWidth / 2f, realHeight / 2f);
        // Rotate to arbitrary orientation
        matrix.postRotate(rotation, realWidth / 2f, realHeight / 2f);
        // Scale up
        matrix.postScale(rotationX, rotationY, realWidth / 2f, realHeight / 2f);
        videoView.setTransform(matrix);

        // Video size changed, reset data
        reloadVideo();
    }

    /**
     * Video height needs to fill the screen, calculate video width and padding.
     */
    private void fitVideoHeight(int videoWidth, int videoHeight, float viewRatio) {
        // Example with screen width 1080, view ratio 0.75 and a 1920×1080 video: canvas height
        // 1440, real width 2560, and left and right margins of (1080 − 2560) / 2 = −740.
        float rawVideoRatio = (float) videoWidth / (float) videoHeight;

        int canvasWidth = DensityUtils.getScreenWidth();
        float canvasHeight = (float) canvasWidth / viewRatio;

        float realWidth = canvasHeight * rawVideoRatio;
        float realHeight = canvasHeight;

        int margin = (int) ((canvasWidth - realWidth) / 2f);

        RelativeLayout.LayoutParams vlp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        vlp.leftMargin = margin;
        vlp.rightMargin = margin;
        vlp.width = (int) realWidth;
        vlp.height = (int) realHeight;
        videoView.setLayoutParams(vlp);

        int rotation = operationState.rotation;
        float scaleX = 1;
        float scaleY = 1;
        // After stretching by r and viewRatio and a quarter turn, the box is realHeight ×
        // viewRatio wide, which equals the screen width.
        switch (rotation) {
            case 90:
            case 270:
                scaleX = rawVideoRatio;
                scaleY = viewRatio;
                break;
        }

        Matrix matrix = new Matrix();
        // Stretch
        matrix.postScale(scaleX, scaleY, realWidth / 2f, realHeight / 2f);
        // Rotate to arbitrary orientation
        matrix.postRotate(rotation, realWidth / 2f, realHeight / 2f);
        videoView.setTransform(matrix);

        // Video size changed, reset data
        reloadVideo();
    }

    private void reloadVideo() {
        // Sets the start time and total duration on the player settings, then opens the source
        // path after 200 ms. Accurate seeking follows the operation state's muted flag. Both fit
        // methods and info code 804 go through here.
        Settings settings = videoView.getMediaSettings();
        settings.setAccurateSeek(operationState.muted);
        settings.setStartTime(operationState.startTime);
        settings.setDuration(operationState.getTotalDuration());

        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoView.setVideoPath(operationState.sourceUri.getPath());
            }
        }, 200);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is deliberately not saved
    }
}
