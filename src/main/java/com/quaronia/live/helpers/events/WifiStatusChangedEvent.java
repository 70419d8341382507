package com.quaronia.live.helpers.events;

/**
 * A EventBus event sent when the network status changed.
 */
public class WifiStatusChangedEvent  {
    /**
     * The status code as given by the sender; no values are defined here.
     */
    public int status;
    public WifiStatusChangedEvent(int status) {
        this.status = status;
    }
}
