package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.tagdetail.bean.TagLocationDesc;

import java.util.List;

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

    /**
     * The brands recommended for a picture, with the statistics id and the picture's id.
     */
    public void onBrands(List<Brand> brands, String statId, String id) {
        Logger.debug(TAG, "brands loaded: " + (brands == null ? 0 : brands.size()));
    }
}
