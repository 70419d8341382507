/*
 * Subclass of SearchingItemView that inflates its layout; it has no child fields to bind, so it
 * does not listen for view changes. build inflates instances made in code, and onFinishInflate
 * inflates only on the first call.
 */
package com.quaronia.live.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews but not OnViewChangedListener, since there are no child lookups to do.
 */
public final class SearchingItemView_ extends SearchingItemView implements HasViews {
    public boolean viewInflated = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * onFinishInflate does the inflation, so views made in code need build() before their
     * child views exist.
     */
    public static SearchingItemView build(Context context) {
        SearchingItemView_ instance = new SearchingItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public SearchingItemView_(Context context) {
        super(context);
        init();
    }

    public final void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // With no listener to register, the swap is undone at once and the current notifier is
        // left as it was.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.searching_list_item, this);
            // This class registers no listeners on its notifier, so this call has nothing to
            // update.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public SearchingItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchingItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
