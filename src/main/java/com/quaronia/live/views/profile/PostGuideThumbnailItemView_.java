/*
 * Completes PostGuideThumbnailItemView by inflating vw_post_guide_thumbnail_item into it on the
 * first onFinishInflate. It has no fields to bind and does not implement OnViewChangedListener. As
 * a result, init_ swaps its notifier in and straight back out without registering anything on it.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostGuideThumbnailItemView_ extends PostGuideThumbnailItemView
        implements HasViews {
    /**
     * Ensures the layout is inflated at most once per instance.
     */
    public boolean mAlreadyInflated_ = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Only the attribute-taking constructor exists, matching the base class.
     */
    public PostGuideThumbnailItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.vw_post_guide_thumbnail_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // The base onFinishInflate runs after the children have been added.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
