/*
 * Wires ThumbnailItemView to its layout: the constructor registers the instance with its own
 * view-change notifier, onFinishInflate inflates the item layout once and fires that notifier, and
 * onViewChanged looks up the thumbnail, badge and video icon and then enables WebP. create builds
 * an instance from code and calls onFinishInflate itself, since no XML inflation does it in that
 * case. Until this sequence finishes, setData would meet null fields.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThumbnailItemView_
        extends ThumbnailItemView
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public boolean hasInflated = false;

    public ThumbnailItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ThumbnailItemView create(Context context, AttributeSet attrs) {
        ThumbnailItemView_ instance = new ThumbnailItemView_(context, attrs);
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
        imageCountView = (TextView) hasViews.internalFindViewById(R.id.txt_images_number);
        videoIcon = (ImageView) hasViews.internalFindViewById(R.id.video);
        // Runs after all three fields are assigned, so the thumbnail guard in enableWebP sees the
        // looked-up view.
        enableWebP();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
