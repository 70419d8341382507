package unnamed;

/**
 * Kept as the tag of a view that shows a paster (a sticker or a text tag) on the video, so the
 * paster can be found and taken off when the views are cleared.
 */
public interface PasterHolder {

    /** True when the paster is a text tag rather than a sticker. */
    boolean isTag();

    /** Takes the paster off the video. */
    void removePaster();
}
