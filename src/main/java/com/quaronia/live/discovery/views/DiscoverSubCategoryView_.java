/*
 * Generated subclass that inflates discover_subcategory_view once and injects the container and
 * the horizontal scroll view. It has only the standard view constructors and no create factory, so
 * it is meant to be inflated from XML, where the inflater calls onFinishInflate. Each constructor
 * registers the instance with its own notifier first; onFinishInflate then inflates the layout and
 * fires the notifier, which fills the fields.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds container and scrollView from discover_subcategory_view. bind needs both to be
 * non-null, so it must not run before onFinishInflate.
 */
public final class DiscoverSubCategoryView_ extends DiscoverSubCategoryView implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is added only once.
     */
    private boolean inflated;
    private final OnViewChangedNotifier holder;

    public DiscoverSubCategoryView_(Context context) {
        super(context);
        this.inflated = false;
        this.holder = new OnViewChangedNotifier();
        initAnnotations();
    }

    public DiscoverSubCategoryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflated = false;
        this.holder = new OnViewChangedNotifier();
        initAnnotations();
    }

    public DiscoverSubCategoryView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflated = false;
        this.holder = new OnViewChangedNotifier();
        initAnnotations();
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // Inflates into this view, so findViewById below searches the new children.
            inflate(getContext(), R.layout.discover_subcategory_view, this);
            this.holder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initAnnotations() {
        // The previous static notifier is restored after registration so it keeps serving
        // whichever view it belonged to.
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
        // Injected fields used by the parent's bind to add items and attach the scroll listener.
        this.container = (LinearLayout) hasViews.internalFindViewById(R.id.ll_subcategory_container);
        this.scrollView = (HorizontalScrollView) hasViews.internalFindViewById(R.id.horizontal_scroll_view);
    }
}
