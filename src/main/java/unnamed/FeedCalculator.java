package unnamed;

/**
 * Chooses which video card in the visible part of a feed plays.
 */
public interface FeedCalculator {

    /**
     * Measures the rows from first to last (list positions) once the list has come to rest and
     * plays the most visible video among them.
     */
    void calculate(TagViewHelper helper, int firstVisible, int lastVisible);

    /**
     * Called while the list scrolls: stops the playing video once it has scrolled out of view.
     */
    void onScroll(TagViewHelper helper, int firstVisible, int scrollState);
}
