package unnamed;

/**
 * Told which adapter position a snapping list settled on.
 */
public interface SnapPositionListener {
    void onSnapPositionChange(int position);
}
