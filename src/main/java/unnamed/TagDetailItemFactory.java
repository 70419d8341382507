package unnamed;

import android.content.Context;

import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.discovery.views.DiscoverShowView_;
import com.quaronia.live.discovery.views.TagDetailRecommendView_;
import com.quaronia.live.tagdetail.view.TagDetailBrandView_;
import com.quaronia.live.tagdetail.view.TagDetailEmptyContentView_;
import com.quaronia.live.tagdetail.view.TagDetailHeaderHotUserView_;
import com.quaronia.live.tagdetail.view.TagDetailHeaderView_;
import com.quaronia.live.tagdetail.view.TagDetailProgressBarView_;
import com.quaronia.live.tagdetail.view.TagDetailTabBarView_;
import com.quaronia.live.tagdetail.view.TagHotUserTitleView_;
import com.quaronia.live.tagdetail.view.TagHotUserView_;

/**
 * Builds the rows of the tag detail list by item type: 0 header (TagInfo2), 1 brand (BrandInfo),
 * 2 recommend, 3 tab bar (TabInfo), 4 show, 5 hot user (HotUserData), 6 empty content
 * (EmptyContentInfo), 7 loading bar (the header count), 8 count line (a String), 9 hot users row
 * (HotUsersData). Any other type returns null.
 */
public class TagDetailItemFactory {
    public BaseItemView create(Context context, int type) {
        switch (type) {
            case 0:
                return TagDetailHeaderView_.build(context);
            case 1:
                return TagDetailBrandView_.build(context);
            case 2:
                return TagDetailRecommendView_.build(context);
            case 3:
                return TagDetailTabBarView_.build(context);
            case 4:
                return DiscoverShowView_.build(context);
            case 5:
                return TagHotUserView_.build(context);
            case 6:
                return TagDetailEmptyContentView_.build(context);
            case 7:
                return TagDetailProgressBarView_.build(context);
            case 8:
                return TagHotUserTitleView_.build(context);
            case 9:
                return TagDetailHeaderHotUserView_.build(context);
            default:
                return null;
        }
    }
}
