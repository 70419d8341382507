/*
 * Carries one user id, stored exactly as passed to the constructor.
 */
package com.quaronia.live.live.event;

public class LiveBlockMeEvent {
    public long userId;

    public LiveBlockMeEvent(long userId) {
        this.userId = userId;
    }
}
