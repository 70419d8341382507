package com.quaronia.live.helpers.events;

/**
 * A EventBus event sent when streaming ends.
 */
public class StreamingEndEvent{
    /**
     * The event may carry false, so check ended rather than assuming streaming ended.
     */
    public boolean ended;
    public StreamingEndEvent(boolean ended){
        this.ended = ended;
    }

}
