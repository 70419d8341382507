package unnamed;

/**
 * Told how far (0 to 1) the home pager's first page is dragged towards the next one.
 */
public interface ScrollGuideListener {
    void onScroll(float offset);
}
