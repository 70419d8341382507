/*
 * Generated subclass of the tag header item. It inflates discover_subcategory_tag_header_item_view
 * once, then looks up the name label and injects it into the parent's field. create runs that
 * whole sequence right away, so setData can follow directly.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverSubCategoryTagHeaderView_ extends DiscoverSubCategoryTagHeaderView implements HasViews, OnViewChangedListener {
    private boolean inflated;
    private final OnViewChangedNotifier holder;

    /**
     * Called by DiscoverSubCategoryView in header mode; onFinishInflate is called by hand because
     * a view created in code is never finished by an inflater.
     */
    public static DiscoverSubCategoryTagHeaderView create(Context context) {
        DiscoverSubCategoryTagHeaderView_ instance = new DiscoverSubCategoryTagHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public DiscoverSubCategoryTagHeaderView_(Context context) {
        super(context);
        this.inflated = false;
        this.holder = new OnViewChangedNotifier();
        // Registration goes to this instance's holder; the static notifier that was active before
        // is restored afterwards.
        OnViewChangedNotifier ___previousInjector = OnViewChangedNotifier.replaceNotifier(this.holder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(___previousInjector);
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        // inflated keeps the layout from being added twice if onFinishInflate runs again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.discover_subcategory_tag_header_item_view, this);
            this.holder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override // unnamed.ViewFinder
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override // unnamed.ViewChangedListener
    public final void onViewChanged(HasViews hasViews) {
        // The id differs from the one the tile uses for its name, because this is a different
        // layout.
        this.nameText = (TextView) hasViews.internalFindViewById(R.id.tag_header_tv_item_name);
    }
}
