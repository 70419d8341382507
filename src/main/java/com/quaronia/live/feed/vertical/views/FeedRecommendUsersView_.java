/*
 * Subclass of FeedRecommendUsersView that inflates the row layout, binds the container, scroll
 * view and title, and wires a "more" control to the friend-search screen. The constructor
 * registers this object on its own notifier, and onFinishInflate inflates once and has the
 * notifier call onViewChanged. Code that builds the row should call create before setData, because
 * create runs onFinishInflate and setData dereferences itemsContainer.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.activities.SearchMyFriendsActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedRecommendUsersView_ extends FeedRecommendUsersView implements HasViews, OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FeedRecommendUsersView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installs this view's notifier only while the listener is registered, so registration
        // attaches to this view, then puts the previous notifier back.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public static FeedRecommendUsersView create(Context context, AttributeSet attrs) {
        FeedRecommendUsersView_ feedColleagueView_ = new FeedRecommendUsersView_(context, attrs);
        feedColleagueView_.onFinishInflate();
        return feedColleagueView_;
    }

    @Override
    public final void onFinishInflate() {
        // The guard keeps a second call from inflating the layout again and appending a duplicate
        // set of children.
        if (!this.initialized) {
            this.initialized = true;
            inflate(getContext(), R.layout.view_feed_recommend_friend, this);
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.itemsContainer = (LinearLayout) hasViews.internalFindViewById(R.id.recommend_friends_container);
        this.scrollView = (HorizontalScrollView) hasViews.internalFindViewById(R.id.horizontal_scroll_view);
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.recommend_title);
        // The "more" view is optional in the layout; without it no handler is attached.
        View moreView = hasViews.internalFindViewById(R.id.more);
        if (moreView != null) {
            moreView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedRecommendUsersView feedRecommendUsersView = FeedRecommendUsersView_.this;
                    // The context comes from getContext() and is null-checked. The activity starts
                    // before the event is logged, and a logging failure is caught and printed, so
                    // it cannot stop the navigation.
                    if (feedRecommendUsersView.getContext() != null) {
                        Intent intent = new Intent(feedRecommendUsersView.getContext(), SearchMyFriendsActivity.class);
                        feedRecommendUsersView.getContext().startActivity(intent);
                        try {
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("Function_Tapped", "enter_feed_rec");
                            NiceLogAgent.onActionDelayEventByWorker(feedRecommendUsersView.getContext(), "discover_friends_enter", hashMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
