/*
 * Concrete subclass of TagHotUserView that inflates view_tag_hot_user into itself, binds the
 * annotated fields by id and hooks the avatar click to onAvatarClick. Instances come from build,
 * which first runs the constructor, registering the view as its own view-changed listener. build
 * then calls onFinishInflate, which inflates once and notifies that listener, so the fields are
 * assigned before any updateViews call.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar40View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagHotUserView_ extends TagHotUserView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is reached both from build
     * and from the framework.
     */
    public boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier; this view is the only listener registered on it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TagHotUserView_(Context context) {
        super(context);
        init_();
    }

    public static TagHotUserView build(Context context) {
        TagHotUserView_ instance = new TagHotUserView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // replaceNotifier makes this view's notifier current and returns the old one, so the
        // registration on the next line lands on onViewChangedNotifier_; restoring the old
        // notifier afterwards leaves any outer registration untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout is inflated as children of this view itself, and the notify call then
            // runs onViewChanged with this view as the lookup source.
            inflate(getContext(), R.layout.view_tag_hot_user, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's declared type; an id absent from the layout leaves
        // its field null.
        avatarView = (Avatar40View) hasViews.internalFindViewById(R.id.view_avatar);
        userContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_user));
        pictureView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.image_picture));
        countView = ((TextView) hasViews.internalFindViewById(R.id.text_fans_count));
        nameView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.text_name));
        {
            View view_avatar = this.avatarView;
            // The null check means a layout without the avatar simply gets no click handler.
            if (view_avatar != null) {
                view_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAvatarClick();
                    }
                });
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups are limited to this view's own subtree.
        return findViewById(id);
    }

}
