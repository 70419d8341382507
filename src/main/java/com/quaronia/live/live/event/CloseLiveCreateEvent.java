/*
 * Carries an optional reason string; the no-argument constructor passes null.
 */
package com.quaronia.live.live.event;

public class CloseLiveCreateEvent {
    public String reason;

    public CloseLiveCreateEvent() {
        this(null);
    }

    public CloseLiveCreateEvent(String reason) {
        this.reason = reason;
    }
}
