/*
 * Makes ChooseUserCharView inflate its own layout and bind charText. The constructor uses init_ to
 * register the view as a listener on its own notifier. onFinishInflate, called by the framework
 * after XML inflation or by create, inflates the layout once and fires that notifier. The notifier
 * then calls onViewChanged, which looks charText up through internalFindViewById.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseUserCharView_ extends ChooseUserCharView implements HasViews, OnViewChangedListener {
    public boolean viewInflated;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ChooseUserCharView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.viewInflated = false;
        init_();
    }

    public static ChooseUserCharView create(Context context, AttributeSet attributeSet) {
        ChooseUserCharView_ view = new ChooseUserCharView_(context, attributeSet);
        // A view built in code never gets the framework's onFinishInflate callback, so create
        // calls it to inflate and bind before returning.
        view.onFinishInflate();
        return view;
    }

    public final void init_() {
        // replaceNotifier makes this view's notifier the current one, so the registration lands on
        // it and not on whatever notifier was current; the previous one is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!this.viewInflated) {
            this.viewInflated = true;
            View.inflate(getContext(), 2131558577, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        this.charText = (TextView) hasViews.internalFindViewById(2131362149);
    }
}
