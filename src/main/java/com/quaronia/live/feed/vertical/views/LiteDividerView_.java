/*
 * Builds the divider from code. It inflates no layout and binds no views, so construction and
 * onFinishInflate only set the inflated flag and pass through to the framework.
 * FeedRecommendTpl4View uses build to add a divider after each friend row.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiteDividerView_ extends LiteDividerView
    implements HasViews
{

    public boolean inflated = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LiteDividerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LiteDividerView build(Context context, AttributeSet attrs) {
        LiteDividerView_ instance = new LiteDividerView_(context, attrs);
        // Stands in for the onFinishInflate call that XML inflation would otherwise make.
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // No listener is registered between the two swaps, because this view has no fields to
        // bind.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Guard so repeated calls notify only once.
        if (!inflated) {
            inflated = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
