package com.quaronia.live.helpers.events;

/**
 * A EventBus event to notify live task view out
 */
public class LiveTaskViewOutEvent {
}
