package unnamed;

/**
 * A card whose player the hosting screen controls: pause it, resume it, or release it when the
 * card goes away.
 */
public interface FeedItemView {
    void pause();

    void resume();

    void release();
}
