/*
 * Inflates the InviteUserCharView layout into the view and binds its text field, following the
 * same once-only inflation and per-instance notifier steps as InviteFriendsItemView_, with no
 * click handler and no initViews step.
 */
package com.quaronia.live.invite.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteUserCharView_ extends InviteUserCharView implements HasViews, OnViewChangedListener {

    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public InviteUserCharView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    /**
     * A view made in code gets no onFinishInflate call of its own, so this one is needed; without
     * it text stays null.
     */
    public static InviteUserCharView build(Context context, AttributeSet attrs) {
        InviteUserCharView_ view = new InviteUserCharView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public final void initNotifier() {
        // The view is registered on its own notifier only, then the previous notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 2131559298, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout has no view with this id, text stays null.
        text = (TextView) hasViews.internalFindViewById(2131362149);
    }
}
