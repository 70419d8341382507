package unnamed;

import java.io.File;

/**
 * Sizes of files on disk.
 */
public class FileSizeUtils {

    /**
     * Size of file in bytes; 0 when it is null, missing or not a plain file.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.isFile()) {
            return 0;
        }
        return file.length();
    }
}
