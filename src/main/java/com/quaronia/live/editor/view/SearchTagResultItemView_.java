/*
 * A subclass that inflates the search result row's layout and binds its child views. Each
 * constructor registers the view with its own notifier. onFinishInflate inflates once and
 * notifies, which calls onViewChanged. onViewChanged assigns the four bound fields and calls
 * initViews. build creates a row in code and runs the inflation step before returning it.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchTagResultItemView_ extends SearchTagResultItemView implements HasViews, OnViewChangedListener {
    public boolean inflated = false;

    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SearchTagResultItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public SearchTagResultItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerNotifier();
    }

    public SearchTagResultItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    /**
     * The view is constructed directly, so onFinishInflate is called here to inflate and bind
     * before setData uses the fields.
     */
    public static SearchTagResultItemView build(Context context) {
        SearchTagResultItemView_ instance = new SearchTagResultItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void registerNotifier() {
        // Register this view with its own notifier, then restore the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate from inflating the layout twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 2131559276, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the stub is bound; setData creates shimmerLayout and shimmerText from it when
        // needed.
        this.shimmerStub = hasViews.internalFindViewById(2131365050);
        this.titleText = hasViews.internalFindViewById(2131364818);
        this.countText = hasViews.internalFindViewById(2131364817);
        this.tagIcon = hasViews.internalFindViewById(2131363003);

        initViews();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int resId) {
        return (T) findViewById(resId);
    }
}
