package unnamed;

/**
 * The activity that hosts the photo, video and live tabs. The live fragment tells it when a live
 * room is being created, and asks where the user came from.
 */
public interface PhotoSelectHost {

    /** A live room is being created: the host leaves the live fragment alone on screen. */
    void onCreateLive();

    /** Where the screen was opened from, such as "normal". */
    String getSource();
}
