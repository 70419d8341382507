package com.quaronia.live.helpers.events;

/**
 * A EventBus event to destroy the feed add comment view.
 */
public class DestroyFeedAddCommentViewEvent {
}
