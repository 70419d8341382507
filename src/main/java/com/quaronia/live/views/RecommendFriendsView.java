/*
 * Shows one recommended user as avatar, name, reason and follow button, and reports taps to
 * analytics and to an ItemListener. The annotated views are bound, and clicks routed to
 * onFollowClicked and onUserClicked, by the RecommendFriendsView_ subclass, so setData has to come
 * after inflation. setData fills the views from a RecommendFriend and syncs the follow button. A
 * follow tap changes the button only when the network is up, then broadcasts FollowUserEvent after
 * a delay.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.CheckNetWorkEvent;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.views.avatars.Avatar40View;

import java.util.HashMap;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import org.greenrobot.eventbus.EventBus;
import unnamed.UserInfoProvider;
import unnamed.ItemListener;
import unnamed.LoginChecker;
import unnamed.NetworkUtils;
import unnamed.WorkerPool;

@EViewGroup
public class RecommendFriendsView extends RelativeLayout {
    /**
     * Receives the user when the avatar or name is tapped; while null, those taps only log.
     */
    private ItemListener listener;
    @ViewById
    protected ImageView followButton;
    private Context context;
    /**
     * Current row data, null until setData; the click handlers check it before reading the user.
     */
    RecommendFriend data;
    @ViewById
    protected Avatar40View avatarView;
    @ViewById
    protected NiceEmojiTextView nameView;
    @ViewById
    protected NiceEmojiTextView descriptionView;

    public RecommendFriendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept so the login dialog can be shown with the context the view was created with.
        this.context = context;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Click
    protected final void onFollowClicked() {
        if (this.data != null) {
            final User user = this.data.user;
            // The row's sourceTag is written onto the User object itself, so it travels with the
            // follow request and the later event.
            user.sourceTag = this.data.sourceTag;
            // Guests get the login dialog and users who blocked the viewer get a tip; in both
            // cases no follow request is sent.
            if (LoginChecker.isGuest()) {
                LoginChecker.showLoginDialog(this.context);
                return;
            } else if (user.blockMe) {
                LoginChecker.showBlockedTip(getContext());
                return;
            } else {
                UserInfoProvider followActionHelper = new UserInfoProvider();
                // The request goes out before the connectivity check, so it is sent even when the
                // button is left unchanged offline.
                followActionHelper.follow(user);
                logUserTapped("Follow");
                logFriendsRecTapped("follow");
                EventBus.getDefault().post(new CheckNetWorkEvent());
                if (NetworkUtils.isConnected(getContext())) {
                    // Marks the button followed and unclickable right away, without waiting for
                    // the request to finish.
                    setFollowState(true);
                    // Announce the follow after a short delay
                    WorkerPool.postDelayed(new Runnable() {
                        public final void run() {
                            // The event carries the same User object, with sourceTag already set.
                            EventBus.getDefault().post(new FollowUserEvent(user));
                        }
                    }, 500);
                }
            }
        }
    }

    @Click
    protected final void onUserClicked(View view) {
        // Logged before the checks, so it fires even without data; the logger's try block then
        // catches the failed access.
        logFriendsRecTapped("title");
        if (this.listener != null && this.data != null) {
            // Avatar and name share this handler and are told apart by view id; any other id adds
            // no user-tap event.
            if (view.getId() == R.id.avatar) {
                logUserTapped("Avatar");
            } else if (view.getId() == R.id.name) {
                logUserTapped("Username");
            }
            User user = this.data.user;
            user.sourceTag = this.data.sourceTag;
            this.listener.onUserClick(user);
        }
    }

    public RecommendFriend getData() {
        return this.data;
    }

    public void setData(RecommendFriend recommendFriend) {
        // A null argument clears data but leaves the previous contents on screen; exceptions, such
        // as views not yet bound, are printed.
        try {
            this.data = recommendFriend;
            if (this.data != null) {
                this.avatarView.setData(this.data.user);
                this.nameView.setText(this.data.user.getName());
                this.descriptionView.setText(this.data.getReason());
                setFollowState(this.data.user.follow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFollowState(boolean isFollow) {
        // Selected switches the button's drawable state; turning off clickable blocks a second
        // follow, and passing false makes a reused row tappable again.
        this.followButton.setSelected(isFollow);
        this.followButton.setClickable(!isFollow);
    }

    private void logUserTapped(String name) {
        // Skipped for uid 0; callers reach this only with data set, because data is read outside
        // the try block.
        if (this.data.user.uid != 0) {
            try {
                HashMap hashMap = new HashMap();
                hashMap.put("Username", this.data.user.name);
                hashMap.put("User_ID", String.valueOf(this.data.user.uid));
                hashMap.put("Detailed_Reason", this.data.getReason());
                hashMap.put("Function_Tapped", name);
                NiceLogAgent.onActionDelayEventByWorker(getContext(), "Rec_Feed_User_Tapped", hashMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void logFriendsRecTapped(String functionTapped) {
        try {
            HashMap hashMap = new HashMap();
            // The source is fixed to feed_top for every event from this view.
            hashMap.put("from", "feed_top");
            hashMap.put("function_tapped", functionTapped);
            hashMap.put("user_id", String.valueOf(this.data.user.getId()));
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "friends_rec_tapped", hashMap);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
