package com.quaronia.live.helpers.events;

/**
 * A EventBus event to enable or disable scrolling of the main view pager.
 */
public class MainViewPagerScrollEnableEvent {
    public boolean enabled;
    public String tag;
    /**
     * The arguments come tag first and enabled second, the reverse of the field order.
     */
    public MainViewPagerScrollEnableEvent(String tag, boolean enabled) {
        this.enabled = enabled;
        this.tag = tag;
    }
}
