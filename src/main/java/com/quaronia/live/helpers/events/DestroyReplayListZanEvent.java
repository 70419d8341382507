package com.quaronia.live.helpers.events;

/**
 * A EventBus event to destroy the zan view of the replay list.
 */
public class DestroyReplayListZanEvent {
}
