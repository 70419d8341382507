/*
 * Wraps a single RecommendFriend passed to the constructor and stores it in the public field
 * friend.
 */
package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.RecommendFriend;

public class RecommendFriendsItemDeleteEvent {
    public RecommendFriend friend;

    public RecommendFriendsItemDeleteEvent(RecommendFriend friend) {
        this.friend = friend;
    }
}
