/*
 * Makes ChooseUserView inflate its own layout and bind avatar and name. The constructor uses init_
 * to register the view as a listener on its own notifier. The first onFinishInflate, from XML
 * inflation or from create, inflates the layout and fires the notifier. The notifier then calls
 * onViewChanged, which looks both views up by id through internalFindViewById.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.views.avatars.AvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseUserView_ extends ChooseUserView implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout's children are added and bound only on the first call.
     */
    public boolean viewInflated;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ChooseUserView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.viewInflated = false;
        init_();
    }

    public static ChooseUserView create(Context context, AttributeSet attributeSet) {
        ChooseUserView_ view = new ChooseUserView_(context, attributeSet);
        // A view built in code never gets the framework's onFinishInflate callback, so create
        // calls it to inflate and bind.
        view.onFinishInflate();
        return view;
    }

    public final void init_() {
        // The listener is registered on this view's own notifier by making it current for one
        // call, then restoring whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!this.viewInflated) {
            this.viewInflated = true;
            View.inflate(getContext(), 2131558578, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        this.avatar = (AvatarView) hasViews.internalFindViewById(2131361956);
        // Both lookups search this view's children, so they return null if the inflated layout
        // lacks those ids.
        this.name = (TextView) hasViews.internalFindViewById(2131364975);
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }
}
