package com.quaronia.live.helpers.events;

/**
 * A EventBus event to hide the recommended user views of the feed.
 */
public class HideFeedRecommendFriendsEvent {
}
