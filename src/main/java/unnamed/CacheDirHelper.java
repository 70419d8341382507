package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the players cache remote videos: video_cache under the app's cache directory, the same
 * place VideoUrlHelper.createPlayer uses.
 */
public final class CacheDirHelper {
    public static final String VIDEO_CACHE_DIR = "video_cache";

    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), VIDEO_CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
