package com.quaronia.live.helpers.events;

/**
 * Event sent after returning to foreground from background.
 */
public class Change2ForegroundEvent{

    /**
     * Carries no data; the event type alone is the signal.
     */
    public Change2ForegroundEvent() {

    }
}
