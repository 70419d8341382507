/*
 * Shows a video preview sized to an aspect ratio, with a cover image, a loading spinner and a tag
 * overlay, and plays an optional background music track alongside the video. setData stores the
 * operation state, sets the cover and the tag area, and may trigger a relayout. startPlayback
 * configures the player on its first call and only resumes it on later calls. The player callbacks
 * start looping playback once prepared, restart the music on one info code and reapply crop and
 * filters on rotation. onError and release clear the prepared flag, so the next start configures
 * playback again.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import androidx.core.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.login.widget.ProfilePictureView;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.views.TagContainerLayout;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.player.NiceVideoView;
import com.quaronia.nicevideo.player.Settings;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.AudioPlayerController;
import unnamed.DensityUtils;
import unnamed.EngineHolder2;
import unnamed.FilterUtils;
import unnamed.MusicUtils;

@EViewGroup
public class PreviewVideoView extends RelativeLayout {
    @ViewById protected TagContainerLayout tagContainerLayout;
    @ViewById protected NiceVideoView videoView;
    @ViewById protected ContentLoadingProgressBar loadingProgressBar;
    @ViewById protected RemoteDraweeView coverImage;
    @ViewById protected FrameLayout iconLayout;

    private AudioPlayerController playerHelper;
    private Rect cropRect;
    /**
     * Ratio read by onMeasure; it starts as PORTRAIT34 and setData replaces it only when the
     * state's aspect type differs, which then triggers a new layout pass.
     */
    private ImageOperationState.AspectRatio aspectRatio = ImageOperationState.AspectRatio.PORTRAIT34;
    /**
     * False until startPlayback has configured the player; onError and release reset it, so the
     * next startPlayback configures again instead of just resuming.
     */
    private boolean prepared = false;
    private VideoOperationState operationState;

    public PreviewVideoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews public final void init() {
        // onInfo and applyFilter read operationState without a null check, so setData must run
        // before playback can raise those callbacks.
        videoView.setOnPreparedListener(this::onPrepared);
        videoView.setOnErrorListener(this::onError);
        videoView.setOnInfoListener(this::onInfo);
        videoView.setOnGetFirstFrameListener(this::onFirstFrame);

        playerHelper = new AudioPlayerController(getContext());
        playerHelper.onCompletionListener = this::onPlayerCompletion;
        playerHelper.onInfoListener = PreviewVideoView::onUnusedEvent;
        playerHelper.onErrorListener = PreviewVideoView::logError;
    }

    public void setData(final VideoOperationState operationState) {
        this.operationState = operationState;
        final List<Tag> tags = operationState.tags;
        // The cover falls back to the output URI when no cover URI is set.
        final Uri uri = operationState.coverUri != null ? operationState.coverUri : operationState.outputUri;
        coverImage.setUri(uri);
        // Tag area is the screen width minus 32dp, with its height taken from the ratio; e.g. a
        // 1080px screen at 3x density gives 1080 - 96 = 984, and a ratio of 0.75 gives a height of
        // 1312.
        final int width = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(32f);
        final int height = (int) (width / operationState.getAspectType().ratio);
        tagContainerLayout.setContainerSize(width, height).setTags(tags);
        // Only a changed ratio requests layout, because onMeasure derives the height from
        // aspectRatio.
        if (aspectRatio != operationState.getAspectType()) {
            aspectRatio = operationState.getAspectType();
            requestLayout();
        }
    }

    @Override protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final float ratio = aspectRatio.ratio;
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is forced to width / ratio whatever the parent's height constraint; a width of
        // 1080 and a ratio of 0.75 give exactly 1440.
        final int heightSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
        setMeasuredDimension(widthMeasureSpec, heightSpec);
    }

    public final void startPlayback(final VideoOperationState operationState) {
        // The first call sets start time, duration and source, starts the background music, and
        // shows the cover with the spinner; the video itself starts later in onPrepared.
        if (!prepared) {
            cropRect = operationState.getCropRect();
            final Settings settings = videoView.getMediaSettings();
            settings.setAccurateSeek(operationState.muted);
            settings.setStartTime(operationState.startTime);
            settings.setDuration(operationState.sourceDuration);
            videoView.setVideoPath(operationState.sourceUri.getPath());
            // A music id of -1 means no background track; otherwise a downloaded track plays from
            // its local path and any other track streams from its URL.
            if(operationState.getMusicId() != -1) {
                if (MusicUtils.isDownloaded(operationState.getMusicId())) {
                    playerHelper.play(MusicUtils.getLocalPath(operationState.getMusicId()), true);
                } else {
                    playerHelper.play(operationState.getMusicUrl(), true);
                }
            }
            // setControlsVisible(false) hides the spinner, so the spinner must be shown after this
            // call.
            setControlsVisible(false);
            loadingProgressBar.setVisibility(VISIBLE);
            prepared = true;
        } else {
            videoView.start();
            playerHelper.resume();
            // Mute is taken from the recorder config again on every resume.
            if(operationState.recorderConfig.isMute()) {
                videoView.mute();
            } else {
                videoView.unMute();
            }
            // Rotation 0 keeps the render engine; crop, colour filter and sticker are set again on
            // each resume.
            applyFilter(0);
            setControlsVisible(true);
        }
    }

    private void onPrepared(final IMediaPlayer mp) {
        if (operationState != null && mp != null) {
            // The video loops; when there is no operation state yet, this callback does nothing
            // and the video is not started here.
            mp.setLooping(true);

            if (operationState.recorderConfig.isMute()) {
                videoView.mute();
            } else {
                videoView.unMute();
            }
            videoView.start();
        }
    }

    private void onPlayerCompletion(final MediaPlayer mp) {
        // When the music track ends it is switched to looping and resumed, so the audio keeps
        // repeating along with the looping video.
        playerHelper.setLooping(true);
        playerHelper.resume();
    }

    private boolean onError(final IMediaPlayer iMediaPlayer, final int i, final int i1) {
        setControlsVisible(false);
        // Clearing prepared makes the next startPlayback rebuild the player setup; returning false
        // leaves the rest of the error handling to the video view.
        prepared = false;
        return false;
    }

    private boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                break;
            case 804:
                // (re)start the background music
                if (operationState.getMusicId() != -1) {
                    if (MusicUtils.isDownloaded(operationState.getMusicId())) {
                        playerHelper.play(MusicUtils.getLocalPath(operationState.getMusicId()), true);
                    } else {
                        playerHelper.play(operationState.getMusicUrl(), true);
                    }
                }
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                // A non-zero rotation value makes applyFilter destroy the render engine after
                // setting the crop.
                applyFilter(extra);
                break;
        }
        return false;
    }

    private void onFirstFrame() {
        setControlsVisible(true);
    }

    private static boolean onUnusedEvent(final MediaPlayer mediaPlayer, final int i, final int i1) {
        return false;
    }

    private static boolean logError(final MediaPlayer mediaPlayer, final int i, final int i1) {
        final String tag = ProfilePictureView.Companion.getTAG();
        new StringBuilder("[onError] i = ").append(i).append(";\ti1 = ").append(i1);
        return false;
    }

    /**
     * Sets the crop string first, destroys the engine when rotation is non-zero, then looks up the
     * colour filter by index, initialises it once and sets its strength from the state's volume
     * field.
     */
    private void applyFilter(final int rotation) {
        final String videoFilter = getVideoFilter();
        videoView.setVideoFilter(videoFilter);
        if(rotation != 0) {
            videoView.destroyEngine();
        }

        int filterIndex = operationState.filterIndex;
        float volume = operationState.volume;

        // filterIndex is first mapped to a position in the static FilterUtils.filterItems, and the
        // filter found there is reused across calls, which is why its init is guarded.
        final NiceVideoGPUImageFilter videoGPUImageFilter = FilterUtils.filterItems.get(FilterUtils.getFilterPosition(filterIndex)).filter;
        if(!videoGPUImageFilter.isInitialized()) {
            videoGPUImageFilter.init();
        }
        videoGPUImageFilter.setStrength(volume);

        videoView.setFilter(videoGPUImageFilter);

        // The sticker filter is added only when the recorder config has a sticker.
        if(operationState.recorderConfig.hasSticker()) {
            videoView.setStickerFilter(EngineHolder2.getEngine(),operationState.recorderConfig.getNiceVideoGPUStickerFilter(), NiceVideoView.PLAY_MODE.NORMAL);
        }
    }

    public final boolean isPlaying() {
        return videoView.isPlaying();
    }

    public final void pause() {
        videoView.pause();
        playerHelper.pause();
        setControlsVisible(false);
    }

    public final void release() {
        // An exception in any step skips the remaining steps, including the reset of prepared, and
        // is only printed.
        try {
            setControlsVisible(false);
            videoView.removeRenderView();
            videoView.stopPlayback();
            videoView.release(true);
            playerHelper.release();
            prepared = false;
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true hides the cover and the icon layer to reveal the video, and false shows them; the
     * spinner is hidden in both cases.
     */
    private void setControlsVisible(final boolean visible) {
        if (visible) {
            coverImage.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            loadingProgressBar.setVisibility(View.GONE);
        } else {
            coverImage.setVisibility(View.VISIBLE);
            iconLayout.setVisibility(View.VISIBLE);
            loadingProgressBar.setVisibility(View.GONE);
        }
    }

    public NiceVideoView getVideoView() {
        return videoView;
    }

    private String getVideoFilter() {
        String filter = null;
        // Order is width:height:left:top; e.g. Rect(10, 20, 730, 980) gives crop=720:960:10:20.
        // The result is null until the first startPlayback sets cropRect.
        if(cropRect != null) {
            filter = "crop=" + cropRect.width() + ":" + cropRect.height() + ":" + cropRect.left + ":" + cropRect.top;
        }
        return filter;
    }

    public final void showVideo() {
        setControlsVisible(false);
        videoView.setRender(1);
    }
}
