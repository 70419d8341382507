package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.IntelligentTag;

import java.util.List;

/**
 * Holds the listeners that the recommendation requests report to. The listener is read when a
 * result arrives, so it may be set after the request was sent.
 */
public class RecommendLoader {

    public BrandListListener tagLocationDescListener;

    public BrandListListener brandListener;

    /**
     * Asks for the brands that fit a picture's recognised tags at its location; they go to
     * brandListener with the id of the picture they were asked for.
     */
    public void load(String requestId, String latitude, String longitude, List<IntelligentTag> tags) {
        TagDataProvider provider = new TagDataProvider();
        provider.setCallback(new HotUsersCallback() {
            @Override
            public void onPicSuggestTagsLoaded(List<Brand> brands, String statId, String id) {
                if (brandListener != null) {
                    brandListener.onBrands(brands, statId, id);
                }
            }
        });
        provider.suggestTagsOfPic(requestId, latitude, longitude, tags);
    }
}
