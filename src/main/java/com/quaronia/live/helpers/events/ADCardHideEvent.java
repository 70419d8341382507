package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.Show;

/**
 * A EventBus event to hide the ad card of a show.
 */
public class ADCardHideEvent {
    /**
     * The show whose ad card should be hidden; it is stored as passed, with no null check.
     */
    public Show show;
    public ADCardHideEvent(Show show) {
        this.show = show;
    }
}
