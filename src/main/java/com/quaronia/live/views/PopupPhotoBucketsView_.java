/*
 * Inflates the popup's layout into this view the first time onFinishInflate runs, then binds the
 * bucket list and hands over to setupViews. The constructor first registers this view with its own
 * OnViewChangedNotifier, so the notify that follows inflation reaches onViewChanged.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PopupPhotoBucketsView_ extends PopupPhotoBucketsView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PopupPhotoBucketsView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init_();
    }

    /**
     * Swaps in this instance's notifier as the current one, registers this view on it, and puts
     * back the one that was current before.
     */
    public final void init_() {
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated a second time, which would add duplicate
        // children.
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            View.inflate(getContext(), 2131558796, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs only after inflation, so the child lookup can find the list; setupViews sees
        // bucketList already assigned.
        this.bucketList = (RecyclerView) hasViews.internalFindViewById(2131363133);
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }
}
