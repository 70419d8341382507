/*
 * Extends ProfileRecommendFriendView so that it inflates its layout into itself and assigns the
 * scroll view and item container. It can only be created from XML, through the two-argument
 * constructor, which registers this view on its private notifier. onFinishInflate inflates once
 * and fires the notifier, and onViewChanged then fills the two fields. itemContainer must be
 * assigned before setRecommendFriends is called, since renderItems adds the cards to it.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileRecommendFriendView_
    extends ProfileRecommendFriendView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate runs again.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProfileRecommendFriendView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public final void init_() {
        // The previous static notifier is restored after registering, so the listener stays on
        // this view's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2131559251, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        itemContainer = ((LinearLayout) hasViews.internalFindViewById(2131363787));
        scrollView = ((HorizontalScrollView) hasViews.internalFindViewById(2131362583));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
