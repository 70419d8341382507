package unnamed;

import android.content.Context;

import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.discovery.views.DiscoverShowView_;
import com.quaronia.live.tagdetail.view.PersonalTagHeaderView_;

/**
 * Builds the rows of a personal tag: type 0 is the header (a PersonalTagDetailItem), type 1 a
 * show. Any other type returns null.
 */
public class PersonalTagItemFactory {
    public BaseItemView create(Context context, int type) {
        switch (type) {
            case 0:
                return PersonalTagHeaderView_.build(context);
            case 1:
                return DiscoverShowView_.build(context);
            default:
                return null;
        }
    }
}
