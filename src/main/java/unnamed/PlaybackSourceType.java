package unnamed;

/**
 * Where a show or replay detail page was opened from. Sent by name in the "pageType" query of a
 * detail uri and read back with valueOf.
 */
public enum PlaybackSourceType {
    NONE,
    DISCOVER,
    USER,
    COLLECT,
    H5
}
