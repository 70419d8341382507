package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.Sticker;

/**
 * A EventBus event which means add a sticker.
 */
public class AddStickerEvent {
    /**
     * Stays null unless a sender sets it after construction, so subscribers must handle null.
     */
    public String text = null;
    public Sticker sticker;
    public AddStickerEvent(Sticker sticker){
        this.sticker = sticker;
    }
}
