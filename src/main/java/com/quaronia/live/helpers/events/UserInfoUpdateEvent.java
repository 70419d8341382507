/*
 * Wraps a single User, passed to the constructor, in field user.
 */
package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.User;

public class UserInfoUpdateEvent {
    public User user;

    public UserInfoUpdateEvent(User user) {
        this.user = user;
    }
}
