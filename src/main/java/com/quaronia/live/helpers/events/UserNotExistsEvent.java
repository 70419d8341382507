/*
 * Holds one boolean, notExists, from the constructor, stored as given.
 */
package com.quaronia.live.helpers.events;

public class UserNotExistsEvent {
    public boolean notExists;

    public UserNotExistsEvent(boolean notExists) {
        this.notExists = notExists;
    }
}
