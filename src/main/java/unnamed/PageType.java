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
    BRAND;

    /**
     * The page type named like a detail page's source, for the lists and shares of that page;
     * NONE for a source no page type is named like (DISCOVER) and for null.
     */
    public static PageType of(PlaybackSourceType source) {
        if (source != null) {
            for (PageType pageType : values()) {
                if (pageType.name().equals(source.name())) {
                    return pageType;
                }
            }
        }
        return NONE;
    }
}
