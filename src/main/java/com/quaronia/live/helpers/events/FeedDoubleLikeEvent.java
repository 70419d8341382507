package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.Show;

/**
 * A EventBus event sent when a show is double clicked to like it.
 */
public class FeedDoubleLikeEvent {
    /**
     * The show that was double clicked; it is stored as passed, with no null check.
     */
    public Show show;
    public FeedDoubleLikeEvent(Show show) {
        this.show = show;
    }
}
