/*
 * Wraps one Live instance passed to the constructor, in field live.
 */
package com.quaronia.live.helpers.events;

import com.quaronia.live.live.data.Live;

public class ShareLiveDeleteEvent {
    public Live live;

    public ShareLiveDeleteEvent(Live live) {
        this.live = live;
    }
}
