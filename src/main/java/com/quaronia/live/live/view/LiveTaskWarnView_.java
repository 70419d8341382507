/*
 * Subclass of LiveTaskWarnView that inflates its layout and binds its child views. Each
 * constructor registers the view with its own change notifier; when inflation finishes, the layout
 * is inflated if needed and the notifier calls onViewChanged, which looks up the content layout
 * and the two text views and then runs initViews().
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveTaskWarnView_ extends LiveTaskWarnView
        implements HasViews, OnViewChangedListener
{
    /**
     * Guards onFinishInflate so the inflate-and-bind step runs once per instance.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public LiveTaskWarnView_(Context context)
    {
        super(context);
        init();
    }

    public LiveTaskWarnView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public LiveTaskWarnView_(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    @Override public final void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            // Inflates view_live_task_warn only when no children are present yet, so children
            // supplied by an XML layout are kept.
            if (getChildCount() == 0) {
                inflate(getContext(), R.layout.view_live_task_warn, this);
            }
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The notifier is swapped in only for the registration and the previous one restored, so
        // this view registers with its own notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        contentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linear_content);
        contentText = (TextView) hasViews.internalFindViewById(R.id.tv_content);
        statusText = (TextView) hasViews.internalFindViewById(R.id.tv_status);
        initViews();
    }
}
