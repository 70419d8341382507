package com.quaronia.live.helpers.events;

import com.quaronia.live.live.data.Live;

/**
 * A EventBus event to share a live replay.
 */
public class LiveReplayShareEvent {
    /**
     * Carries a Live to share, not a LiveReplay.
     */
    public Live live;
    public LiveReplayShareEvent(Live live) {
        this.live = live;
    }
}
