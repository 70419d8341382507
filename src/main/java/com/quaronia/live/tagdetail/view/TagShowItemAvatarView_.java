/*
 * Concrete form of TagShowItemAvatarView, created from XML through its attribute constructor. The
 * constructor registers this view on its own notifier. When the framework calls onFinishInflate,
 * the view inflates view_show_item_avatar once and notifies, so onViewChanged assigns the
 * inherited avatar image, verified icon and VIP medal fields by id. There is no build method, so
 * code that creates it directly has to call onFinishInflate itself.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagShowItemAvatarView_ extends TagShowItemAvatarView
        implements HasViews, OnViewChangedListener {

    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TagShowItemAvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public final void init_() {
        // The swap makes the registration go to onViewChangedNotifier_; the previous notifier is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // This guard keeps a repeated onFinishInflate from inflating the layout a second time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_show_item_avatar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids must hold views of the cast types: the avatar image is cast to SquareDraweeView
        // and the verified badge to RemoteDraweeView.
        avatarImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.view_avatar_image);
        verifiedIcon = (RemoteDraweeView) hasViews.internalFindViewById(R.id.icon_authentication);
        vipMedalIcon = (ImageView) hasViews.internalFindViewById(R.id.icon_vip_medal);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
