/*
 * Extends ShowMultiPhotoDetailItemView with AndroidAnnotations view wiring. The constructor
 * registers this view as the listener on its own OnViewChangedNotifier. onFinishInflate inflates
 * the layout into itself once and fires that notifier. onViewChanged then looks up the child views
 * into the parent's fields, hooks the toggle button to onToggleClick and calls init. build runs
 * the constructor and then onFinishInflate, so a view made in code ends up in the same state as
 * one inflated from XML.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.nicestory.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowMultiPhotoDetailItemView_ extends ShowMultiPhotoDetailItemView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a later call does not inflate the layout into this view
     * a second time.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShowMultiPhotoDetailItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Use this to create the view in code: the explicit onFinishInflate call triggers inflation
     * and field binding, which a bare constructor call would skip, leaving every view field null.
     */
    public static ShowMultiPhotoDetailItemView build(Context context, AttributeSet attrs) {
        ShowMultiPhotoDetailItemView_ instance = new ShowMultiPhotoDetailItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2131559286, this);
            // Must follow inflate, because onViewChanged looks children up by id and would find
            // nothing before the layout is added.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews ignored) {
        // Each lookup returns null if the layout lacks that id, and only toggleButton is checked
        // before use.
        photoView = ((PhotoView) ignored.internalFindViewById(R.id.image_view));
        tagContainer = ((TagContainerLayout) ignored.internalFindViewById(R.id.llTagContainer));
        progressBar = ((ProgressBar) ignored.internalFindViewById(R.id.progress));
        toggleButton = ((Button) ignored.internalFindViewById(R.id.add_shop_button));
        photoContainer = ((RelativeLayout) ignored.internalFindViewById(R.id.photo_container));
        descriptionView = ((TextView) ignored.internalFindViewById(R.id.txtDesc));
        descriptionContainer = ((LinearLayout) ignored.internalFindViewById(R.id.descriptionContainer));
        if (toggleButton != null) {
            toggleButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onToggleClick();
                        }
                    }
            );
        }
        // Called last, so init sees every bound field and the toggle listener already in place.
        init();
    }

    public final void init_() {
        // Makes this view's notifier current only for the registration, then restores the previous
        // one so outer components keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides the view class, and a mismatch throws
        // ClassCastException where the result is assigned.
        return (T) findViewById(id);
    }

}
