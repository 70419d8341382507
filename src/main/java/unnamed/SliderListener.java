package unnamed;

/**
 * What the clip range view reports: a slider let go or moved (with the left slider's inner edge
 * and the right slider's inner edge, in pixels) and the play line reaching the end of the range.
 */
public interface SliderListener {

    void onSliderReleased(int offset, int width);

    /** A slider moved; newDuration is the selected duration in ms. */
    void onDurationChanged(long newDuration, int offset, int width);

    /** The play line reached the right slider. */
    void onProgressFinished();
}
