/*
 * Builds an item view for a numeric view type. Type 2 gives a recommend-friends item, and types 3
 * and 4 share the invite-friends view. Any other type returns null, so callers must handle null.
 */
package unnamed;

import android.content.Context;

import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.views.InviteFriendsView_;
import com.quaronia.live.views.RecommendFriendsItemView_;

public class ItemViewFactory2 {
    public BaseItemView createView(Context context, int type) {
        BaseItemView itemView = null;
        switch (type) {
            case 2:
                itemView = RecommendFriendsItemView_.build(context, null);
                break;
            case 3:
            case 4:
                itemView = InviteFriendsView_.build(context);
                break;
        }

        return itemView;
    }
}
