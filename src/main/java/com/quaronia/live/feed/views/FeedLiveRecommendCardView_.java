/*
 * Subclass that builds FeedLiveRecommendCardView from the feed_live_recommend_card_view layout and
 * wires its fields and taps. create constructs the card and calls onFinishInflate itself; that
 * call inflates the layout into the card, and notifyViewChanged then calls onViewChanged to look
 * up each view by id. The avatar and name views call onUserClick, while the cover container, the
 * live event icon and the content text call onLiveClick.
 */
package com.quaronia.live.feed.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar28View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedLiveRecommendCardView_
        extends com.quaronia.live.feed.views.FeedLiveRecommendCardView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();


    public FeedLiveRecommendCardView_(Context context) {
        super(context);
        // Making this card's notifier current for the registration call ties notifyViewChanged in
        // onFinishInflate to this card's onViewChanged; restoring the previous notifier keeps
        // views built later from registering here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FeedLiveRecommendCardView create(Context context) {
        FeedLiveRecommendCardView_ instance = new FeedLiveRecommendCardView_(context);
        // The card is built in code rather than from XML, so onFinishInflate has to be called by
        // hand to inflate and bind.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps a second onFinishInflate call from inflating the layout again and adding
        // a duplicate set of child views.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.feed_live_recommend_card_view, this);
            // This runs before super.onFinishInflate, so the fields are already bound when the
            // base class receives the call.
            viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = (Avatar28View) hasViews.internalFindViewById(R.id.avatar);
        userNameText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.user_name_text);
        coverImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.cover);
        audienceNumText = (TextView) hasViews.internalFindViewById(R.id.audience_num_text);
        liveContentText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.live_content);
        // The cover container and the event icon are needed only for their click listeners, so
        // they stay local.
        View view_cover_container = hasViews.internalFindViewById(R.id.cover_container);
        View view_live_event_icon = hasViews.internalFindViewById(R.id.live_event_icon);

        // Each listener is set only if its id exists in the layout; a missing view is skipped
        // without error.
        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedLiveRecommendCardView_.this.onUserClick();
                }
            });
        }
        if (userNameText != null) {
            userNameText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedLiveRecommendCardView_.this.onUserClick();
                }
            });
        }
        if (view_cover_container != null) {
            view_cover_container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedLiveRecommendCardView_.this.onLiveClick();
                }
            });
        }
        if (view_live_event_icon != null) {
            view_live_event_icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedLiveRecommendCardView_.this.onLiveClick();
                }
            });
        }
        if (liveContentText != null) {
            liveContentText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedLiveRecommendCardView_.this.onLiveClick();
                }
            });
        }

    }

}
