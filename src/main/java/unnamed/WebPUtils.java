package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The WebP form of a remote JPEG or PNG address: the image server serves it under the same
 * address with "_webp" appended, e.g. ".../a.jpg" becomes ".../a.jpg_webp".
 */
public final class WebPUtils {

    private WebPUtils() {
    }

    /**
     * The WebP address of a remote http(s) JPEG or PNG; any other address, or one already in
     * WebP form, is returned as it is. Null gives null.
     */
    public static Uri toWebPUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String path = uri.getPath();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme) || TextUtils.isEmpty(path)) {
            return uri;
        }
        String lower = path.toLowerCase(Locale.US);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")) {
            return uri.buildUpon().path(path + "_webp").build();
        }
        return uri;
    }

    public static Uri toWebP(Uri uri) {
        return toWebPUri(uri);
    }
}
