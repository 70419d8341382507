/*
 * Builds DynamicOfficialBrandOnePhotoView in code. build() constructs the view and calls
 * onFinishInflate. The first call inflates the row layout into this view and notifies
 * onViewChanged. That method binds six view fields by id, sends avatar clicks to onAvatarClick and
 * photo clicks to onPhotoClick, then applies setupLayout. The constructor's registration must come
 * before that notification so the binding runs.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DynamicOfficialBrandOnePhotoView_
        extends DynamicOfficialBrandOnePhotoView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so the layout is inflated and bound only once.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public DynamicOfficialBrandOnePhotoView_(Context context) {
        super(context);
        injectDependencies();
    }

    /**
     * A view created in code is not finished by an inflater, so build triggers inflation and
     * binding itself.
     */
    public static DynamicOfficialBrandOnePhotoView build(Context context) {
        DynamicOfficialBrandOnePhotoView_ instance = new DynamicOfficialBrandOnePhotoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Later calls skip straight to the superclass.
        if (!inflated) {
            inflated = true;
            // Inflates with this view as the parent, so the layout's views become its children.
            inflate(getContext(), 2131559148, this);
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void injectDependencies() {
        // Registers this view on its own notifier only, then restores the notifier that was
        // current before.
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
        // Fields are filled from the layout just inflated. An id missing from it leaves the field
        // null.
        avatar = hasViews.internalFindViewById(R.id.avatar);
        contentText = hasViews.internalFindViewById(R.id.contentText);
        timeText = hasViews.internalFindViewById(R.id.time_text);
        photo = hasViews.internalFindViewById(R.id.photo);
        videoIcon = hasViews.internalFindViewById(R.id.video_icon);
        logoImage = hasViews.internalFindViewById(R.id.logo_image);
        // Handlers are attached only to views that were found.
        if (avatar != null) {
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicOfficialBrandOnePhotoView_.this.onAvatarClick();
                }
            });
        }
        // A tap on the picture goes to onPhotoClick, which opens the first show.
        if (photo != null) {
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicOfficialBrandOnePhotoView_.this.onPhotoClick();
                }
            });
        }
        // Padding and layout params are applied after binding.
        setupLayout();
    }

}
