package com.quaronia.live.helpers.events;

import com.quaronia.live.live.data.Live;

/**
 * A EventBus event sent when a replay is deleted.
 */
public class ReplayDeletedEvent {
    /**
     * Carries a Live, unlike LiveReplayDeletedEvent, which carries a LiveReplay.
     */
    public Live live;
    public ReplayDeletedEvent(Live live) {
        this.live = live;
    }
}
