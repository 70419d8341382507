/*
 * AndroidAnnotations subclass that builds the card's view tree and wires it to FeedLiveReplayView.
 * The constructor registers this instance as a listener on its own notifier. onFinishInflate,
 * called by the framework after XML inflation or by create, inflates
 * R.layout.view_feed_live_replay_view into this view once and then notifies. That notification
 * calls onViewChanged, which assigns the @ViewById fields and attaches click listeners. Until this
 * has run, the parent's fields are null.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedLiveReplayView_ extends FeedLiveReplayView
        implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FeedLiveReplayView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Swaps this instance's notifier in as the current one so that the registration lands on
        // it, then puts the previous notifier back.
        OnViewChangedNotifier viewInjector = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(viewInjector);
    }

    /**
     * For construction in code, where no layout inflation triggers onFinishInflate, so create
     * calls it itself.
     */
    public static FeedLiveReplayView create(Context context, AttributeSet attributeSet) {
        FeedLiveReplayView_ feedLiveReplayView_ = new FeedLiveReplayView_(context, attributeSet);
        feedLiveReplayView_.onFinishInflate();
        return feedLiveReplayView_;
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps the layout from being inflated a second time if onFinishInflate runs
        // again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_feed_live_replay_view, this);
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Fields are matched by layout id, and several ids differ from the field names, for
        // example tv_user_name for publishInfoView.
        this.avatarView = (BaseAvatarView) finder.internalFindViewById(R.id.avatar);
        this.timeView = (TextView) finder.internalFindViewById(R.id.txt_time);
        this.userView = (TextView) finder.internalFindViewById(R.id.txt_user);
        this.spreadStub = (ViewStub) finder.internalFindViewById(R.id.txt_spread_stub);
        this.coverImage = (SquareDraweeView) finder.internalFindViewById(R.id.img);
        this.publishInfoView = (TextView) finder.internalFindViewById(R.id.tv_user_name);
        this.likeNumView = (TextView) finder.internalFindViewById(R.id.tv_like_num);
        this.liveTimeView = (TextView) finder.internalFindViewById(R.id.tv_live_time);
        this.contentView = (NiceEmojiTextView) finder.internalFindViewById(R.id.txt_content);
        this.praiseStub = (ViewStub) finder.internalFindViewById(R.id.praise_container);
        this.adAvatarStub =
                (ViewStub) finder.internalFindViewById(R.id.img_avatar_for_ad_user_stub);
        this.privacyView = (TextView) finder.internalFindViewById(R.id.privacy_tv);
        this.liveIcon = (ImageView) finder.internalFindViewById(R.id.ic_live);
        // These two views have no fields; they only get the cover-click listener below.
        View findViewById = finder.internalFindViewById(R.id.iv_live);
        View findViewById2 = finder.internalFindViewById(R.id.iv_trans);
        // The avatar and the name lead to onUserClick. The cover, iv_live, iv_trans, the count
        // text and the duration text all lead to onCoverClick, so taps on any of them share one
        // tap counter.
        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedLiveReplayView_.this.onUserClick();
                }
            });
        }
        if (this.userView != null) {
            this.userView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedLiveReplayView_.this.onUserClick();
                }
            });
        }
        if (this.coverImage != null) {
            this.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedLiveReplayView_.this.onCoverClick(view);
                }
            });
        }
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedLiveReplayView_.this.onCoverClick(view);
                }
            });
        }
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedLiveReplayView_.this.onCoverClick(view);
                }
            });
        }
        if (this.likeNumView != null) {
            this.likeNumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedLiveReplayView_.this.onCoverClick(view);
                }
            });
        }
        if (this.liveTimeView != null) {
            this.liveTimeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedLiveReplayView_.this.onCoverClick(view);
                }
            });
        }
    }
}
