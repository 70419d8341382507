package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Whole-file text reads and writes (UTF-8) on top of FileUtils.
 */
public final class FileIo {

    private FileIo() {
    }

    public static String readString(File file) throws IOException {
        return FileUtils.readStringFromFile(file.getAbsolutePath());
    }

    /**
     * Replaces the file's content. False when the write fails.
     */
    public static boolean writeString(File file, String text) {
        try {
            return FileUtils.writeText(file, text);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
