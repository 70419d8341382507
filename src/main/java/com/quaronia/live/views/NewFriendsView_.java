/*
 * Subclass that inflates the friend row layout into itself and binds its five child fields through
 * the AndroidAnnotations notifier. The constructor registers this object with its own notifier.
 * onFinishInflate inflates once and then notifies, which runs onViewChanged to fill the fields.
 * build creates an instance from code and calls onFinishInflate directly, because no layout
 * inflater will call it.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewFriendsView_ extends NewFriendsView
        implements HasViews, OnViewChangedListener  {
    public boolean alreadyInflated_= false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewFriendsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static NewFriendsView build(Context context, AttributeSet attrs) {
        NewFriendsView_ instance = new NewFriendsView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag prevents a second inflation when onFinishInflate is called by build and again
        // later, which would add the children twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2131559004, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void initNotifier() {
        // The static current notifier is swapped in only for registration and then restored, so
        // this listener lands on this instance's notifier and others are left alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({ "hiding", "unchecked" })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.nameText = hasViews.internalFindViewById(2131364975);
        this.timeText = hasViews.internalFindViewById(2131364953);
        this.avatar = hasViews.internalFindViewById(2131361956);
        this.relationLayout = hasViews.internalFindViewById(2131364930);
        this.followButton = hasViews.internalFindViewById(2131362083);
    }
}
