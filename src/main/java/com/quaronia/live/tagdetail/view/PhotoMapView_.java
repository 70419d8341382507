package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.R;

public final class PhotoMapView_ extends PhotoMapView implements unnamed.ViewFinder, unnamed.ViewChangedListener {


    /**
     * onFinishInflate can run more than once; this flag keeps the layout from being inflated
     * twice.
     */
    private boolean alreadyInflated_ = false;

    private final unnamed.ViewInjector onViewChangedNotifier_ = new unnamed.ViewInjector();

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
            // Runs after inflate so the id lookups find the new children.
            onViewChangedNotifier_.notifyViewChanged((unnamed.ViewFinder) this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this instance's notifier only while registering, so the listener lands here.
     * Restoring the previous one leaves any outer registration as it was.
     */
    private void init_() {
        unnamed.ViewInjector previousNotifier = unnamed.ViewInjector.replaceNotifier(onViewChangedNotifier_);
        unnamed.ViewInjector.registerOnViewChangedListener((unnamed.ViewChangedListener) this);
        unnamed.ViewInjector.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(unnamed.ViewFinder hasViews) {
        // An id missing from the layout leaves the field null.
        backgroundImage = (ImageView) hasViews.internalFindViewById(R.id.img_background);
        sourceImage = (ImageView) hasViews.internalFindViewById(R.id.img_src);
        numberText = (TextView) hasViews.internalFindViewById(R.id.img_num);

    }

}
