package unnamed;

import com.quaronia.live.tagdetail.bean.TagLocationDesc;

/**
 * Hears what a RecommendLoader request loaded. A screen overrides the results it shows; the
 * others are only logged.
 */
public abstract class BrandListListener {
    private static final String TAG = "BrandListListener";

    /**
     * The point and introduction lists of a location tag.
     */
    public void onTagLocationDescLoaded(TagLocationDesc desc) {
        Logger.debug(TAG, "tag location desc loaded");
    }
}
