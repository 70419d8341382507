/*
 * Shows one padded TextView, centred and filling the row's width. Each bind sets its text from the
 * holder's vitality.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.quaronia.live.discovery.views.BaseItemView;

/**
 * The gift ranking list's title row: the vitality value its RankingTitleHolder carries, centred
 * over the entries.
 */
public class RankingTitleView extends BaseItemView {
    public final TextView titleView;

    public RankingTitleView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels; at density 2.0 that is 24 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(titleView, params);
    }

    @Override
    public void updateViews() {
        // data must wrap a RankingTitleHolder, otherwise this cast throws ClassCastException.
        RankingTitleHolder holder = (RankingTitleHolder) data.getData();
        titleView.setText(holder.vitality);
    }
}
