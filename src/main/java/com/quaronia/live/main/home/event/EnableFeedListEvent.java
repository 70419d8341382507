/*
 * Carries one flag that turns the feed list on or off.
 */
package com.quaronia.live.main.home.event;

public class EnableFeedListEvent {

    public boolean enabled;

    public EnableFeedListEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
