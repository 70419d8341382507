/*
 * Adds view binding to ProfileHeaderTabView. Each constructor registers this object as the
 * listener of its own notifier. The first onFinishInflate inflates the layout into this view and
 * fires that notifier. onViewChanged then looks up every child view, stores it in the inherited
 * fields and finally calls setupClickListeners. Click wiring therefore only happens once the
 * fields are bound.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.live.views.TabInfoView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileHeaderTabView_ extends ProfileHeaderTabView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice, because onFinishInflate can run more than once.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProfileHeaderTabView_(Context context) {
        super(context);
        this.init_();
    }

    public final void init_() {
        // Swaps this view's notifier in as the current one so the registration below lands on it,
        // then puts the previous notifier back so other views being built are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflate first, then notify: onViewChanged looks up children that exist only after
            // this call.
            inflate(getContext(), 2131559036, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including repeats that skip inflation.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        photoLayout = ((LinearLayout) hasViews.internalFindViewById(2131363728));
        showsCountText = ((TextView) hasViews.internalFindViewById(2131363729));
        tagLayout = ((LinearLayout) hasViews.internalFindViewById(2131363733));
        tagCountText = ((TextView) hasViews.internalFindViewById(2131363734));
        goodsText = ((TextView) hasViews.internalFindViewById(2131363735));
        followLayout = ((LinearLayout) hasViews.internalFindViewById(2131363717));
        followCountText = ((TextView) hasViews.internalFindViewById(2131363718));
        fansLayout = ((LinearLayout) hasViews.internalFindViewById(2131363715));
        fansCountText = ((TextView) hasViews.internalFindViewById(2131363716));
        recommendFriendView = ((ProfileRecommendFriendView) hasViews.internalFindViewById(2131363730));
        tabInfoView = ((TabInfoView) hasViews.internalFindViewById(2131363092));
        titleText = ((TextView) hasViews.internalFindViewById(2131364235));
        recommendLayout = ((LinearLayout) hasViews.internalFindViewById(2131363063));
        // Comes last because the listeners it sets up need the fields assigned above.
        this.setupClickListeners();
    }

    public ProfileHeaderTabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init_();
    }

    public ProfileHeaderTabView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier look up children through this view's own findViewById.
        return findViewById(id);
    }
}
