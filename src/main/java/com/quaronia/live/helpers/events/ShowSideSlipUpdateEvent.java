package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.Show;

/**
 * A EventBus event to update the side slip data of a show.
 */
public class ShowSideSlipUpdateEvent {
    /**
     * The show whose side slip data should be updated; it is stored as passed.
     */
    public Show show;
    public ShowSideSlipUpdateEvent(Show show) {
        this.show = show;
    }
}
