/*
 * Feed item that shows a titled horizontal row of recommended-user cards. setData rebuilds the row
 * by clearing the container and adding one card per RecommendFriend; each card is made through the
 * _ factory and given the same listener reference. setListener and setTitle should be called
 * before setData, because each card keeps the WeakReference it received at creation and the title
 * is applied only during a rebuild.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.data.enumerable.RecommendFriend;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;

@EViewGroup
public class FeedRecommendUsersView extends RelativeLayout implements FeedItemView2<List<RecommendFriend>> {
    @ViewById
    protected LinearLayout itemsContainer;
    @ViewById
    protected HorizontalScrollView scrollView;
    @ViewById
    protected TextView titleView;
    private List<RecommendFriend> recommendFriends;
    private int position;
    private WeakReference<ItemListener> listenerRef;
    private String title;

    @Override
    public List<RecommendFriend> getData() {
        return getRecommendFriends();
    }

    public FeedRecommendUsersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<RecommendFriend> getRecommendFriends() {
        return recommendFriends;
    }

    @Override
    public void setData(List<RecommendFriend> data) {
        // Skip rebuilding when the first two users are unchanged
        if (data != null && data.size() > 1 && recommendFriends != null
                && recommendFriends.size() > 1 && data.get(0).user.uid == recommendFriends.get(0).user.uid
                && data.get(1).user.uid == recommendFriends.get(1).user.uid) {
            // Only the uids of entries 0 and 1 are compared: a new list [A,B,D] against an old
            // [A,B,C] keeps the old cards and the old list, while a list with fewer than two
            // entries always rebuilds.
            return;
        }
        recommendFriends = data;
        // A null or empty list is still stored, but the existing cards and title stay on screen.
        if (recommendFriends != null && recommendFriends.size() > 0) {
            if (this.itemsContainer.getChildCount() >= 0) {
                this.itemsContainer.removeAllViews();
            }
            for (int i = 0; i < this.recommendFriends.size(); i++) {
                // Cards are built fresh on every rebuild and never reused.
                FeedRecommendUserItemView friend_Feed_View = FeedRecommendUserItemView_.create(getContext());
                friend_Feed_View.setRecommendFriend(recommendFriends.get(i));
                friend_Feed_View.setShowViewListenerWeakReference(listenerRef);
                this.itemsContainer.addView(friend_Feed_View);
            }
            // An empty title keeps whatever text the layout or an earlier rebuild set.
            if (!TextUtils.isEmpty(this.title)) {
                this.titleView.setText(this.title);
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setListener(ItemListener listener) {
        listenerRef = new WeakReference<>(listener);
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
    public void setType(ItemType type) {}
}
