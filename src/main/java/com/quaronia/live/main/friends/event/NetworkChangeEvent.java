/*
 * Carries whether the network was available when a connectivity broadcast arrived.
 */
package com.quaronia.live.main.friends.event;

public class NetworkChangeEvent {
    public boolean connected;

    public NetworkChangeEvent(boolean connected) {
        this.connected = connected;
    }
}
