package unnamed;

import android.content.Context;

import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.discovery.views.DiscoverShowView_;

/**
 * Builds the rows of a tag's photo grid: type 4 is a show. Any other type returns null.
 */
public class TagPhotosItemFactory {
    public BaseItemView create(Context context, int type) {
        if (type == 4) {
            return DiscoverShowView_.build(context);
        }
        return null;
    }
}
