package unnamed;

/**
 * State of one played stream, registered per stream id with AudienceLinkManagerProvider.
 */
public interface PlayerListener {
    void onRenderFirstFrame();

    void onLoadingStart();

    void onPlayStopped();

    void onError(int errorCode, String extendedData);

    void onVideoSizeChanged(int width, int height);
}
