/*
 * Makes CommonCroutonContainer inflate its own layout and bind container. Each of the three
 * constructors uses init_ to register the view on its own notifier. The first onFinishInflate,
 * called by the framework after XML inflation, inflates the layout and fires that notifier. The
 * notifier then calls onViewChanged to look up container. No create method is present, so a view
 * built in code stays unbound until onFinishInflate is called.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonCroutonContainer_ extends CommonCroutonContainer implements HasViews, OnViewChangedListener {
    public boolean viewInflated;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public CommonCroutonContainer_(Context context) {
        super(context);
        this.viewInflated = false;
        init_();
    }

    public final void init_() {
        // Making this view's notifier current for one call ties the registration to it; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate from adding the layout's children again.
        if (!this.viewInflated) {
            this.viewInflated = true;
            View.inflate(getContext(), 2131558581, this);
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
        // The crouton methods reach this view by the same id through Crouton, not through this
        // field, so they do not depend on the binding.
        this.container = (RelativeLayout) hasViews.internalFindViewById(2131363423);
    }

    public CommonCroutonContainer_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.viewInflated = false;
        init_();
    }

    public CommonCroutonContainer_(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.viewInflated = false;
        init_();
    }
}
