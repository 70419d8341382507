package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.Show;

/**
 * A EventBus event sent when a video is refreshed.
 */
public class RefreshVideoEvent {
    /**
     * The show whose video was refreshed; it is stored without a null check.
     */
    public Show show;

    public RefreshVideoEvent(Show show) {
        this.show = show;
    }
}
