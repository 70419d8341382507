/*
 * Wraps a list of User objects; the list reference is stored as given, not copied.
 */
package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.User;

import java.util.List;

public class ChooseFriendsResultEvent {
    public List<User> friends;

    public ChooseFriendsResultEvent(List<User> friends) {
        this.friends = friends;
    }
}
