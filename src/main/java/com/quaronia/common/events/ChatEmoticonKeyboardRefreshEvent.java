package com.quaronia.common.events;

/**
 * The user's chat emoticon groups changed (added, removed or reordered), so the emoticon keyboard
 * should load them again.
 */
public class ChatEmoticonKeyboardRefreshEvent {
}
