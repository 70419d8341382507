/*
 * Pairs two ids; the constructor takes previousId first, which is the reverse of the field order.
 */
package com.quaronia.live.live.event;

public class LivePushReConnectEvent {
    public long currentId;
    public long previousId;

    public LivePushReConnectEvent(long previousId, long currentId) {
        this.previousId = previousId;
        this.currentId = currentId;
    }
}
