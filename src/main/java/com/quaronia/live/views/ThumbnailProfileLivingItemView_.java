/*
 * Concrete ThumbnailProfileLivingItemView that inflates its layout into itself, assigns thumbnail
 * and coverImage by id, and then installs the tile's click listener. Constructing it registers the
 * view with its own notifier. onFinishInflate, reached from the framework or from build(),
 * inflates the layout once and notifies that notifier, which in turn runs onViewChanged.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class ThumbnailProfileLivingItemView_ extends ThumbnailProfileLivingItemView implements HasViews, OnViewChangedListener {
    public boolean isInflated;
    public final OnViewChangedNotifier helper;

    @Override
    public void onFinishInflate() {
        // The isInflated guard keeps the layout from being added twice when onFinishInflate is
        // called by both build() and the framework.
        if (!isInflated) {
            isInflated = true;
            View.inflate(getContext(), 2131559300, this);
            this.helper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public ThumbnailProfileLivingItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        isInflated = false;

        helper = new OnViewChangedNotifier();
        injectDependencies();
    }

    public static ThumbnailProfileLivingItemView build(Context context, AttributeSet attrs) {
        ThumbnailProfileLivingItemView_ view = new ThumbnailProfileLivingItemView_(context, attrs);
        // The view is created without XML here, so build() triggers inflation and binding itself.
        view.onFinishInflate();
        return view;
    }

    public final void injectDependencies() {
        // Register with this view's own notifier, then restore the previous one
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews bus) {
        this.thumbnail = (RemoteDraweeView) bus.internalFindViewById(2131362646);
        this.coverImage = (ImageView) bus.internalFindViewById(2131362885);
        // The listener is installed only after both fields are bound.
        initClickListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
