package unnamed;

/**
 * The tabs of the photo picker: photos from the gallery, videos, and going live.
 */
public enum TabType {
    GALLERY,
    VIDEO,
    LIVE
}
