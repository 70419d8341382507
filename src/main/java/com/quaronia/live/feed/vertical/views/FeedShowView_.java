/*
 * Subclass of FeedShowView that inflates the show-card layout, binds the header, media, text and
 * ViewStub fields, and attaches the tap handlers. The constructor is private, so create is the
 * only way to build one: it passes the binder and config up, then runs onFinishInflate.
 * onFinishInflate inflates once and has the notifier call onViewChanged. The stubs are only
 * located here, not inflated, and onViewChanged ends by giving the view a new UserInfoProvider
 * whose listener is followCallback.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.views.FastTextView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.views.AtFriendsTextView;
import com.quaronia.live.views.avatars.BaseAvatarView;

import unnamed.FeedShowBinder;
import unnamed.FeedShowConfig;
import unnamed.UserInfoProvider;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedShowView_ extends FeedShowView implements HasViews, OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static FeedShowView create(Context context, AttributeSet attrs, FeedShowBinder feedShowBinder, FeedShowConfig feedShowConfig) {
        FeedShowView_ feedItemView_ = new FeedShowView_(context, attrs, feedShowBinder, feedShowConfig);
        feedItemView_.onFinishInflate();
        return feedItemView_;
    }

    private FeedShowView_(Context context, AttributeSet attrs, FeedShowBinder feedShowBinder, FeedShowConfig feedShowConfig) {
        super(context, attrs, feedShowBinder, feedShowConfig);
        // Registration targets this view's own notifier only; the previously active notifier is
        // restored right after.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onFinishInflate() {
        // Guarded so the call from create and any later call from the framework inflate the layout
        // only once.
        if (!this.initialized) {
            this.initialized = true;
            inflate(getContext(), R.layout.view_feed_show, this);
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Several field names differ from their IDs: recommendText binds txt_topic, topicView
        // binds txt_sticker, and userInfoLayout binds content_container. Keep each pair in step
        // when renaming layout IDs.
        this.avatarView = (BaseAvatarView) hasViews.internalFindViewById(R.id.avatar);
        this.timeView = (FastTextView) hasViews.internalFindViewById(R.id.txt_time);
        this.nameView = (FastTextView) hasViews.internalFindViewById(R.id.txt_user);
        this.mediaContainer = (FrameLayout) hasViews.internalFindViewById(R.id.multi_img_container);
        this.praiseStub = (ViewStub) hasViews.internalFindViewById(R.id.praise_container);
        this.adMaskStub = (ViewStub) hasViews.internalFindViewById(R.id.ad_mask_container_stub);
        this.adMaskPraiseStub = (ViewStub) hasViews.internalFindViewById(R.id.ad_mask_container_stub_for_praise);
        this.divider = hasViews.internalFindViewById(R.id.view_mask_header);
        this.watchNumberView = (TextView) hasViews.internalFindViewById(R.id.txt_watch_number);
        this.topicView = (FastTextView) hasViews.internalFindViewById(R.id.txt_sticker);
        this.descView = (AtFriendsTextView) hasViews.internalFindViewById(R.id.txt_content);
        this.titleStub = (ViewStub) hasViews.internalFindViewById(R.id.txt_spread_stub);
        this.linkTitleStub = (ViewStub) hasViews.internalFindViewById(R.id.txt_spread_stub_test);
        this.followButtonStub = (ViewStub) hasViews.internalFindViewById(R.id.btn_follow_for_ad_stub);
        this.adButtonStub = (ViewStub) hasViews.internalFindViewById(R.id.btn_participate_for_ad_stub);
        this.placeholderStub = (ViewStub) hasViews.internalFindViewById(R.id.img_avatar_for_ad_user_stub);
        this.officialBrandStub = (ViewStub) hasViews.internalFindViewById(R.id.official_brand_title_container);
        this.userInfoLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.content_container);
        this.infoContainer = (FrameLayout) hasViews.internalFindViewById(R.id.right_container);
        this.emojiStub = (ViewStub) hasViews.internalFindViewById(R.id.txt_system_name_stub);
        this.linkAdStub = (ViewStub) hasViews.internalFindViewById(R.id.link_ad_bottom_entrance_container_stub);
        this.recommendText = (TextView) hasViews.internalFindViewById(R.id.txt_topic);
        this.recommendLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_topic);
        this.recommendLabel = (TextView) hasViews.internalFindViewById(R.id.tv_recommend);
        this.followStub = (ViewStub) hasViews.internalFindViewById(R.id.btn_follow_for_recommend_stub);
        // searchView stays a local variable; only its click listener uses it.
        View searchView = hasViews.internalFindViewById(R.id.tv_search);
        if (this.avatarView != null) {
            // The avatar and the name share onTitleClick, so tapping either one triggers the same
            // action.
            this.avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedShowView_.this.onTitleClick();
                }
            });
        }
        if (this.nameView != null) {
            this.nameView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedShowView_.this.onTitleClick();
                }
            });
        }
        if (this.topicView != null) {
            this.topicView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedShowView feedShowView = FeedShowView_.this;
                    try {
                        // The check covers a null reference or a null show, but listenerRef.get()
                        // can still return null; that case, and any failure inside onStickerClick,
                        // is caught and printed.
                        if (!(feedShowView.listenerRef == null || feedShowView.show == null)) {
                            feedShowView.listenerRef.get().onStickerClick(feedShowView.show.sticker);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Topic text and search view share onTopicViewClick, which gets the tapped view as its
        // argument.
        if (this.recommendText != null) {
            this.recommendText.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedShowView_.this.onTopicViewClick(view);
                }
            });
        }
        if (searchView != null) {
            searchView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedShowView_.this.onTopicViewClick(view);
                }
            });
        }
        if (this.descView != null) {
            this.descView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    FeedShowView feedShowView = FeedShowView_.this;
                    // Copying runs only when a show with non-empty content exists and the context
                    // is a BaseActivity. Returning true in every case consumes the long press, so
                    // no click follows it.
                    if (!(feedShowView.show == null || TextUtils.isEmpty(feedShowView.show.content) || !(feedShowView.getContext() instanceof BaseActivity))) {
                        ((BaseActivity) feedShowView.getContext()).onCopyContent(feedShowView.show.content);
                    }
                    return true;
                }
            });
        }
        // Created after every field is bound; setting followCallback as its listener connects the
        // helper's callbacks to this view's handler.
        this.actionHelper = new UserInfoProvider();
        this.actionHelper.listener = this.followCallback;
    }
}
