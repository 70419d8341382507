package unnamed;

import android.content.Context;

import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.discovery.views.DiscoverShowView_;
import com.quaronia.live.tagwall.view.TagAlbumDetailHeaderView_;

/**
 * Builds the rows of a tag album: type 0 is a show, type 1 the album's title row (a TagV2). Any
 * other type returns null.
 */
public class AlbumDetailViewFactory {
    public BaseItemView createView(Context context, int type) {
        switch (type) {
            case 0:
                return DiscoverShowView_.build(context);
            case 1:
                return TagAlbumDetailHeaderView_.build(context);
            default:
                return null;
        }
    }
}
