package com.quaronia.live.helpers.events;

/**
 * A EventBus event to indicate the add comment input view to be inflated.
 */
public class InflateFeedInputViewEvent {
}
