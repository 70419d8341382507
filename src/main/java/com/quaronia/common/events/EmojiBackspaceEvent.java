package com.quaronia.common.events;

/**
 * The backspace key of the emoji panel was pressed, for the text field that has the input.
 */
public class EmojiBackspaceEvent {
}
