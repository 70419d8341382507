package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.Show;

/**
 * A EventBus event carrying a video show.
 */
public class VideoEvent {
    /**
     * The video show being carried; it is stored without a null check.
     */
    public Show show;

    public VideoEvent(Show show) {
        this.show = show;
    }
}
