/*
 * Inflates the row layout into itself and wires it up. build creates an instance and calls
 * onFinishInflate, which inflates once and notifies the instance's own notifier. onViewChanged
 * then looks up the five child views, the show grid among them, and sets click listeners that
 * forward to onUserClick, onShowsClick and onFollowClick. init_ runs in the constructor so the
 * listener is registered before that notification.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar40View;

public final class HotUsersNormalView_ extends HotUsersNormalView implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    public final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Lets onFinishInflate inflate only on its first call.
     */
    public boolean alreadyInflated_ = false;

    public HotUsersNormalView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Needed because a view created from a Context alone is never inflated from XML, so
     * onFinishInflate would not otherwise run.
     */
    public static HotUsersNormalView build(Context context) {
        HotUsersNormalView_ instance = new HotUsersNormalView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // Briefly installs this instance's notifier so the registration below attaches to it, then
        // restores whichever notifier was current.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.tag_wall_user_normal, this);
            // Must come after inflate so the lookups see the new children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        avatar = (Avatar40View) hasViews.internalFindViewById(R.id.avatar);
        nameText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.nameText);
        descText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.descText);
        followButton = (ImageButton) hasViews.internalFindViewById(R.id.followButton);
        // This is the grid that bindData fills through setData; the cast assumes the layout
        // declares a FourShowViewLayout under this id.
        showsLayout = (FourShowViewLayout) hasViews.internalFindViewById(R.id.showsLayout);
        // Listeners are set only for views that were found; a missing id leaves that tap without a
        // handler.
        if (avatar != null) {
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HotUsersNormalView_.this.onUserClick();
                }
            });
        }
        if (nameText != null) {
            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HotUsersNormalView_.this.onUserClick();
                }
            });
        }
        if (descText != null) {
            descText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HotUsersNormalView_.this.onUserClick();
                }
            });
        }
        // Clicks on the grid container are forwarded to onShowsClick.
        if (showsLayout != null) {
            showsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HotUsersNormalView_.this.onShowsClick();
                }
            });
        }
        if (followButton != null) {
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HotUsersNormalView_.this.onFollowClick();
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Plain View.findViewById over this view's children, cast to the caller's type.
        return findViewById(id);
    }
}
