package unnamed;

/**
 * Counts which feed rows have been seen.
 */
public interface ExposureHelper {

    /** Checks the rows from first to last (list positions) once the list has settled. */
    void calculate(ScrollHelper helper, int first, int last);

    /** Follows the list while it moves, to know its direction. */
    void onScroll(ScrollHelper helper, int firstVisible, int scrollState);
}
