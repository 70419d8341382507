package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.LiveReplay;

/**
 * A EventBus event sent when a live replay of the replay list gets a zan.
 */
public class ReplayListZanEvent {
    /**
     * The live replay in the replay list that got a zan.
     */
    public LiveReplay liveReplay;
    public ReplayListZanEvent(LiveReplay liveReplay) {
        this.liveReplay = liveReplay;
    }
}
