package unnamed;

import java.io.File;

/**
 * Follows the apk download that AppUpdateHelper runs, e.g. for the forced update progress dialog.
 */
public interface ApkDownloadListener {
    void onProgress(long progress, long total);

    void onDownloadComplete(File file);

    /** The download stopped before the end; starting it again resumes it. */
    void onDownloadPaused();
}
