package com.quaronia.live.helpers.events;

/**
 * A EventBus event of live record.
 */
public class LiveRecordEvent{
}
