/*
 * One card in a row of recommended users: it shows an avatar, a name, up to two relation lines and
 * a follow button, and it reports taps. setRecommendFriend binds a RecommendFriend and caches its
 * user; the view fields must already be bound by the _ subclass before it is called. Taps on the
 * card or the avatar go to the ItemListener held through a weak reference and log an analytics
 * event. The follow button checks network, login and block state, then follows at once or asks for
 * confirmation before unfollowing, and updateFollowButton redraws the button from the user's
 * follow flags.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.widget.Toast;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.Avatar56View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CommonDialog;
import unnamed.UserInfoProvider;
import unnamed.ItemListener;
import unnamed.LoginChecker;
import unnamed.NetworkUtils;
import unnamed.ToastUtils2;

@EViewGroup
public class FeedRecommendUserItemView extends RelativeLayout {
    @ViewById
    protected Avatar56View avatar;
    @ViewById
    protected TextView nameText;
    @ViewById
    protected TextView descText;
    @ViewById
    protected TextView descLine2Text;
    @ViewById
    protected ImageButton followButton;
    private RecommendFriend recommendFriend;
    private User user;
    /**
     * The parent row hands the same reference to every card; it may be null or cleared, so each
     * use checks both before calling it.
     */
    private WeakReference<ItemListener> showListenerRef;

    public FeedRecommendUserItemView(Context context) {
        super(context, null);
    }

    /**
     * A null friend leaves every view untouched. Each relation line is hidden when its text is
     * empty and shown with the text otherwise, and the name is only set when it is non-empty.
     */
    public void setRecommendFriend(RecommendFriend recommendFriend) {
        this.recommendFriend = recommendFriend;
        if (this.recommendFriend != null) {
            this.user = this.recommendFriend.user;
            if (this.user != null) {
                this.avatar.setData(this.user);
            }
            if (this.user != null && !TextUtils.isEmpty(this.user.getName())) {
                this.nameText.setText(this.user.getName());
            }
            if (TextUtils.isEmpty(this.recommendFriend.getRelation())) {
                this.descText.setVisibility(View.GONE);
            } else {
                this.descText.setVisibility(View.VISIBLE);
                this.descText.setText(this.recommendFriend.getRelation());
            }
            if (TextUtils.isEmpty(this.recommendFriend.getRelationLine2())) {
                this.descLine2Text.setVisibility(View.GONE);
            } else {
                this.descLine2Text.setVisibility(View.VISIBLE);
                this.descLine2Text.setText(this.recommendFriend.getRelationLine2());
            }
            // Disabled only when all three hold: a user exists, canFollow() is false and
            // followDisabled is set; for example canFollow() false with followDisabled false
            // leaves the button enabled.
            if (this.user != null && !this.user.canFollow() && this.user.followDisabled) {
                this.followButton.setEnabled(false);
            } else {
                this.followButton.setEnabled(true);
            }
            updateFollowButton();
        }
    }

    @AfterViews
    protected final void setupClickListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (FeedRecommendUserItemView.this.showListenerRef != null && FeedRecommendUserItemView.this.showListenerRef.get() != null) {
                    FeedRecommendUserItemView.this.showListenerRef.get().showUserProfile(FeedRecommendUserItemView.this.user);
                    FeedRecommendUserItemView.this.trackEvent("user_profile_enter", "icon_feed_rec");
                }
            }
        });
        this.avatar.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (FeedRecommendUserItemView.this.user != null && FeedRecommendUserItemView.this.showListenerRef != null && FeedRecommendUserItemView.this.showListenerRef.get() != null) {
                    FeedRecommendUserItemView.this.showListenerRef.get().showUserProfile(FeedRecommendUserItemView.this.user);
                    FeedRecommendUserItemView.this.trackEvent("user_profile_enter", "icon_feed_rec");
                }
            }
        });
    }

    @Click
    protected final void onFollowClick() {
        // A new helper is made on each tap; the confirm dialog's listener captures it, so the
        // unfollow goes through this same instance.
        final UserInfoProvider followActionHelper = new UserInfoProvider();
        // Checks run in order: network, then login, then blocked; the first one that fails shows
        // its tip and the follow flag is not touched.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils2.makeText(getContext(), R.string.no_network_tip_msg, Toast.LENGTH_SHORT).show();
        } else if (LoginChecker.needLogin()) {
            LoginChecker.showLoginDialog(getContext());
        } else if (this.recommendFriend.user.blockMe) {
            LoginChecker.showBlockedTip(getContext());
        } else {
            trackEvent("follow_tapped", "button_feed_rec");
            // The flag is flipped before the helper runs, so updateFollowButton reads the new
            // state. For an unfollow it is cleared only once the dialog is confirmed.
            boolean followed = !this.recommendFriend.user.follow;
            if (followed) {
                this.recommendFriend.user.follow = followed;
                followActionHelper.follow(this.recommendFriend.user);
                updateFollowButton();
                return;
            }
            // Unfollowing needs a confirmation first
            CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(((BaseActivity) getContext()).getSupportFragmentManager());
            builder.message = getContext().getResources().getString(R.string.ask_to_unfollow);
            builder.positiveText = getContext().getString(R.string.ok);
            builder.negativeText = getContext().getString(R.string.cancel);
            builder.positiveListener = new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedRecommendUserItemView.this.recommendFriend.user.follow = false;
                    followActionHelper.unfollow(FeedRecommendUserItemView.this.recommendFriend.user);
                    FeedRecommendUserItemView.this.updateFollowButton();
                }
            };
            builder.negativeListener = new CommonDialog.DialogCallback();
            // Not cancelable, so the user must press one of the two buttons; only the positive
            // listener clears follow, so cancelling leaves the user followed.
            builder.cancelable = false;
            builder.show();
        }
    }

    /**
     * Three states: no user or not following shows the follow image unselected; following without
     * followMe shows the following image; following with followMe shows the mutual image. Both
     * following states are selected. For example follow=true and followMe=false takes the second
     * branch.
     */
    public final void updateFollowButton() {
        if (this.user == null || !this.user.follow) {
            this.followButton.setImageResource(R.drawable.common_follow_nor_but);
            this.followButton.setSelected(false);
        } else if (!this.user.follow || !this.user.followMe) {
            this.followButton.setImageResource(R.drawable.common_following_nor_but);
            this.followButton.setSelected(true);
        } else {
            this.followButton.setImageResource(R.drawable.common_together_following_nor_but);
            this.followButton.setSelected(true);
        }
    }

    public void setShowViewListenerWeakReference(WeakReference<ItemListener> weakReference) {
        this.showListenerRef = weakReference;
    }

    /**
     * Sends the event with a single Function_Tapped parameter; any exception while building or
     * sending it is caught and printed, so logging never aborts the tap that called it.
     */
    public final void trackEvent(String event, String functionTapped) {
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("Function_Tapped", functionTapped);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), event, hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
