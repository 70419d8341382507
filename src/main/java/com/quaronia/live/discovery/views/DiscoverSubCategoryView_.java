package com.quaronia.live.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quaronia.live.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Binds container and scrollView from discover_subcategory_view. setData needs both to be
 * non-null, so it must not run before onFinishInflate.
 */
public final class DiscoverSubCategoryView_ extends DiscoverSubCategoryView implements ViewFinder, ViewChangedListener {
    private boolean inflated;
    private final ViewInjector holder;

    public DiscoverSubCategoryView_(Context context) {
        super(context);
        this.inflated = false;
        this.holder = new ViewInjector();
        initAnnotations();
    }

    public DiscoverSubCategoryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflated = false;
        this.holder = new ViewInjector();
        initAnnotations();
    }

    public DiscoverSubCategoryView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflated = false;
        this.holder = new ViewInjector();
        initAnnotations();
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        // Inflation and binding happen once per instance; the flag stops a repeated
        // onFinishInflate from adding the layout twice.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.discover_subcategory_view, this);
            this.holder.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view with its own holder while that holder is the current notifier, then puts
     * back the previous one.
     */
    private void initAnnotations() {
        ViewInjector ___previousInjector = ViewInjector.replaceNotifier(this.holder);
        ViewInjector.registerOnViewChangedListener((ViewChangedListener) this);
        ViewInjector.replaceNotifier(___previousInjector);
    }

    @Override // unnamed.ViewFinder
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override // unnamed.ViewChangedListener
    public final void onViewChanged(ViewFinder hasViews) {
        this.container = (LinearLayout) hasViews.internalFindViewById(R.id.ll_subcategory_container);
        this.scrollView = (HorizontalScrollView) hasViews.internalFindViewById(R.id.horizontal_scroll_view);
    }
}
