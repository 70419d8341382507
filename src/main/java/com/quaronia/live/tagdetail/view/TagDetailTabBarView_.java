/*
 * Inflates tag_tab_item_view into a TagDetailTabBarView and binds tabLayout. Here onViewChanged
 * also runs setupTabs, so the tabs and their listener are set up as soon as the layout is found,
 * and build returns a fully configured bar.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.views.IndicatorLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagDetailTabBarView_ extends TagDetailTabBarView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated = false;

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public TagDetailTabBarView_(Context context) {
        super(context);
        initNotifier();
    }

    public static TagDetailTabBarView build(Context context) {
        TagDetailTabBarView_ instance = new TagDetailTabBarView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void initNotifier() {
        // Registers this instance on its own notifier by swapping that notifier in briefly and
        // then restoring the old one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.tag_tab_item_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabLayout = (IndicatorLayout) hasViews.internalFindViewById(R.id.layout_tabs);
        // Must come after the lookup above, because setupTabs dereferences tabLayout.
        setupTabs();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
