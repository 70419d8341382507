/*
 * Builds a view that, once its layout is inflated, finds its avatar, content, time, photo and
 * video-icon children and sends avatar and photo taps to the parent's handlers. The constructor
 * registers this object as the listener on its own OnViewChangedNotifier. onFinishInflate then
 * inflates the layout and fires that notifier, and onViewChanged binds the fields before calling
 * setupLayout. Code that creates the view directly should use build, which runs onFinishInflate
 * itself.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DynamicZanOnePhotoView_ extends DynamicZanOnePhotoView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so any later call skips inflation and binding and only
     * runs the superclass hook.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public DynamicZanOnePhotoView_(Context context) {
        super(context);
        injectDependencies();
    }

    public static DynamicZanOnePhotoView build(Context context) {
        DynamicZanOnePhotoView_ instance_ = new DynamicZanOnePhotoView_(context);
        // The view is created in code rather than from XML, so nothing else would trigger
        // inflation; this call inflates the layout and binds the child fields.
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2131559150, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatar = hasViews.internalFindViewById(2131361952);
        contentText = hasViews.internalFindViewById(2131364432);
        timeText = hasViews.internalFindViewById(2131364811);
        photo = hasViews.internalFindViewById(2131363997);
        videoIcon = hasViews.internalFindViewById(2131364041);
        // Listeners go only on children the inflated layout actually contains, since a missing id
        // leaves the field null. A tap on the avatar goes to onContentClick, the same handler the
        // content uses.
        if (avatar != null) {
            avatar
                    .setOnClickListener(new OnClickListener() {
                        public void onClick(View view) {
                            DynamicZanOnePhotoView_.this.onContentClick();
                        }
                    });
        }
        if (null != photo) {
            photo
                    .setOnClickListener(new OnClickListener() {
                        public void onClick(View view) {
                            DynamicZanOnePhotoView_.this.onPhotoClick();
                        }
                    });
        }
        // Runs last so that setupLayout sees every field already bound.
        setupLayout();
    }

    public final void injectDependencies() {
        // replaceNotifier swaps the static current notifier, so the registration lands on this
        // view's own viewNotifier. Restoring the previous notifier keeps later registrations from
        // landing on this view.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a child of another class fails with ClassCastException where
        // the result is assigned, not here.
        return (T) findViewById(id);
    }
}
