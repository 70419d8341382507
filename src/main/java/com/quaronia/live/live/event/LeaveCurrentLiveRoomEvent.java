/*
 * Holds a room id, a reason and a shouldFinish flag that starts true in both constructors; the
 * no-argument form leaves roomId and reason null.
 */
package com.quaronia.live.live.event;

import androidx.annotation.NonNull;

public class LeaveCurrentLiveRoomEvent {
    public String reason = null;
    public boolean shouldFinish = true;
    public String roomId;

    public LeaveCurrentLiveRoomEvent(String roomId, @NonNull String reason) {
        this.roomId = roomId;
        this.reason = reason;
    }

    public LeaveCurrentLiveRoomEvent() {
    }
}
