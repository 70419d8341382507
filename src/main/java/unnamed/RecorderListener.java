package unnamed;

/**
 * Events of the camera effect pipeline that feeds the recorder.
 */
public interface RecorderListener {

    void onError(ErrorType type, int code);

    /** The first processed frame is out. */
    void onFrameStart();

    /** The camera focused at x, y (fractions of the preview). */
    void onFocusChanged(double x, double y);

    void onPreviewStopped();
}
