/*
 * Carries one plugged flag, stored exactly as passed in.
 */
package com.quaronia.live.live.event;

public class HeadsetInsertEvent {
    public boolean plugged;

    public HeadsetInsertEvent(boolean plugged) {
        this.plugged = plugged;
    }
}
