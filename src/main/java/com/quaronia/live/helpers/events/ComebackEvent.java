/*
 * Holds one long timestamp from the constructor; no unit is enforced here.
 */
package com.quaronia.live.helpers.events;

public class ComebackEvent {
    public long timestamp;

    public ComebackEvent(long timestamp) {
        this.timestamp = timestamp;
    }
}
