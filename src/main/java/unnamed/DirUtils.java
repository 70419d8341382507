package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Working folders of the app.
 */
public final class DirUtils {
    private DirUtils() {
    }

    /** A folder of that name in the app's cache, e.g. "download" for partial files; created when missing. */
    public static File getDirectory(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
