/*
 * Carries a list's scroll state, first visible item and item counts, with a context.
 */
package com.quaronia.live.helpers.events;

import android.content.Context;

/**
 * A EventBus event which means the list is scrolling.
 */
public class ListViewScrollEvent {
    public int scrollState, firstVisibleItem , visibleItemCount,totalItemCount;
    public Context context;
    /**
     * Leaves scrollState at the int default of 0, so a receiver cannot tell this form from the
     * five-argument one called with state 0.
     */
    public ListViewScrollEvent(Context context, int firstVisibleItem , int visibleItemCount,int totalItemCount){
        this.context = context;
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }
    /**
     * Same as the four-argument form but also records the scroll state.
     */
    public ListViewScrollEvent(Context context, int scrollState, int firstVisibleItem , int visibleItemCount,int totalItemCount){
        this.context = context;
        this.scrollState=scrollState;
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }
}
