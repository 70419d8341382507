/*
 * Carries one video filter item in a public, mutable field that the constructor sets.
 */
package com.quaronia.live.videoeditor.event;

import unnamed.VideoFilterItem;

public class AdjustVideoFilterEvent {
    public VideoFilterItem filter;

    public AdjustVideoFilterEvent(VideoFilterItem item) {
        this.filter = item;
    }
}
