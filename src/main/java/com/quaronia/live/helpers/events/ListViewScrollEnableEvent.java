package com.quaronia.live.helpers.events;

/**
 * A EventBus event to enable or disable list view scrolling.
 */
public class ListViewScrollEnableEvent{
    /**
     * There is no constructor, so senders set this after construction; otherwise it is false.
     */
    public boolean enabled;
}
