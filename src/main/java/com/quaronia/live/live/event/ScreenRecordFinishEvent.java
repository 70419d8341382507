package com.quaronia.live.live.event;

public class ScreenRecordFinishEvent {
    /**
     * Set from the value passed to the constructor.
     */
    public boolean finished;

    public ScreenRecordFinishEvent(boolean finished) {
        this.finished = finished;
    }
}
