/*
 * Event object carrying a user id and the follow and mutual flags set after a follow tap.
 */
package com.quaronia.live.main.friends.event;

public class FollowClickEvent {
    public long userId;
    public boolean follow = false;
    public boolean mutual = false;

    public FollowClickEvent(final long userId, final boolean follow, final boolean mutual) {
        this.userId = userId;
        this.follow = follow;
        this.mutual = mutual;
    }
}
