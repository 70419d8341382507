package unnamed;

import java.io.File;

/**
 * Callbacks of a FileDownloader run, on the main thread. Only success and failure must be
 * handled; the length and progress callbacks are optional.
 */
public interface DownloadListener {
    void onSuccess(File file);

    void onFail();

    /** The download has begun; contentLength is the full size in bytes. */
    default void onStart(long contentLength) {
    }

    default void onProgress(long downloaded, long total) {
    }

    /** The size became known from the response, which is when the download starts. */
    default void onTotalLength(long total) {
        onStart(total);
    }
}
