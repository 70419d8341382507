/*
 * Builds DynamicOfficialBrandMultiPhotoView in code. build() constructs the view and calls
 * onFinishInflate itself. The first call inflates the row layout into this view and notifies
 * onViewChanged, which binds the five view fields by id, sends avatar clicks to onContentClick and
 * applies setupLayout. The registration in injectDependencies must happen in the constructor,
 * before that notification.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DynamicOfficialBrandMultiPhotoView_
        extends DynamicOfficialBrandMultiPhotoView
        implements HasViews, OnViewChangedListener {

    public boolean inflated = false;

    public final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public DynamicOfficialBrandMultiPhotoView_(Context context) {
        super(context);
        injectDependencies();
    }

    /**
     * A view constructed in code is not finished by a layout inflater, so build calls
     * onFinishInflate to inflate and bind.
     */
    public static DynamicOfficialBrandMultiPhotoView build(Context context) {
        DynamicOfficialBrandMultiPhotoView_ instance = new DynamicOfficialBrandMultiPhotoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if onFinishInflate is called again.
        if (!inflated) {
            inflated = true;
            // Inflates with this view as the parent, so the layout's views become its children.
            inflate(getContext(), 2131559147, this);
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view on its own notifier, then restores whichever notifier was current
     * before.
     */
    public final void injectDependencies() {
        OnViewChangedNotifier cachedHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(cachedHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids are looked up in the layout just inflated. An id absent from it leaves the field
        // null.
        avatar = hasViews.internalFindViewById(R.id.avatar);
        contentText = hasViews.internalFindViewById(R.id.contentText);
        timeText = hasViews.internalFindViewById(R.id.time_text);
        photoLayout = hasViews.internalFindViewById(R.id.photo_layout);
        logoImage = hasViews.internalFindViewById(R.id.logo_image);
        // The click handler is attached only if the layout has an avatar.
        if (avatar != null) {
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicOfficialBrandMultiPhotoView_.this.onContentClick();
                }
            });
        }
        // Layout params and padding are set after the children are bound.
        setupLayout();
    }

}
