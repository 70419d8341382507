package unnamed;

/**
 * Hears a card stack being swiped: the top card's drag (ratio 0 to 1 of the swipe threshold, dx
 * its horizontal offset), the number of cards left after a swipe, and the swipe itself (source 0
 * by hand, otherwise started by a button).
 */
public interface SwipeListener {
    void onSwiping(float ratio, float dx);

    void onRemainingCountChanged(int count);

    void onSwiped(int position, int direction, int source);
}
