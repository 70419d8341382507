/*
 * Wraps one Show given to the constructor, reachable as the public field or through getShow.
 */
package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.Show;

public class ShowDeletedEvent {
    public ShowDeletedEvent(Show show) {
        this.show = show;
    }

    public Show getShow() {
        return show;
    }

    public Show show;
}
