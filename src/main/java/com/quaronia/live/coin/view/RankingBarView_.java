/*
 * Concrete RankingBarView used at run time. create builds an instance and calls onFinishInflate,
 * which inflates ranking_bar_view into it once. Through the view-changed notifier, it then binds
 * indicatorLayout and runs setupTabs.
 */
package com.quaronia.live.coin.view;

import android.content.Context;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.views.IndicatorLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RankingBarView_ extends RankingBarView
    implements HasViews, OnViewChangedListener
{

    public boolean initialized_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RankingBarView_(Context context) {
        super(context);
        init_();
    }

    public static RankingBarView create(Context context) {
        RankingBarView_ instance = new RankingBarView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Installs this instance's notifier only long enough for registerOnViewChangedListener to
     * attach the view to it, then restores the previous notifier so other views are not affected.
     */
    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The initialized_ guard keeps a second onFinishInflate call from inflating the layout
        // again and duplicating children.
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), R.layout.ranking_bar_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        indicatorLayout = ((IndicatorLayout) hasViews.internalFindViewById(R.id.indicatorLayout));
        setupTabs();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
