package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * Plays the background music of a video being edited or previewed, on its own MediaPlayer next to
 * the video's player. Once prepared the music starts, unless onPreparedListener is set: that
 * listener then starts it.
 */
public class AudioPlayerController {
    private static final String TAG = "AudioPlayerController";

    public MediaPlayer.OnPreparedListener onPreparedListener;
    public MediaPlayer.OnCompletionListener onCompletionListener;
    public MediaPlayer.OnErrorListener onErrorListener;
    public MediaPlayer.OnInfoListener onInfoListener;

    private final Context context;
    private MediaPlayer player;
    private boolean prepared;

    public AudioPlayerController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Plays the file or url at path from the start, replacing what was playing; with looping it
     * starts over at the end.
     */
    public void play(String path, boolean looping) {
        release();
        if (path == null || path.isEmpty()) {
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            } else {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Logger.warn(TAG, "play failed: " + what + "/" + extra);
            return onErrorListener != null && onErrorListener.onError(mp, what, extra);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) ->
                onInfoListener != null && onInfoListener.onInfo(mp, what, extra));
        try {
            mediaPlayer.setDataSource(context, android.net.Uri.parse(path));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.warn(TAG, "play failed: " + e);
            release();
        }
    }

    public void setLooping(boolean looping) {
        if (player != null) {
            player.setLooping(looping);
        }
    }

    /** Goes on from where the music was paused; nothing before it is prepared. */
    public void resume() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
        }
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    /** Stops the music and lets its player go; play starts a new one. */
    public void stop() {
        release();
    }

    public void release() {
        MediaPlayer mediaPlayer = player;
        player = null;
        prepared = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // Not started yet: nothing to stop.
            }
            mediaPlayer.release();
        }
    }
}
