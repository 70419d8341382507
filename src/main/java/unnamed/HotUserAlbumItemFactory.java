package unnamed;

import android.content.Context;

import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.discovery.views.DiscoverShowView_;
import com.quaronia.live.tagdetail.view.HotUserAlbumTitleView_;

/**
 * Builds the rows of a hot user's album: type 0 is the user's title row (a HotUserData), type 1 a
 * show. Any other type returns null.
 */
public class HotUserAlbumItemFactory {
    public BaseItemView create(Context context, int type) {
        switch (type) {
            case 0:
                return HotUserAlbumTitleView_.build(context);
            case 1:
                return DiscoverShowView_.build(context);
            default:
                return null;
        }
    }
}
