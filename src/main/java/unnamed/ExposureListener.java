package unnamed;

import java.util.List;

/**
 * Receives the rows of a list that were seen for long enough.
 */
public interface ExposureListener {
    void onExpose(List<? extends ExposureItem<?>> exposureList);

    /** The same report, under the name the older adapters call. */
    default void onExposure(List<? extends ExposureItem<?>> exposureList) {
        onExpose(exposureList);
    }
}
