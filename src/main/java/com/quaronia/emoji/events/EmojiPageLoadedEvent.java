package com.quaronia.emoji.events;

/**
 * The emoji images are ready: emoji text views draw their text again.
 */
public class EmojiPageLoadedEvent {
}
