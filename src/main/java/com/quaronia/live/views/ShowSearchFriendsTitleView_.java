/*
 * Binds ShowSearchFriendsTitleView's title field through AndroidAnnotations. The constructor
 * registers this view on its own notifier, and onFinishInflate inflates the header layout into
 * itself once and fires that notifier. onViewChanged then looks up the title. build creates and
 * inflates the view in one step for use in code.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowSearchFriendsTitleView_ extends ShowSearchFriendsTitleView implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs again.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShowSearchFriendsTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ShowSearchFriendsTitleView build(Context context, AttributeSet attrs) {
        ShowSearchFriendsTitleView_ instance = new ShowSearchFriendsTitleView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // Makes this view's notifier current only long enough for the registration to land on it,
        // then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2131558809, this);
            // Must come after inflate, or the title lookup finds nothing.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews ignored) {
        titleView = ((TextView) ignored.internalFindViewById(R.id.title));
    }
}
