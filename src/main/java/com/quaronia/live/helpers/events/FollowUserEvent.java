/*
 * Wraps a single User, passed to the constructor, in field user.
 */
package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.User;

public class FollowUserEvent {
    public User user;

    public FollowUserEvent(User user) {
        this.user = user;
    }
}
