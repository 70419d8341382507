package com.quaronia.live.helpers.events;

/**
 * A EventBus event which sent to reload feed data
 */
public class ReloadFeedDataEvent {
}
