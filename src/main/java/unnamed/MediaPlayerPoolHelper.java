package unnamed;

import java.util.ArrayDeque;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A small pool of players for videos in lists: a view that was given the pool takes its player
 * from it and gives it back on release, so scrolling reuses players. At most MAX_SIZE idle
 * players are kept; a player given back beyond that is released.
 */
public final class MediaPlayerPoolHelper {
    public static final int MAX_SIZE = 3;
    private static final MediaPlayerPoolHelper instance = new MediaPlayerPoolHelper();
    private static final ArrayDeque<IMediaPlayer> idlePlayers = new ArrayDeque<>();

    public static MediaPlayerPoolHelper getInstance() {
        return instance;
    }

    /**
     * An idle player, or a new one when none is idle.
     */
    public static synchronized IMediaPlayer obtain() {
        IMediaPlayer player = idlePlayers.poll();
        return player != null ? player : new IjkMediaPlayer();
    }

    /**
     * Resets the player and keeps it for the next obtain.
     */
    public static synchronized void recycle(IMediaPlayer player) {
        if (player == null) {
            return;
        }
        player.reset();
        if (idlePlayers.size() < MAX_SIZE) {
            idlePlayers.offer(player);
        } else {
            player.release();
        }
    }
}
