package unnamed;

/**
 * What the video clip strip tells its screen while the user picks a range: when its frames are
 * ready, when a slider is pressed or let go, the range being dragged, and the chosen range.
 */
public interface OnClipsViewListener {

    /** The first frames are shown: playback can start. */
    void onInitSuccess();

    /** A slider was pressed: play the clip again from its start. */
    void onRestartPlayback();

    /** A slider was let go: the duration label can go. */
    void onHideDuration();

    /** The selected duration while a slider moves, as mm:ss. */
    void onShowDuration(String currentTimeString);

    /** The range is being changed: hold playback. */
    void onPausePlayback();

    /** Show the frame at this time (ms) while the range changes. */
    void onSeek(long time);

    /** The range settled at startTime..endTime (ms). */
    void onRangeChanged(long startTime, long endTime);
}
