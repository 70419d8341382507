package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Where the app keeps its own files: a root directory on the app's external storage (internal
 * storage when that is missing), holding photos, downloads, chat audio and caches, and the two
 * system cache directories.
 */
public class StorageDirs {

    /**
     * The running application, found by AndroidUtilCode; null outside an app process.
     */
    private static Application app() {
        try {
            return Utils.getApp();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The root directory; resolved when the class is first used.
     */
    public static File base = resolveBase();

    private static Context context() {
        return app();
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
     * A directory of that name in the shared camera folder (DCIM), where saved photos and videos
     * show up in the gallery; created when missing.
     */
    public static File getDirectory(String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Whether the storage holding the root directory has at least megabytes free.
     */
    public static boolean isMemoryEnough(long megabytes) {
        return getRootDir().getUsableSpace() >= megabytes * 1024L * 1024L;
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
