package unnamed;

/**
 * Told how a video preview goes: loading, playing, stopped, or failed with the player's error code
 * and message.
 */
public interface PreviewListener {

    void onLoading();

    void onStarted();

    void onStopped();

    void onError(int errorCode, String errorMsg);
}
