/*
 * Holds an enabled flag and a filter list. A null list argument is skipped, so the field stays at
 * its default of null.
 */
package com.quaronia.live.videoeditor.event;

import java.util.List;

import unnamed.VideoFilterItem;

public class ClickManageVideoFilterFlag {
    public boolean enabled;
    public List<VideoFilterItem> filters;

    public ClickManageVideoFilterFlag(boolean enabled, List<VideoFilterItem> filters) {
        this.enabled = enabled;
        if (filters != null) {
            this.filters = filters;
        }
    }
}
