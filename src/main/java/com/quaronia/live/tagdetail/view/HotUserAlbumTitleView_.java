/*
 * Builds the title view in code: build constructs it and calls onFinishInflate, which inflates the
 * layout once, and onViewChanged then looks up the four child views and attaches click listeners
 * that forward to onUserClick and onFollowClick. init_ runs in the constructor, so the notifier
 * already holds this listener before that first onFinishInflate.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar40View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotUserAlbumTitleView_
        extends HotUserAlbumTitleView
        implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Guards against inflating the layout twice when onFinishInflate is called again.
     */
    public boolean alreadyInflated_ = false;

    public HotUserAlbumTitleView_(Context context) {
        super(context);
        init_();
    }

    public final void init_() {
        // Registers this listener on the instance's own notifier by swapping it in briefly and
        // restoring the previous notifier afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.
                replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * onFinishInflate is called directly because a view built from only a Context is not inflated
     * from XML, so nothing else would trigger the inflation and the view lookups.
     */
    public static HotUserAlbumTitleView build(Context context) {
        HotUserAlbumTitleView_ instance = new HotUserAlbumTitleView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.tag_wall_user_title, this);
            // Runs after inflate so the lookups below find the new children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatar = (Avatar40View) hasViews.internalFindViewById(R.id.avatar);
        nameText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.nameText);
        descText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.descText);
        followButton = (ImageButton) hasViews.internalFindViewById(R.id.followButton);
        // Each listener is attached only when its view exists in the layout; a missing id leaves
        // the field null and that tap unhandled.
        if (avatar != null) {
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HotUserAlbumTitleView_.this.onUserClick();
                }
            });
        }
        if (nameText != null) {
            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HotUserAlbumTitleView_.this.onUserClick();
                }
            });
        }
        if (descText != null) {
            descText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HotUserAlbumTitleView_.this.onUserClick();
                }
            });
        }
        // The follow button goes to onFollowClick, with its network and block checks, instead of
        // onUserClick.
        if (followButton != null) {
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HotUserAlbumTitleView_.this.onFollowClick();
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Uses View.findViewById over this view's hierarchy.
        return findViewById(id);
    }
}
