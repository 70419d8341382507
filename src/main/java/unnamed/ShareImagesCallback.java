package unnamed;

/**
 * Told when the images of a share card have finished loading and the card can be captured.
 */
public interface ShareImagesCallback {
    void onReady();
}
