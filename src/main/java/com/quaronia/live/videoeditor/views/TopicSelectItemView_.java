/*
 * Concrete view that inflates the topic item layout and binds its two text views. Each constructor
 * registers the view with its own notifier, and onFinishInflate inflates once and fires the
 * notifier, which assigns the fields.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TopicSelectItemView_ extends TopicSelectItemView
        implements HasViews, OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public TopicSelectItemView_(final Context context) {
        super(context);
        injectDependencies();
    }

    public TopicSelectItemView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public TopicSelectItemView_(final Context context, final AttributeSet attrs,
                                final int defStyle) {
        super(context, attrs, defStyle);
        injectDependencies();
    }

    /**
     * A view created in code is never inflated from XML, so onFinishInflate is called directly to
     * inflate the layout and bind the text views before bind is used.
     */
    public static TopicSelectItemView newInstance(final Context context) {
        final TopicSelectItemView_ instance = new TopicSelectItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override public final void onFinishInflate() {
        // The flag prevents a second inflation if onFinishInflate is called again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_topic_select_item, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void injectDependencies() {
        // The previous notifier is restored after registration, so views constructed afterwards
        // are unaffected.
        final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override public final <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    /**
     * Only the fields are bound; this view has no init step to run.
     */
    @Override public final void onViewChanged(final HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_topic_title);
        contentView = (TextView) hasViews.internalFindViewById(R.id.tv_topic_content);
    }
}
