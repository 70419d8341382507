package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.nicevideo.player.Settings;

import java.io.File;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video addresses and players for the feed video views: what scheme an address has, the path a
 * player should open, and a new player set up for a source.
 */
public final class VideoUrlHelper {
    private static final String CACHE_DIR = "video_cache";

    private VideoUrlHelper() {
    }

    /**
     * Scheme of a video address; OTHER for anything without a known scheme, including plain
     * file paths.
     */
    public enum Scheme {
        HTTP("http"),
        HTTPS("https"),
        FILE("file"),
        CONTENT("content"),
        ASSETS("assets"),
        OTHER("");

        private final String prefix;

        Scheme(String scheme) {
            this.prefix = scheme + "://";
        }

        public static Scheme ofUri(String uri) {
            if (!TextUtils.isEmpty(uri)) {
                String lower = uri.toLowerCase(Locale.US);
                for (Scheme scheme : values()) {
                    if (scheme != OTHER && lower.startsWith(scheme.prefix)) {
                        return scheme;
                    }
                }
            }
            return OTHER;
        }

        /**
         * The address without this scheme's "scheme://" prefix; an address of another scheme
         * is returned as it is.
         */
        public String crop(String uri) {
            if (this != OTHER && uri != null && uri.toLowerCase(Locale.US).startsWith(prefix)) {
                return uri.substring(prefix.length());
            }
            return uri;
        }
    }

    /**
     * The path to hand a player: file addresses become plain paths, others stay as they are.
     */
    public static String getPlayUrl(String path) {
        if (Scheme.ofUri(path) == Scheme.FILE) {
            return Scheme.FILE.crop(path);
        }
        return path;
    }

    /**
     * A new player for one source. This build has one player engine, so the player type, the
     * settings and hardware decoding select nothing: every caller gets an IjkMediaPlayer, which
     * caches remote sources in the app's cache directory when useCache is set.
     */
    public static IMediaPlayer createPlayer(int playerType, boolean useCache, Settings settings, Context context,
                                            boolean useMediaCodec) {
        IjkMediaPlayer player = new IjkMediaPlayer();
        if (useCache) {
            File dir = new File(context.getCacheDir(), CACHE_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            player.enableCache(1, dir.getAbsolutePath());
        }
        return player;
    }
}
