package unnamed;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A view that plays one live stream through an IMediaPlayer drawing on its own surface: the
 * stream's path and the host it resolves to, the player's listeners, and the playback controls.
 */
public interface PlayerViewBase {

    void start();

    void pause();

    void seekTo(long progress);

    void setOnPreviewListener(PreviewListener listener);

    void setOnInfoListener2(IMediaPlayer.OnInfoListener2 listener);

    void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener);

    void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener);

    void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener);

    void setVideoPath(String path, PlaybackSource source);

    void setLimitBuffer(boolean limitBuffer);

    void release();

    void setVolume(float left, float right);

    /** Milliseconds; -1 without a player. */
    long getDuration();

    /** Milliseconds played; -1 without a player. */
    long getProgress();

    void stopPlayback();

    void addSurfaceCallback();

    void removeSurfaceCallback();

    void setVideoSize(int width, int height);

    void setVideoSampleAspectRatio(int sarNum, int sarDen);
}
