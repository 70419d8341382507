/*
 * Shows one recommended friend as a card. setRecommendFriend stores the record, and bindData
 * copies its user, name, relation and follow state into the avatar, texts and follow button.
 * bindListeners runs once the views are bound and attaches three click handlers that pass the
 * current user to listeners reached through weak references. The avatar and follow taps are also
 * logged through logTapEvent. Listeners and position are set separately from the data, and a
 * handler does nothing once its listener has been collected.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.Avatar56View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FollowListener;
import unnamed.ShowListCallback;

@EViewGroup(2131559263)
public class ProfileRecommendFriendItemView extends RelativeLayout {
    @ViewById(R.id.avatar)
    public Avatar56View avatar;

    @ViewById(R.id.name)
    public TextView nameText;

    @ViewById(R.id.follow)
    public ImageButton followButton;

    @ViewById(R.id.relation)
    public TextView relationText;
    /**
     * Read only when a tap event is logged.
     */
    public WeakReference<Context> contextRef;
    public RecommendFriend recommendFriend;
    public WeakReference<FollowListener> followListenerRef;
    public WeakReference<ShowListCallback> clickListenerRef;
    /**
     * Taken from recommendFriend.user in bindData. The avatar and follow handlers do nothing while
     * it is null.
     */
    public User user;
    /**
     * Set by the container to a 1-based index and logged as the tap position for avatar taps.
     */
    public int position;

    @AfterViews
    public void bindListeners() {
        // A tap on the card itself selects the user without logging an event, unlike a tap on the
        // avatar.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerRef != null && clickListenerRef.get() != null) {
                    clickListenerRef.get().onUserSelected(user);
                }
            }
        });
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user != null) {
                    logTapEvent(position,"profile");
                    if (clickListenerRef != null && clickListenerRef.get() != null) {
                        clickListenerRef.get().onUserSelected(user);
                    }
                }
            }
        });

        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user != null) {
                    // Passing 0 makes logTapEvent leave out the position key, so a follow event
                    // carries only Function_Tapped.
                    logTapEvent(0,"follow");
                    if (followListenerRef != null && followListenerRef.get() != null) {
                        followListenerRef.get().onFollow(user);
                    }
                }
            }
        });
    }

    // A position below 1 is left out of the logged event.
    public void logTapEvent(int index, String functionTapped) {
        // Any exception raised while building or sending the event is printed and dropped, so
        // logging cannot break the click.
        try {
            Map<String, String> map = new HashMap<>();
            // For example, an avatar tap on the third card gives position "3" and Function_Tapped
            // "profile".
            if (index > 0) {
                map.put("position", String.valueOf(index));
            }
            map.put("Function_Tapped", functionTapped);
            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "rec_more_friends_tapped", map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void bindData() {
        if (recommendFriend == null) {
            return;
        }
        // When recommendFriend is null, the method returns before this line and user keeps its
        // earlier value.
        user = recommendFriend.user;
        if (user == null) {
            return;
        }
        avatar.setData(user);
        // An empty name or relation leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(user.getName())) {
            nameText.setText(user.getName());
        }

        if (!TextUtils.isEmpty(recommendFriend.getRelation())) {
            relationText.setText(recommendFriend.getRelation());
        }

        // Nothing in this class enables the button again after this.
        if (!user.isMe() && user.limit) {
            followButton.setEnabled(false);
        }

        updateFollowButton();
    }

    public void updateFollowButton() {
        // With no user or no follow, the first image is shown unselected. When both follow and
        // followMe are true, a third image is shown selected. When only follow is true, the second
        // image is shown selected.
        if (user == null || !user.follow) {
            followButton.setImageResource(2131231273);
            followButton.setSelected(false);
        } else {
            if (user.follow && user.followMe) {
                followButton.setImageResource(2131231326);
                followButton.setSelected(true);
            } else {
                followButton.setImageResource(2131231274);
                followButton.setSelected(true);
            }
        }
    }

    public ProfileRecommendFriendItemView(Context context) {
        super(context, null);
        this.contextRef = new WeakReference<>(context);
    }

    public void setListeners(ShowListCallback listener, FollowListener followListener) {
        this.clickListenerRef = new WeakReference<>(listener);
        this.followListenerRef = new WeakReference<>(followListener);
    }

    public void setRecommendFriend(RecommendFriend recommendFriend) {
        this.recommendFriend = recommendFriend;
        // Binding happens at once, so the child views must already be assigned, as they are after
        // build().
        bindData();
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
