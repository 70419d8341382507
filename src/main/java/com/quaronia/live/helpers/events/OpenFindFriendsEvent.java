package com.quaronia.live.helpers.events;

/**
 * A EventBus event to open find friends.
 */
public class OpenFindFriendsEvent {
    public OpenFindFriendsEvent(String source) {
        this.source = source;
    }
    /**
     * The initializer runs before the constructor body, so the passed source always replaces it,
     * even when null.
     */
    public String source = "";
}
