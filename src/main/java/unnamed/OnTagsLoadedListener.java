package unnamed;

/**
 * Called once the tags of a feed image have been laid out.
 */
public interface OnTagsLoadedListener {
    void onTagsLoaded();
}
