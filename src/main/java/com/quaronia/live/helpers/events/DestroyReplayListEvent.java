package com.quaronia.live.helpers.events;

/**
 * A EventBus event to destroy the replay list.
 */
public class DestroyReplayListEvent {
}
