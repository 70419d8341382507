/*
 * Subclass of SearchResultTitleItemView that inflates the heading layout and binds titleView. The
 * constructors register this view with its own notifier through init. onFinishInflate inflates
 * once and fires the notifier, which calls onViewChanged to look up the title by id. build gives
 * instances made in code the same inflation the framework triggers after XML inflation.
 */
package com.quaronia.live.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchResultTitleItemView_ extends SearchResultTitleItemView implements HasViews, OnViewChangedListener {
    public boolean viewInflated = false;
    /**
     * Owned by this view alone; it holds the registration made in init and fires only on the first
     * inflation.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * onFinishInflate does the inflation, so views made in code need build() before their
     * child views exist.
     */
    public static SearchResultTitleItemView build(Context context) {
        SearchResultTitleItemView_ instance = new SearchResultTitleItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public SearchResultTitleItemView_(Context context) {
        super(context);
        init();
    }

    public final void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // The static register call targets the current notifier, hence the temporary swap around
        // it.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.search_result_title_list_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public SearchResultTitleItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchResultTitleItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // titleView stays null until this runs, so updateViews must not be called on a view that
        // has not been inflated.
        titleView = (TextView) hasViews.internalFindViewById(R.id.title_textView);
    }
}
