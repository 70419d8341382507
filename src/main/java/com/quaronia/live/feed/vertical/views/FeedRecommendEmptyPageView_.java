/*
 * Subclass of FeedRecommendEmptyPageView that inflates its layout and wires one button to open the
 * friend-search screen. The constructor registers this object as a view-change listener on its own
 * notifier. onFinishInflate runs either from the framework or from create; it inflates the layout
 * once and has the notifier call onViewChanged, which looks up btn_more and attaches the click
 * handler. A view built in code gets its content only through create, which calls onFinishInflate
 * itself.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.activities.SearchMyFriendsActivity;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedRecommendEmptyPageView_ extends FeedRecommendEmptyPageView implements HasViews, OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FeedRecommendEmptyPageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swaps in this instance's notifier just long enough to register the listener on it, then
        // restores whatever notifier was active before, so the registration does not attach to
        // another view being built.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public static FeedRecommendEmptyPageView create(Context context, AttributeSet attrs) {
        FeedRecommendEmptyPageView_ feedRecommendEmptyPageView_ = new FeedRecommendEmptyPageView_(context, null);
        feedRecommendEmptyPageView_.onFinishInflate();
        return feedRecommendEmptyPageView_;
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps inflation to one run even if onFinishInflate is called twice, for example
        // once by create and again by the framework.
        if (!this.initialized) {
            this.initialized = true;
            inflate(getContext(), R.layout.view_recommend_for_feed_empty_view, this);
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
        View view = hasViews.internalFindViewById(R.id.btn_more);
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedRecommendEmptyPageView feedRecommendEmptyPageView = FeedRecommendEmptyPageView_.this;
                    try {
                        // contextRef is weak, so any exception from building or starting the
                        // intent, including one from a cleared reference, is caught and printed
                        // instead of ending the tap handler abnormally.
                        Intent intent = new Intent(feedRecommendEmptyPageView.contextRef.get(), SearchMyFriendsActivity.class);
                        feedRecommendEmptyPageView.contextRef.get().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
