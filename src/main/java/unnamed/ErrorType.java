package unnamed;

/**
 * What went wrong in the camera effect pipeline.
 */
public enum ErrorType {
    /** The effect engine could not start (licence, GL context). */
    INIT_ERROR,
    /** A frame could not be processed. */
    RENDER_ERROR
}
