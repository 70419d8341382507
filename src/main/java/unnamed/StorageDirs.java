package unnamed;

import android.content.Context;

import com.quaronia.live.NiceApplication;

import java.io.File;

/**
 * Where the app keeps its own files: a root directory on the app's external storage (internal
 * storage when that is missing), holding photos, downloads, chat audio and caches, and the two
 * system cache directories.
 */
public class StorageDirs {
    /**
     * The root directory; resolved when the class is first used.
     */
    public static File base = resolveBase();

    private static Context context() {
        return NiceApplication.getApplication();
    }

    private static File resolveBase() {
        Context context = context();
        File root = null;
        if (context != null) {
            root = context.getExternalFilesDir(null);
            if (root == null) {
                root = context.getFilesDir();
            }
        }
        if (root == null) {
            root = new File(System.getProperty("java.io.tmpdir"), "nice");
        }
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }

    public static File getRootDir() {
        if (!base.exists()) {
            base.mkdirs();
        }
        return base;
    }

    public static String getStorageRoot() {
        return getRootDir().getAbsolutePath();
    }

    /**
     * The app's own cache under the root, created when missing.
     */
    public static String getCacheDir() {
        File dir = new File(getRootDir(), "cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The system's internal cache directory of the app.
     */
    public static File getPrimaryCacheDir() {
        Context context = context();
        return context == null ? new File(getCacheDir()) : context.getCacheDir();
    }

    /**
     * The system's external cache directory of the app, or the internal one when there is none.
     */
    public static File getSecondaryCacheDir() {
        Context context = context();
        File dir = context == null ? null : context.getExternalCacheDir();
        return dir != null ? dir : getPrimaryCacheDir();
    }
}
