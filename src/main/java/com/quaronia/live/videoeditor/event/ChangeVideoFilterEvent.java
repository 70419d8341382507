/*
 * Carries a filter item, an apply-to-all flag and a strength. Each of the three constructors sets
 * more of these than the last, and any value left out keeps its default of true or 0.
 */
package com.quaronia.live.videoeditor.event;

import unnamed.VideoFilterItem;

public class ChangeVideoFilterEvent {
    public VideoFilterItem filter;
    public boolean applyToAll = true;
    public int strength = 0;

    public ChangeVideoFilterEvent(VideoFilterItem item) {
        this.filter = item;
    }

    public ChangeVideoFilterEvent(VideoFilterItem item, boolean applyToAll) {
        this.filter = item;
        this.applyToAll = applyToAll;
    }

    public ChangeVideoFilterEvent(VideoFilterItem item, boolean applyToAll, int strength) {
        this.filter = item;
        this.applyToAll = applyToAll;
        this.strength = strength;
    }
}
