package unnamed;

import android.content.Context;

import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.tagwall.view.TagWallNormalView_;
import com.quaronia.live.tagwall.view.TagWallTagGuideView_;

/**
 * Builds the rows of the tag wall: types 1 and 2 are album cells (2 for small albums), type 3 the
 * owner's guide row. Any other type returns null.
 */
public class TagWallViewFactory {
    public BaseItemView createView(Context context, int type) {
        switch (type) {
            case 1:
            case 2:
                return TagWallNormalView_.build(context);
            case 3:
                return TagWallTagGuideView_.build(context);
            default:
                return null;
        }
    }
}
