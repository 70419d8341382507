/*
 * Inflates the progress layout into this view the first time inflation finishes and then binds the
 * parent class's mask, text and icon fields from it. The constructor runs init_, which registers
 * this instance as a listener on its own notifier. onFinishInflate then adds the layout's children
 * and fires that notifier, which calls onViewChanged to look the children up by id.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoProgressView_ extends VideoProgressView implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated and bound a second time if onFinishInflate runs again.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VideoProgressView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public final void init_() {
        // The registration call is static, so the own notifier is swapped in first so that this
        // listener attaches to it; the earlier notifier is put back afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_progress, this);
            // Fired only after inflate so that the id lookups in onViewChanged find the new
            // children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T is whatever the caller expects, so a wrong type fails with a
        // ClassCastException at the call site.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews aHasViews) {
        maskView = aHasViews.internalFindViewById(R.id.mask_view);
        progressText = (TextView) aHasViews.internalFindViewById(R.id.progress_text);
        iconView = (ImageView) aHasViews.internalFindViewById(R.id.video_icon);
    }

}
