/*
 * Builds a TagHotUserTitleView from XML or from code, inflating tag_daren_item_view into itself
 * and binding titleView through the view-changed notifier. build is the entry point for code and
 * calls onFinishInflate at once, since nothing else does so for a view constructed directly.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagHotUserTitleView_ extends TagHotUserTitleView implements HasViews, OnViewChangedListener {
    /**
     * Keeps onFinishInflate from inflating again on repeated calls.
     */
    public boolean alreadyInflated = false;

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public TagHotUserTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public TagHotUserTitleView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNotifier();
    }

    public TagHotUserTitleView_(Context context) {
        super(context);
        initNotifier();
    }

    public static TagHotUserTitleView build(Context context) {
        TagHotUserTitleView_ instance = new TagHotUserTitleView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void initNotifier() {
        // Registers against this view's own notifier, swapping it in and then back so the
        // previously current notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.tag_daren_item_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // updateViews sets text on titleView, so this binding must run before any data is bound.
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
