package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.LiveReplay;

/**
 * A EventBus event sent when user clicks view all of a live replay.
 */
public class LiveReplayViewAllEvent {
    /**
     * The live replay whose view all was clicked; it is stored as passed.
     */
    public LiveReplay liveReplay;
    public LiveReplayViewAllEvent(LiveReplay liveReplay) {
        this.liveReplay = liveReplay;
    }
}
