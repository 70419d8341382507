/*
 * A profile card that shows a user's star level and top contributors. Tapping the card, a user in
 * rankingView, or the @Click target opens the gift ranking list for that user. setData stores the
 * user and fills the views. openRankingList logs a contributor_list tap and then starts
 * GiftRankingListActivity_ with the user's uid and star level. Every entry point goes through
 * openRankingList, which does nothing before setData has supplied a user or after the weakly held
 * context is gone.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.coin.activities.GiftRankingListActivity_;
import com.quaronia.live.coin.view.UserTopRankingView;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.ShowThumbnailData;
import com.quaronia.live.data.enumerable.User;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class ThumbnailProfileContributionItemView extends RelativeLayout {
    public static final String TAG = ThumbnailProfileContributionItemView.class.getSimpleName();

    @ViewById
    TextView titleText;

    @ViewById
    TextView countText;

    @ViewById
    LiveStarLayout starLayout;

    @ViewById
    TextView levelText;

    @ViewById
    UserTopRankingView rankingView;

    /**
     * Replaced on each non-null setData, possibly by null; a null data argument leaves it
     * unchanged.
     */
    User user;

    WeakReference<Context> contextRef;

    public ThumbnailProfileContributionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
    }

    public void setData(ShowThumbnailData data) {

        if (data == null) {
            return;
        }

        this.user = data.user;
        if (user != null) {
            // Without a starLevel the title keeps its previous text, but starLayout still receives
            // the null starLevel.
            if (user.starLevel != null) {
                titleText.setText(String.format("%s:%s", getResources().getString(R.string
                        .profile_hide_star_level_desc), user.starLevel.stars));
            }
            starLayout.setData(user.starLevel);
        }
        // A missing or empty contributor list leaves rankingView showing whatever users it had
        // before.
        if (user != null && user.contributeUserList != null && user.contributeUserList.size() >
            0) {
            rankingView.setUsers(user.contributeUserList);
        }
    }

    public static void openRankingFromView(ThumbnailProfileContributionItemView view) {
        view.openRankingList();
    }

    @Click
    void onRankingClick() {
        openRankingList();
    }

    @AfterViews
    void initListeners() {
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ThumbnailProfileContributionItemView.openRankingFromView(ThumbnailProfileContributionItemView.this);
            }

        });
        // Tapping any contributor opens the list for this card's user, not for the tapped
        // contributor.
        rankingView.setRankingListener(new UserTopRankingView.OnUserClickListener() {

            @Override
            public void onViewUser(User user) {
                ThumbnailProfileContributionItemView.openRankingFromView(ThumbnailProfileContributionItemView.this);
            }

        });
    }

    private void openRankingList() {
        // Covers a tap that comes before setData, and a context that has already been collected.
        if (user == null || contextRef == null || contextRef.get() == null) {
            return;
        }
        logContributionTap();
        Intent intent = GiftRankingListActivity_.intent(contextRef.get()).type("profile")
                .uid(user.uid).starLevel(user.starLevel)
                .get();
        contextRef.get().startActivity(intent);
    }

    private void logContributionTap() {
        // Any exception while building or sending the event is printed and swallowed, so the
        // ranking list still opens.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "contributor_list");
            // terminal is anchor when the shown user's id equals the current user's id, and
            // audience otherwise.
            params.put("terminal", user.getId() == Me.getCurrentUser().getId() ? "anchor" : "audience");
            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "my_live_tapped", params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
