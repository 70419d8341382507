/*
 * Subclass that inflates the V5 header layout into itself once and binds titleView. The
 * constructor registers the view with its own notifier. onFinishInflate inflates and then
 * notifies, which runs onViewChanged. build lets code create the view without XML.
 */
package com.quaronia.live.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.nicestory.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendForRegisterHeaderViewV5_ extends RecommendForRegisterHeaderViewV5 implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout again if onFinishInflate runs more than once.
     */
    public boolean initialized = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecommendForRegisterHeaderViewV5_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public final void init_() {
        // Installs this view's notifier only while registering, then restores the previous
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RecommendForRegisterHeaderViewV5 build(Context context, AttributeSet attrs) {
        RecommendForRegisterHeaderViewV5_ instance = new RecommendForRegisterHeaderViewV5_(context, attrs);
        // A view constructed in code is not inflated from XML, so the system never calls
        // onFinishInflate for it. Without this call the layout would be empty and titleView null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), 2131559262, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // titleView is the only field to bind; setData later dereferences it in bindView.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
    }


}
