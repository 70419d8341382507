/*
 * Inflates the invite row layout into itself and binds the avatar, name and two button views that
 * ShowInviteFriendInviteItemView uses. The constructor registers the view with its own change
 * notifier. onFinishInflate inflates once and fires that notifier, which calls onViewChanged.
 * setData reads these fields, so they must be bound before it is called.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.live.views.avatars.Avatar40View;
import com.quaronia.nicestory.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowInviteFriendInviteItemView_ extends ShowInviteFriendInviteItemView implements HasViews,
        OnViewChangedListener {
    public final org.androidannotations.api.view.OnViewChangedNotifier viewChangedNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();
    public boolean initialized = false;

    public ShowInviteFriendInviteItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    /**
     * Building the view in code skips onFinishInflate, so create calls it directly to inflate and
     * bind the views.
     */
    public static ShowInviteFriendInviteItemView create(Context context, AttributeSet attrs) {
        ShowInviteFriendInviteItemView_ view = new ShowInviteFriendInviteItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public final void initNotifier() {
        // Makes this view's notifier the current one only while registering, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second inflation when both create and the framework call
        // onFinishInflate.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), 2131558835, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id, and an id missing from the inflated layout leaves its
        // field null.
        avatar = (Avatar40View) hasViews.internalFindViewById(2131361956);
        nameText = (TextView) hasViews.internalFindViewById(R.id.name);
        inviteButton = (Button) hasViews.internalFindViewById(2131362032);
        invitedButton = (Button) hasViews.internalFindViewById(2131362033);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
