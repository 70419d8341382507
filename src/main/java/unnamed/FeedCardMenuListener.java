package unnamed;

import android.app.Activity;
import android.view.View;

import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.helpers.events.LiveOptionsWindowEvent;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.settings.activities.ReportActivity;
import com.quaronia.live.settings.activities.ReportActivity_;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The menu of a recommended feed card (R.array.pupup_show_feed_card_menu): row 0 "Not interested"
 * asks the feed to hide the card (a hide LiveOptionsWindowEvent, which reloads the feed), row 1
 * opens the report screen for the card's live or show, row 2 cancels. Every row closes the menu.
 */
public class FeedCardMenuListener implements View.OnClickListener {
    private final WeakReference<Activity> activityRef;
    private final Object data;

    public FeedCardMenuListener(Activity activity, Object data) {
        this.activityRef = new WeakReference<>(activity);
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        Activity activity = activityRef.get();
        int index = view.getTag() instanceof Integer ? (Integer) view.getTag() : -1;
        try {
            if (index == 0 && activity != null) {
                EventBus.getDefault().post(new LiveOptionsWindowEvent(activity, data, LiveOptionsWindowEvent.WindowOption.hide));
            } else if (index == 1 && activity != null) {
                if (data instanceof Live) {
                    activity.startActivity(ReportActivity_.intent(activity).setLive((Live) data)
                            .reportType(ReportActivity.ReportType.LIVE).get());
                } else if (data instanceof Show) {
                    JSONObject json = ((Show) data).toJSONObject();
                    if (json != null) {
                        activity.startActivity(ReportActivity_.intent(activity).setShowStr(json.toString())
                                .reportType(ReportActivity.ReportType.SHOW).get());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PopupHelper.dismissPopup();
    }
}
