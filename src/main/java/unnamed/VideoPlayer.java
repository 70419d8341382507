package unnamed;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A view that plays one video: the texture and surface video views of the feeds, the live share
 * card and the editor all drive their player through it.
 */
public interface VideoPlayer {

    void setVideoPath(String path);

    void start();

    void pause();

    boolean isPlaying();

    /** Milliseconds. */
    long getDuration();

    /** Milliseconds played. */
    long getProgress();

    void setLooping(boolean looping);

    void setVolume(float left, float right);

    void setIsMute(boolean mute);

    void setSharpRatio(float sharpRatio);

    void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener);

    void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener);

    void setOnErrorListener(IMediaPlayer.OnErrorListener listener);

    void setOnInfoListener(IMediaPlayer.OnInfoListener listener);

    /** Stops playback and frees the player; the view can play again after setVideoPath. */
    void release();

    /** Frees everything for good, when the view goes away. */
    void destroy();
}
