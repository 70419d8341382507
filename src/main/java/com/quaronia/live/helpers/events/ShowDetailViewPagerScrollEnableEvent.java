package com.quaronia.live.helpers.events;

/**
 * A EventBus event to enable or disable scrolling of the show detail view pager.
 */
public class ShowDetailViewPagerScrollEnableEvent {
    /**
     * Unlike the main view pager event, this one carries no tag.
     */
    public boolean enabled;
    public ShowDetailViewPagerScrollEnableEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
