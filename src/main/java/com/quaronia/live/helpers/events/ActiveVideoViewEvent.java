package com.quaronia.live.helpers.events;

/**
 * A EventBus event carrying the index of the active video view.
 */
public class ActiveVideoViewEvent {
    /**
     * Index of the active video view; there is no range check, so subscribers must validate it.
     */
    public int index;

    public ActiveVideoViewEvent(int index) {
        this.index = index;
    }
}
