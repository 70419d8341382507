package unnamed;

import android.app.Activity;
import android.view.View;

import com.quaronia.live.helpers.events.HideFeedRecommendFriendsEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The menu of the feed's recommended-friends card (R.array.popup_show_recommend_friends): row 0
 * "Not interested" hides the recommended users of the feed, row 1 cancels. Either closes the menu.
 */
public class RecommendMenuListener implements View.OnClickListener {
    /** Where the card came from, logged with the choice. */
    private final String source;

    public RecommendMenuListener(Activity activity, String source) {
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        int index = view.getTag() instanceof Integer ? (Integer) view.getTag() : -1;
        if (index == 0) {
            Analytics.report("recommend_friends_not_interested", source, null);
            EventBus.getDefault().post(new HideFeedRecommendFriendsEvent());
        }
        PopupHelper.dismissPopup();
    }
}
