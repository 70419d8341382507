/*
 * Binds PhotoMapView to the photo_map_image_view layout. The first onFinishInflate inflates the
 * layout into this view and fires the notifier, whose callback onViewChanged looks up the three
 * child views by id. Until that happens the fields are null, so setData must follow inflation.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.R;

public final class PhotoMapView_ extends PhotoMapView implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {


    /**
     * Keeps the layout from being inflated twice if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public PhotoMapView_(Context context) {
        super(context);
        init_();
    }

    public PhotoMapView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PhotoMapView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.photo_map_image_view, this);
            onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
        }
        // super runs only after the child views have been bound.
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped for this instance's notifier only while registering. That
        // way this view's listener lands on its own notifier, and the previously active notifier
        // is then restored.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        backgroundImage = (ImageView) hasViews.internalFindViewById(R.id.img_background);
        sourceImage = (ImageView) hasViews.internalFindViewById(R.id.img_src);
        numberText = (TextView) hasViews.internalFindViewById(R.id.img_num);

    }

}
