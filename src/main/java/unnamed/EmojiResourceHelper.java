package unnamed;

import android.content.Context;

import java.io.InputStream;

/**
 * The emoji images ship zipped in the app's assets; they are unpacked into the cache once, on a
 * worker thread, the first time the main screen starts.
 */
public final class EmojiResourceHelper {

    private static final String KEY_UNPACKED = "key_emoji_resource_unpacked";

    private EmojiResourceHelper() {
    }

    /**
     * Throws when the asset is missing or cannot be unpacked; the next start tries again.
     */
    public static void ensureEmojiResource(Context context) throws Exception {
        if (PreferenceUtils.getBoolean(KEY_UNPACKED, false)) {
            return;
        }
        try (InputStream in = context.getAssets().open("emoji.zip")) {
            DiskCache.cacheZipFromAssets("emoji/", in);
        }
        PreferenceUtils.putBoolean(KEY_UNPACKED, true);
    }
}
