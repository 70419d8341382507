package unnamed;

/**
 * The comment list of a feed card: it was scrolled by touch, or the comment input is to close.
 */
public interface FeedCommentListener {

    void onTouchScroll();

    void onHideInputContainer();
}
