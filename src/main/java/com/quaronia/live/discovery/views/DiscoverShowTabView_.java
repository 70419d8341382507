/*
 * Wires the hot/near tab strip into its parent class. Each constructor registers this view with
 * its own notifier. onFinishInflate inflates discover_show_tab_view once and fires that notifier.
 * onViewChanged then fills the parent's four view fields, routes clicks on two tabs and the
 * location banner to onTabClick, and finally calls onViewsReady. Registration has to happen in the
 * constructor, before onFinishInflate runs; otherwise the notification reaches no listener and the
 * fields stay null.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverShowTabView_ extends DiscoverShowTabView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so that a repeated call neither inflates the layout twice
     * nor rebinds the views.
     */
    private boolean inflated;
    /**
     * Per-instance notifier; onViewChanged is its only listener.
     */
    private final OnViewChangedNotifier holder;

    public DiscoverShowTabView_(Context context) {
        super(context);
        this.inflated = false;
        this.holder = new OnViewChangedNotifier();
        hasLocationPermission();
    }

    public DiscoverShowTabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflated = false;
        this.holder = new OnViewChangedNotifier();
        hasLocationPermission();
    }

    public DiscoverShowTabView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflated = false;
        this.holder = new OnViewChangedNotifier();
        hasLocationPermission();
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // Adds the layout's views as children of this view, so the findViewById lookups in
            // onViewChanged can see them.
            inflate(getContext(), R.layout.discover_show_tab_view, this);
            // Runs onViewChanged synchronously, before super.onFinishInflate.
            this.holder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void hasLocationPermission() {
        // The notifier registry is static, so this view's notifier is swapped in just for the
        // registration and the previous one is put back right away. That keeps other views being
        // built at the same time from picking up this listener.
        OnViewChangedNotifier ___previousInjector = OnViewChangedNotifier.replaceNotifier(this.holder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(___previousInjector);
    }

    @Override // unnamed.ViewFinder
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override // unnamed.ViewChangedListener
    public final void onViewChanged(HasViews hasViews) {
        // Assigns the parent's fields so its own code can use them once onViewsReady is called.
        this.tvFirstTab = (TextView) hasViews.internalFindViewById(R.id.tv_hot);
        this.tvSecondTab = (TextView) hasViews.internalFindViewById(R.id.tv_near);
        this.locationLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_open_location_notify);
        this.locationHint = (TextView) hasViews.internalFindViewById(R.id.tv_one_city_recommend);
        View view = this.tvFirstTab;
        // A view missing from the layout is just left null and gets no listener.
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    DiscoverShowTabView_.this.onTabClick(view2);
                }
            });
        }
        View view2 = this.tvSecondTab;
        if (view2 != null) {
            view2.setOnClickListener(new OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view3) {
                    DiscoverShowTabView_.this.onTabClick(view3);
                }
            });
        }
        // The location banner shares onTabClick with the two tabs, so onTabClick has to tell them
        // apart by the view it receives.
        RelativeLayout relativeLayout = this.locationLayout;
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(new OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view3) {
                    DiscoverShowTabView_.this.onTabClick(view3);
                }
            });
        }
        // Runs only after every field is set and every listener is attached.
        onViewsReady();
    }
}
