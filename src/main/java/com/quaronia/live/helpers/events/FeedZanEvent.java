package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Show;

/**
 * A EventBus event sent when a show or a live replay gets a zan.
 */
public class FeedZanEvent {
    public Show show;
    public LiveReplay liveReplay;
    /**
     * Both arguments are stored as passed, and neither is checked for null.
     */
    public FeedZanEvent(Show show, LiveReplay liveReplay) {
        this.show = show;
        this.liveReplay = liveReplay;
    }
}
