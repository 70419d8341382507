/*
 * Mutable holder tying a RecommendFriend to load and render flags and a timestamp.
 */
package com.quaronia.live.data.enumerable;

public class HeaderFriendRecommend {
    public RecommendFriend recommendFriend;
    public boolean renderred = false;
    public boolean recommendFriendLoaded;
    public long timestamp;

    public HeaderFriendRecommend(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Sets the data and the loaded flag in one call and leaves renderred as it is.
     */
    public void setRecommendFriend(RecommendFriend data, boolean isLoaded) {
        recommendFriend = data;
        recommendFriendLoaded = isLoaded;
    }
}
