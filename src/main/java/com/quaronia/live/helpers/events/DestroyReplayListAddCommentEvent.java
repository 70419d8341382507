package com.quaronia.live.helpers.events;

/**
 * A EventBus event to destroy the add comment view of the replay list.
 */
public class DestroyReplayListAddCommentEvent {
}
