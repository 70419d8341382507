package unnamed;

/**
 * How many bytes of a download have arrived so far, sent from the reading thread to the main
 * thread.
 */
public final class DownloadProgress {
    private final long downloaded;

    public DownloadProgress(long downloaded) {
        this.downloaded = downloaded;
    }

    public long getDownloaded() {
        return downloaded;
    }
}
