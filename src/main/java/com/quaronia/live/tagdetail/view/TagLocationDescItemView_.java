/*
 * Concrete form of TagLocationDescItemView that inflates view_tag_location_desc_item into itself
 * and assigns the title and subtitle fields by id. Every constructor registers the view as its own
 * view-changed listener. build, which TagLocationDescView uses, then calls onFinishInflate so the
 * fields are bound before setData. When the view comes from XML, the framework's onFinishInflate
 * call does the same, and alreadyInflated_ keeps the layout from being added twice.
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

public final class TagLocationDescItemView_ extends TagLocationDescItemView
        implements HasViews, OnViewChangedListener {

    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TagLocationDescItemView_(Context context) {
        super(context);
        init_();
    }

    public TagLocationDescItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TagLocationDescItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static TagLocationDescItemView build(Context context) {
        TagLocationDescItemView_ instance = new TagLocationDescItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // This view's notifier is swapped in only for the registration call, then the prior one is
        // restored so other views' registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The inflated children go straight into this view; the notify call then triggers
            // onViewChanged to look them up.
            inflate(getContext(), R.layout.view_tag_location_desc_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through internalFindViewById and so stay within this view's subtree.
        titleView = (TextView) hasViews.internalFindViewById(R.id.text_desc_title);
        subtitleView = (TextView) hasViews.internalFindViewById(R.id.text_desc_sub_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
