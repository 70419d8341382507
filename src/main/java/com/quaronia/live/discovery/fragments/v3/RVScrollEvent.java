/*
 * Carries a RecyclerView scroll state, which DiscoverFragmentV3 compares with the idle and
 * dragging constants.
 */
package com.quaronia.live.discovery.fragments.v3;

public class RVScrollEvent {
    public int scrollState = -1;

    public RVScrollEvent(int scrollState) {
        this.scrollState = scrollState;
    }
}
