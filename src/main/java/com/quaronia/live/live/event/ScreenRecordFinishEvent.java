package com.quaronia.live.live.event;

public class ScreenRecordFinishEvent {
    /**
     * Every instance built by the constructor has finished set to true.
     */
    public boolean finished;

    public ScreenRecordFinishEvent(boolean finished) {
        this.finished = true;
    }
}
