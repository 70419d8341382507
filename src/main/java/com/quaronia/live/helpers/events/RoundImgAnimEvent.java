package com.quaronia.live.helpers.events;

/**
 * A EventBus event carrying the progress of the round image animation.
 */
public class RoundImgAnimEvent {
    /**
     * There is no constructor; progress is set after construction and has no range check.
     */
    public int progress;
}
