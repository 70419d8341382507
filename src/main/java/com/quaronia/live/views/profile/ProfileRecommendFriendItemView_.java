/*
 * Extends ProfileRecommendFriendItemView so that it inflates its layout into itself and assigns
 * the avatar, name, relation and follow button fields. The constructor registers this view on its
 * private notifier. onFinishInflate inflates once and fires the notifier, and onViewChanged then
 * fills the fields and calls bindListeners. build() is the usual way to create a card, and it
 * triggers inflation by calling onFinishInflate directly.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.live.views.avatars.Avatar56View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileRecommendFriendItemView_
    extends ProfileRecommendFriendItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a repeated onFinishInflate from inflating the layout twice.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProfileRecommendFriendItemView_(Context context) {
        super(context);
        init_();
    }

    public static ProfileRecommendFriendItemView build(Context context) {
        ProfileRecommendFriendItemView_ instance_ = new ProfileRecommendFriendItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public final void init_() {
        // The static notifier is swapped in only long enough to register, and the old one is
        // restored so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2131559263, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatar = ((Avatar56View) hasViews.internalFindViewById(2131361956));
        nameText = ((TextView) hasViews.internalFindViewById(2131364920));
        relationText = ((TextView) hasViews.internalFindViewById(2131364909));
        followButton = ((ImageButton) hasViews.internalFindViewById(2131362070));
        // Listeners are attached only after all four fields are set, because bindListeners calls
        // setOnClickListener on the avatar and the follow button.
        bindListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
