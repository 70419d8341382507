/*
 * Mutable settings that the setup function given to PicSelectorHelper.show fills in; show then
 * reads them once to build the viewer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What the picture viewer shows: the pictures, the one to start on and how to load them.
 */
public class PicSelectorConfig {
    /**
     * setImages copies into this list, so later changes to the caller's list do not reach it; a
     * null list just clears it.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Not range-checked here; show clamps it to the list.
     */
    private int currentPosition;
    private PicImageLoader imageLoader = new PicImageLoader();

    public void setImages(List<String> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<String> getImages() {
        return images;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setImageLoader(PicImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public PicImageLoader getImageLoader() {
        return imageLoader;
    }
}
