package unnamed;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A player view for a preview: plays one url at a time, reports to its PreviewListener, and
 * follows its host, which resumes and pauses it.
 */
public interface PreviewPlayer {

    void play(String uid, String url);

    void setOnPreviewListener(PreviewListener listener);

    void start();

    void pause();

    /** The host is back: playback goes on. */
    default void onResumed() {
        start();
    }

    /** The host went away: playback pauses. */
    default void onPaused() {
        pause();
    }

    void destroy();

    void reset();

    void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener);

    void setVideoSampleAspectRatio(int num, int den);

    void setVideoSize(int width, int height);

    void seekTo(long timeMs);

    /** Milliseconds; -1 without a player. */
    long getDuration();

    /** Milliseconds played; -1 without a player. */
    long getProgress();

    void unmute();

    void mute();

    void setLimitBuffer(boolean limitBuffer);

    void release();
}
