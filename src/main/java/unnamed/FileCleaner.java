package unnamed;

import java.io.File;

/**
 * Deletes files and folders from disk.
 */
public final class FileCleaner {
    private FileCleaner() {
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            clean(file);
        }
        return file.delete();
    }

    /** Empties the folder and keeps the folder itself. */
    public static void clean(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            delete(child);
        }
    }
}
