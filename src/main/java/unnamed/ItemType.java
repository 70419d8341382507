package unnamed;

/**
 * Which kind of feed a feed item view sits in; NONE before it is set.
 */
public enum ItemType {
    NONE,
    FEED_SHOW,
    FEED_VIDEO
}
