package unnamed;

/**
 * Called once the images a view loads for a screenshot (the cover and the avatar) are all in.
 */
public interface OnImagesLoadedListener {
    void onImagesLoaded();
}
