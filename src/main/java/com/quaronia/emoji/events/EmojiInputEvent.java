package com.quaronia.emoji.events;

import com.quaronia.emoji.Emojicon;

/**
 * An emoji was picked on the emoji panel, for the text field that has the input.
 */
public class EmojiInputEvent {

    public final Emojicon emoji;

    public EmojiInputEvent(Emojicon emoji) {
        this.emoji = emoji;
    }
}
