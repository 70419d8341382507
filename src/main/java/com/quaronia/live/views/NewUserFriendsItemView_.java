/*
 * Concrete NewUserFriendsItemView. The constructor registers the row on its own notifier, and
 * onFinishInflate inflates the row layout into it once and fires that notifier. onViewChanged then
 * binds nameView, avatarView and relationView. Use build to create a row in code, because it runs
 * the onFinishInflate that XML inflation would otherwise trigger.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewUserFriendsItemView_ extends NewUserFriendsItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate; later calls only reach the superclass hook.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public NewUserFriendsItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public static NewUserFriendsItemView build(Context context, AttributeSet attrs) {
        NewUserFriendsItemView_ instance_ = new NewUserFriendsItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public final void injectDependencies() {
        // Registration goes to whichever notifier is current, so viewNotifier is swapped in and
        // the previous one is put back afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2131558975, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No click wiring is added; the row only displays data.
        nameView = hasViews.internalFindViewById(2131364945);
        avatarView = hasViews.internalFindViewById(2131361952);
        relationView = hasViews.internalFindViewById(2131364904);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
