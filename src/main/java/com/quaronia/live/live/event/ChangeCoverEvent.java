package com.quaronia.live.live.event;

/**
 * The cover flag is public and not final, so receivers may overwrite it.
 */
public class ChangeCoverEvent {
    public boolean cover;

    public ChangeCoverEvent(boolean cover) {
        this.cover = cover;
    }
}
