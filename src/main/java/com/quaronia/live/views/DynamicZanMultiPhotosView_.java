/*
 * Builds DynamicZanMultiPhotosView in code. build() constructs the view and calls onFinishInflate.
 * The first call inflates the row layout into this view and notifies onViewChanged, which binds
 * the avatar, text, time and grid by id, sends avatar clicks to onContentClick and applies
 * setupLayout. The constructor must register with viewHelper before that notification.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DynamicZanMultiPhotosView_
        extends DynamicZanMultiPhotosView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes the first onFinishInflate the only one that inflates and binds.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public DynamicZanMultiPhotosView_(Context context) {
        super(context);
        injectDependencies();
    }

    /**
     * A view built in code is not finished by an inflater, so build starts inflation and binding
     * itself.
     */
    public static DynamicZanMultiPhotosView build(Context context) {
        DynamicZanMultiPhotosView_ instance = new DynamicZanMultiPhotosView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflates with this view as the parent, so the layout's views become its children.
            inflate(getContext(), 2131559149, this);
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void injectDependencies() {
        // Registers this view on its own notifier, then restores the notifier that was current
        // before.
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
        // Ids are looked up in the inflated layout. A missing id leaves the field null.
        avatar = hasViews.internalFindViewById(R.id.avatar);
        contentText = hasViews.internalFindViewById(R.id.contentText);
        timeText = hasViews.internalFindViewById(R.id.time_text);
        photoLayout = hasViews.internalFindViewById(R.id.photo_layout);
        // The handler is attached only if the avatar was found.
        if (avatar != null) {
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicZanMultiPhotosView_.this.onContentClick();
                }
            });
        }
        // Padding and layout params are applied after binding.
        setupLayout();
    }

}
