/*
 * Concrete form of TagMapImageView that inflates view_map_tag_image_item into itself and assigns
 * imageView by id. The constructors register this view on its own notifier. build then calls
 * onFinishInflate, which inflates once, guarded by alreadyInflated_, and fires the notifier so
 * that onViewChanged binds the field. bind must come after that, because showImage uses imageView.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagMapImageView_ extends TagMapImageView
        implements HasViews, OnViewChangedListener {

    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TagMapImageView_(Context context) {
        super(context);
        init_();
    }

    public TagMapImageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TagMapImageView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Calls onFinishInflate directly because a view created in code is never inflated from XML.
     */
    public static TagMapImageView build(Context context) {
        TagMapImageView_ instance = new TagMapImageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // The registration goes to onViewChangedNotifier_ because that notifier is made current
        // just for this call; the prior notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Once the flag is set, later calls skip inflation and only forward to the superclass.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_tag_image_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that is not in the layout, which leaves imageView
        // null.
        imageView = (SquareDraweeView) hasViews.internalFindViewById(R.id.image_location);
    }

}
