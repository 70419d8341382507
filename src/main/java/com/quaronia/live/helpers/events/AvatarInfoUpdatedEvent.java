/*
 * Wraps a single User, passed to the constructor, in the public field user.
 */
package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.User;

public class AvatarInfoUpdatedEvent {
    public User user;

    public AvatarInfoUpdatedEvent(User user) {
        this.user = user;
    }
}
