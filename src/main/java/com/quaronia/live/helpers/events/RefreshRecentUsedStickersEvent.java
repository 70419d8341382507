package com.quaronia.live.helpers.events;

/**
 * A EventBus event to reload the recently used stickers.
 */
public class RefreshRecentUsedStickersEvent {
}
