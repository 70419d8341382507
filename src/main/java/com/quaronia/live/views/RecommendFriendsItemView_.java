/*
 * Inflates the recommended-user row once, looks up each child by id into the parent's view fields,
 * and attaches the click and long-click handlers to the same ids as the parent's annotations. The
 * constructor registers this view on its own OnViewChangedNotifier. onFinishInflate then inflates
 * and notifies, which runs onViewChanged. build creates a row in code and calls onFinishInflate
 * itself, and alreadyInflated_ stops a second inflation if onFinishInflate runs again.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.views.avatars.Avatar28View;
import com.quaronia.nicestory.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendFriendsItemView_ extends RecommendFriendsItemView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecommendFriendsItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init_();
    }

    /**
     * Makes this instance's notifier current only for the registration call, then restores the
     * previous one, so registration goes to this view's notifier alone.
     */
    public final void init_() {
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating twice, since build calls this directly and it may run again
        // later; a second inflation would add duplicate children.
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            View.inflate(getContext(), 2131559264, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Use this rather than the constructor when creating a row in code; without the
     * onFinishInflate call the fields stay null and refreshContent does nothing.
     */
    public static RecommendFriendsItemView build(Context context, AttributeSet attributeSet) {
        RecommendFriendsItemView_ recommendFriendsItemView_ = new RecommendFriendsItemView_(context, attributeSet);
        recommendFriendsItemView_.onFinishInflate();
        return recommendFriendsItemView_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before any listener is attached, so handlers that read them, such as
        // onThumbnailClick's use of friend data, find them set.
        this.avatar = (Avatar28View) hasViews.internalFindViewById(2131361956);
        this.nameView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.name);
        this.verifiedDesView = (NiceEmojiTextView) hasViews.internalFindViewById(2131362290);
        this.privateIcon = (ImageView) hasViews.internalFindViewById(2131363703);
        this.followButton = (TextView) hasViews.internalFindViewById(2131362070);
        this.mChatButton = (Button) hasViews.internalFindViewById(2131362054);
        this.mFirstRecommendShowThumbnailView = (ShowThumbnailFourView) hasViews.internalFindViewById(2131363789);
        this.mFirstThumbnail = (SquareDraweeView) hasViews.internalFindViewById(2131362698);
        this.mSecondThumbnail = (SquareDraweeView) hasViews.internalFindViewById(2131362699);
        this.mThirdThumbnail = (SquareDraweeView) hasViews.internalFindViewById(2131362700);
        this.mFourthThumbnail = (SquareDraweeView) hasViews.internalFindViewById(2131362701);
        this.relationView = (NiceEmojiTextView) hasViews.internalFindViewById(2131362294);
        this.mSecondRecommendShowThumbnailView = (ShowThumbnailFourView) hasViews.internalFindViewById(2131364058);
        this.mFirstVideoIcon = (ImageView) hasViews.internalFindViewById(2131364054);
        this.mSecondVideoIcon = (ImageView) hasViews.internalFindViewById(2131364055);
        this.mThirdVideoIcon = (ImageView) hasViews.internalFindViewById(2131364056);
        this.mFourthVideoIcon = (ImageView) hasViews.internalFindViewById(2131364057);
        // The long-press target is looked up here only to receive the delete handler; no field
        // keeps it.
        View internalFindViewById = hasViews.internalFindViewById(2131363418);
        // Each handler is attached only if its view exists, so a layout without one of these ids
        // simply loses that action.
        if (this.mChatButton != null) {
            this.mChatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendFriendsItemView_.this.onChatClick();
                }
            });
        }
        if (this.mFirstThumbnail != null) {
            this.mFirstThumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All four thumbnails share one handler and pass the tapped view, whose id
                    // onThumbnailClick maps to a slot index.
                    RecommendFriendsItemView_.this.onThumbnailClick(view);
                }
            });
        }
        if (this.mSecondThumbnail != null) {
            this.mSecondThumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendFriendsItemView_.this.onThumbnailClick(view);
                }
            });
        }
        if (this.mThirdThumbnail != null) {
            this.mThirdThumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendFriendsItemView_.this.onThumbnailClick(view);
                }
            });
        }
        if (this.mFourthThumbnail != null) {
            this.mFourthThumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendFriendsItemView_.this.onThumbnailClick(view);
                }
            });
        }
        if (this.followButton != null) {
            this.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendFriendsItemView_.this.onFollowClick(view);
                }
            });
        }
        if (this.avatar != null) {
            this.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendFriendsItemView_.this.onAvatarClick();
                }
            });
        }
        if (this.nameView != null) {
            this.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendFriendsItemView_.this.onTitleClick();
                }
            });
        }
        if (internalFindViewById != null) {
            internalFindViewById.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    RecommendFriendsItemView_.this.onDeleteLongClick(view);
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Lookup used by onViewChanged; it searches this view's own children.
        return findViewById(i);
    }
}
