/*
 * Event pairing the manage-filter flag with a filter list. A null list is not stored, so filters
 * stays null.
 */
package com.quaronia.live.editor.event;

import java.util.List;

import unnamed.ImageFilter;

public class ClickManageFilterFlagEvent {

    public boolean manageEnabled;
    public List<ImageFilter> filters;
    public ClickManageFilterFlagEvent(boolean manageEnabled, List<ImageFilter> filters){
        this.manageEnabled = manageEnabled;
        if(null != filters){
            this.filters = filters;
        }
    }
}
