/*
 * Subclass of SearchMsgItemView that inflates its layout and wires up textView. Each constructor
 * calls init, which briefly swaps in this view's own notifier so this view is registered as its
 * listener, then restores the previous notifier. onFinishInflate inflates the layout once and
 * fires the notifier, which calls onViewChanged to look up textView by id. Instances made in code
 * go through build so that inflation still happens.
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

public final class SearchMsgItemView_ extends SearchMsgItemView implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is inflated only on the first call, whether build or
     * the framework triggers it.
     */
    public boolean viewInflated = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * onFinishInflate does the inflation, so views made in code need build() before their
     * child views exist.
     */
    public static SearchMsgItemView build(Context context) {
        SearchMsgItemView_ instance = new SearchMsgItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public SearchMsgItemView_(Context context) {
        super(context);
        init();
    }

    public final void init() {
        // Registration goes to whichever notifier is current, so the swap points it at this view's
        // notifier without touching any other.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.search_msg_list_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public SearchMsgItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchMsgItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        textView = (TextView) hasViews.internalFindViewById(R.id.textView);
    }
}
