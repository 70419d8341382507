/*
 * Holds a showBadge flag; the no-argument constructor leaves it at false.
 */
package com.quaronia.live.helpers.events;

public class RefreshMainBtnTabNumEvent {
    public boolean showBadge = false;

    public RefreshMainBtnTabNumEvent() {
    }

    public RefreshMainBtnTabNumEvent(boolean showBadge) {
        this.showBadge = showBadge;
    }
}
