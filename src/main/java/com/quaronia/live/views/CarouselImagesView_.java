/*
 * Subclass that inflates carousel_images_view into itself once in onFinishInflate, looks up the
 * pager and indicator by id, and then calls setupViews. Each constructor registers this view on
 * its own notifier. As a result setupViews runs only after inflation, and the adapter and timer
 * exist only from then on.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.nicestory.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CarouselImagesView_
        extends CarouselImagesView
        implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Guards against inflating twice if onFinishInflate is called more than once.
     */
    public boolean viewInflated = false;

    public CarouselImagesView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CarouselImagesView_(Context context) {
        super(context);
        init_();
    }

    public CarouselImagesView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.carousel_images_view, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = hasViews.internalFindViewById(R.id.viewPager);
        indicator = hasViews.internalFindViewById(R.id.indicator);
        // Runs after both lookups, since setupViews uses viewPager and indicator directly.
        setupViews();
    }
}
