package com.quaronia.common.events;

/**
 * A chat emoticon group was downloaded or removed, so the screens listing the groups should load
 * them again.
 */
public class ChatEmoticonRefreshEvent {
}
