package unnamed;

import android.content.Context;

import com.quaronia.live.coin.view.RankingBarView_;
import com.quaronia.live.coin.view.RankingEmptyView_;
import com.quaronia.live.coin.view.RankingStarView_;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.live.view.BillTopItemView_;

/**
 * Builds the rows of the gift ranking list by view type: 0 star level, 1 tab bar, 2 ranking
 * title, 3 bill entry, 5 empty view. Any other type returns null.
 */
public class ItemViewFactory {
    public BaseItemView createItemView(Context context, int viewType) {
        switch (viewType) {
            case 0:
                return RankingStarView_.create(context);
            case 1:
                return RankingBarView_.create(context);
            case 2:
                return new RankingTitleView(context);
            case 3:
                return BillTopItemView_.build(context, null);
            case 5:
                return RankingEmptyView_.create(context);
            default:
                return null;
        }
    }
}
