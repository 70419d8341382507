/*
 * Wires ThumbnailItemViewV2 to its layout: the constructor registers the instance with its own
 * view-change notifier, onFinishInflate inflates the item layout once and fires that notifier, and
 * onViewChanged looks up the thumbnail and badge views and then calls afterViews. create builds an
 * instance from code and calls onFinishInflate itself, since no XML inflation does it in that
 * case.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThumbnailItemViewV2_
        extends ThumbnailItemViewV2
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public boolean hasInflated = false;

    public ThumbnailItemViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ThumbnailItemViewV2 create(Context context, AttributeSet attrs) {
        ThumbnailItemViewV2_ instance = new ThumbnailItemViewV2_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // Swaps in this instance's notifier, registers, then restores the previous one, so the
        // registration lands on this view's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if onFinishInflate runs more than
        // once on the same instance.
        if (!hasInflated) {
            hasInflated = true;
            View.inflate(getContext(), R.layout.view_thumnails_show_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        thumbnail = (RemoteDraweeView) hasViews.internalFindViewById(R.id.imageView);
        imageCount = (TextView) hasViews.internalFindViewById(R.id.txt_images_number);
        // Runs after both fields are assigned, so afterViews can use thumbnail.
        afterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
