/*
 * A feed row that wraps one RecommendFriendsItemView. It converts an EmptyFeedRecommendUser into a
 * RecommendFriend and shows it through that child. The child is built once, reused on later binds
 * and re-added on each setData. Avatar, name and view-user callbacks from the child go to the
 * ItemListener's onUserClick; a show tap goes to onShowClick. Callbacks are dropped when no
 * listener is set or it has been collected.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.data.EmptyFeedRecommendUser;
import com.quaronia.live.views.RecommendFriendsItemView;
import com.quaronia.live.views.RecommendFriendsItemView_;

import java.lang.ref.WeakReference;
import java.util.Collections;

import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;

/**
 * 空白feed 数据里面的推荐用户列表
 */

public class EmptyFeedRecomendFriendsView extends FrameLayout implements FeedItemView2<EmptyFeedRecommendUser> {
    /**
     * Held weakly, so this row does not keep the feed's listener alive.
     */
    private WeakReference<ItemListener> listenerRef;
    private EmptyFeedRecommendUser recommendUser;
    private RecommendFriendsItemView itemView;
    private WeakReference<Context> contextRef;
    /**
     * Reset to null before each conversion, so a failed conversion does not leave the previous
     * friend behind.
     */
    private RecommendFriend recommendFriend;

    private int position = 0;

    @Override
    public EmptyFeedRecommendUser getData() {
        return getRecommendUser();
    }

    public EmptyFeedRecomendFriendsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        contextRef = new WeakReference<>(context);
    }

    public EmptyFeedRecommendUser getRecommendUser() {
        return recommendUser;
    }

    @Override
    public void setData(EmptyFeedRecommendUser recommendUser) {
        this.recommendUser = recommendUser;
        recommendFriend = null;
        try {
            // The reused child still has this view as its parent from the last bind;
            // ViewGroup.addView throws for a child that has a parent, so all children are removed
            // first.
            removeAllViews();
            // If the conversion throws, the row is left empty and the error is only logged.
            recommendFriend = RecommendFriend.valueOf(this.recommendUser);
            if(this.itemView == null){
                // Built once with null attributes from the weakly held context, then reused for
                // every later bind.
                this.itemView = RecommendFriendsItemView_.build(contextRef.get(), null);
            }
            // The listener is set again on each bind, so the child always reports back through
            // this row.
            itemView.setListener(itemListener);
            itemView.setData(recommendFriend);
            addView(itemView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setListener(ItemListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(ItemType type) {

    }

    private RecommendFriendsItemView.OnRecommendActionListener itemListener = new RecommendFriendsItemView.OnRecommendActionListener(){

        @Override
        public void onAvatarClick(User user) {
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onUserClick(user);
            }
        }

        @Override
        public void onShowClick(Show show) {
            if (listenerRef != null && listenerRef.get() != null) {
                // The single show is wrapped in a one-element list, and index 0 points at it.
                listenerRef.get().onShowClick(Collections.singletonList(show), 0);
            }
        }

        @Override
        public void onUserNameClick(User user) {
            // A name tap is reported exactly like an avatar tap.
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onUserClick(user);
            }
        }


        @Override
        public void onViewUser(User user) {
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onUserClick(user);
            }
        }

        @Override
        public void onFollowed() {
            // The feed card keeps no follow state of its own; the item view updates its button.
        }
    };
}
