package com.quaronia.live.live.event;

/**
 * The cover flag is public and not final, so receivers may overwrite it.
 */
public class ChangeCoverEvent {
    public boolean cover;
    /**
     * Which create form posted the event, one of the LiveCoverEvents constants. The one-argument
     * constructor leaves it 0.
     */
    public int source;

    public ChangeCoverEvent(boolean cover) {
        this.cover = cover;
    }

    public ChangeCoverEvent(int source, boolean cover) {
        this.source = source;
        this.cover = cover;
    }
}
