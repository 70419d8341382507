/*
 * Constructs a TagDetailProgressBarView in code: build creates it and calls onFinishInflate, which
 * inflates tag_progress_cell_view once and notifies this instance. onViewChanged then fills the
 * container field that updateViews resizes.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagDetailProgressBarView_ extends TagDetailProgressBarView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so that repeated calls skip inflation but still reach the
     * superclass.
     */
    public boolean alreadyInflated = false;

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public TagDetailProgressBarView_(Context context) {
        super(context);
        initNotifier();
    }

    public static TagDetailProgressBarView build(Context context) {
        TagDetailProgressBarView_ instance = new TagDetailProgressBarView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void initNotifier() {
        // Swaps in this view's notifier just long enough to register itself as listener, then puts
        // back the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.tag_progress_cell_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // updateViews dereferences container, so it can only run after this lookup.
        container = (RelativeLayout) hasViews.internalFindViewById(R.id.container);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
