package unnamed;

import java.util.List;

/**
 * Told by the graffiti drawing view about the stamps the user draws.
 */
public interface DrawGraffitiListener {
    /**
     * A touch came while drawing is not allowed (no brush picked yet).
     */
    void onInvalid();

    /**
     * The drawing already holds the most stamps it may.
     */
    void onLimitReached();

    void onStrokesChanged(List<GraffitiPoint> points);
}
