package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.live.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class FeedNiceLogoView_ extends FeedNiceLogoView implements ViewFinder, ViewChangedListener {
    private final ViewInjector viewInjector = new ViewInjector();
    private boolean alreadyInflated = false;

    public FeedNiceLogoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The swap-register-restore order ties registration to this instance's injector and leaves
        // the previous injector in place.
        ViewInjector injector = ViewInjector.replace(this.viewInjector);
        ViewInjector.register((ViewChangedListener) this);
        ViewInjector.replace(injector);
    }

    public static FeedNiceLogoView a(Context context, AttributeSet attrs) {
        // Created in code, so onFinishInflate is invoked directly to inflate view_nice_logo.
        FeedNiceLogoView_ view_ = new FeedNiceLogoView_(context, (AttributeSet) null);
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public final void onFinishInflate() {
        // Inflates only once, however often onFinishInflate is called.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.view_nice_logo, this);
            this.viewInjector.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int _viewId) {
        return findViewById(_viewId);
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        this.tabLayout = (TabLayout) hasViews.internalFindViewById(R.id.tab_layout);
        // logoImage is bound to the view with id header.
        this.logoImage = (ImageView) hasViews.internalFindViewById(R.id.header);
    }
}
