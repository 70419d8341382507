/*
 * Subclass that inflates the avatar layout and fills the four avatar fields. The constructor
 * registers this view with its own notifier. onFinishInflate inflates the layout once and
 * notifies, which calls onViewChanged to look up each avatar by id.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar17View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoticeMultiFollowAvatarContainerView_ extends NoticeMultiFollowAvatarContainerView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice if onFinishInflate runs again.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NoticeMultiFollowAvatarContainerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.notice_follow_avarar_container_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's expected type must match the view that has that id.
        return (T) findViewById(id);
    }

    public final void init_() {
        // Swaps in this view's notifier only for the registration, then restores the previous one
        // so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatar1 = (Avatar17View) hasViews.internalFindViewById(R.id.avatar1);
        avatar2 = (Avatar17View) hasViews.internalFindViewById(R.id.avatar2);
        avatar3 = (Avatar17View) hasViews.internalFindViewById(R.id.avatar3);
        avatar4 = (Avatar17View) hasViews.internalFindViewById(R.id.avatar4);
    }

}
