/*
 * Subclass of TagDetailRecommendView that does the view work its annotations ask for: it inflates
 * the layout once, binds titleView and tagLayout, then calls setupClickListener. build() is the
 * entry point for creating it from code, because it forces onFinishInflate so the views exist
 * before updateViews is used.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagDetailRecommendView_ extends TagDetailRecommendView
        implements HasViews, OnViewChangedListener {

    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public TagDetailRecommendView_(Context context) {
        super(context);
        init_();
    }

    public static TagDetailRecommendView build(Context context) {
        TagDetailRecommendView_ instance = new TagDetailRecommendView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // Swaps in this view's own notifier just long enough to register on it, then restores the
        // previous one so other views being built are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout twice when onFinishInflate runs more than once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_tag_detail_recommend, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        tagLayout = hasViews.internalFindViewById(R.id.fl_recommend);
        setupClickListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
