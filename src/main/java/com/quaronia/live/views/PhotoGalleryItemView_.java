/*
 * Subclass that inflates the gallery cell layout into itself and binds the image field. The
 * constructor registers this object with its own notifier. onFinishInflate inflates only on its
 * first call and then notifies, which runs onViewChanged to assign image. build creates an
 * instance for code that does not inflate from XML and calls onFinishInflate itself.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mobile.auth.R;
import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoGalleryItemView_ extends PhotoGalleryItemView
        implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PhotoGalleryItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static PhotoGalleryItemView build(Context context, AttributeSet attrs) {
        PhotoGalleryItemView_ instance = new PhotoGalleryItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps a second call, from build and then the framework, from inflating the
        // layout twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2131559234, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void initNotifier() {
        // The global current notifier is swapped in just long enough to register this listener,
        // then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({ "hiding", "unchecked" })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This is the only child this cell binds, and the cast relies on the layout's view with
        // that id being a SquareDraweeView.
        this.image = (SquareDraweeView)hasViews.internalFindViewById(R.id.image);
    }
}
