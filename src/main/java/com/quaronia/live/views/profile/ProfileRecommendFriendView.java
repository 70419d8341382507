/*
 * Shows a horizontal strip of recommendation cards. setRecommendFriends stores the list, and
 * renderItems clears itemContainer, then builds one card per entry, binds its data, gives it a
 * 1-based position and adds it in list order. setListeners must be called before the list arrives,
 * because renderItems dereferences both weak references for every card.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.RecommendFriend;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FollowListener;
import unnamed.ShowListCallback;

@EViewGroup(2131559251)
public class ProfileRecommendFriendView extends RelativeLayout {
    @ViewById(R.id.scroll_view)
    public HorizontalScrollView scrollView;

    @ViewById(R.id.item_container)
    public LinearLayout itemContainer;
    /**
     * Held as given, so the list passed to setRecommendFriends is the one rendered.
     */
    public List<RecommendFriend> recommendFriends;
    public WeakReference<ShowListCallback> clickListenerRef;
    public WeakReference<FollowListener> followListenerRef;

    public final void renderItems() {
        // A null or empty list returns before anything is cleared, so cards already shown stay in
        // place.
        if (recommendFriends == null) {
            return;
        }
        if (recommendFriends.size() <= 0) {
            return;
        }
        if (itemContainer.getChildCount() >= 0) {
            // Clearing first means a second call replaces the cards instead of appending to them.
            itemContainer.removeAllViews();
        }

        for (int i = 0; i < recommendFriends.size(); i++) {
            ProfileRecommendFriendItemView itemView = ProfileRecommendFriendItemView_.build(getContext());
            itemView.setRecommendFriend(recommendFriends.get(i));
            // For example, the entry at index 2 gets position 3, which its avatar tap logs.
            itemView.setPosition(i+1);
            // A card gets listeners only while both referents are alive. Otherwise its taps do
            // nothing.
            if (followListenerRef.get() != null && clickListenerRef.get() != null) {
                itemView.setListeners(clickListenerRef.get(), followListenerRef.get());
            }
            itemContainer.addView(itemView);
        }
    }

    public ProfileRecommendFriendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListeners(ShowListCallback clickListener, FollowListener followListener) {
        this.clickListenerRef = new WeakReference<>(clickListener);
        this.followListenerRef = new WeakReference<>(followListener);
    }

    public void setRecommendFriends(List<RecommendFriend> recommendFriends) {
        this.recommendFriends = recommendFriends;
        renderItems();
    }
}
