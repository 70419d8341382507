/*
 * Either constructor may be used; the no-argument one leaves show null until it is assigned.
 */
package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.Show;

public class ShowLikeStatusUpdateEvent {
    public Show show;

    public ShowLikeStatusUpdateEvent() {
    }

    public ShowLikeStatusUpdateEvent(Show show) {
        this.show = show;
    }
}
