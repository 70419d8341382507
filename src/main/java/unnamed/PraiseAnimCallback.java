package unnamed;

/**
 * Told when a praise (like) animation has ended. The flag is the one the animation was played
 * with: true when a double tap started it.
 */
public interface PraiseAnimCallback {
    void onAnimEnd(boolean finish);
}
