/*
 * Subclass that connects DynamicItemView to an OnViewChangedNotifier so that setupLayout runs once
 * the view has finished inflating. Each constructor registers the instance with its own
 * viewHelper. The first onFinishInflate notifies it, and onViewChanged applies the layout.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DynamicItemView_
        extends DynamicItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes only the first onFinishInflate notify listeners.
     */
    public boolean inflated = false;

    /**
     * Per-instance notifier. injectDependencies registers this view on it.
     */
    public final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public DynamicItemView_(Context context) {
        super(context);
        injectDependencies();
    }

    public DynamicItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public DynamicItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectDependencies();
    }

    public final void injectDependencies() {
        // Swaps in this instance's notifier, registers, then restores the previous one. The
        // registration therefore lands only on viewHelper and leaves the outer notifier unchanged.
        OnViewChangedNotifier cachedHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(cachedHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * There are no child views to bind at this level, so only the padding and layout params are
     * applied.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        setupLayout();
    }

}
