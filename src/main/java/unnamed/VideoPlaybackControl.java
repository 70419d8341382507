package unnamed;

/**
 * A feed card that plays a video the list controls: the list starts it when it becomes the most
 * visible row and stops it when it leaves.
 */
public interface VideoPlaybackControl {
    void toggleVideo();

    void switchVideo();

    void stopVideo();

    void resumeVideo();

    void startVideo();
}
