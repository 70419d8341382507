package com.quaronia.live.helpers.events;

/**
 * A EventBus event to destroy the feed live replay view.
 */
public class DestroyFeedLiveReplayViewEvent {
}
