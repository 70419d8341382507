package unnamed;

/**
 * The page a show list or a share comes from. Show lists pick their data by it, and share logs
 * name the page by it.
 */
public enum PageType {
    NONE,
    USER,
    COLLECT,
    PRAISE,
    H5,
    STICKER,
    STICKER_HOT,
    TOPIC,
    TOPIC_HOT,
    BRAND
}
