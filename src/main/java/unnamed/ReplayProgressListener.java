package unnamed;

/**
 * Told the replay's playback position (in milliseconds) while it plays.
 */
public interface ReplayProgressListener {
    void onProgress(long position);
}
