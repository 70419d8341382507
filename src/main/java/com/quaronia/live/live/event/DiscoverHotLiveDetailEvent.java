/*
 * Wraps one DiscoverHotLiveDetail, stored as given, in an event object.
 */
package com.quaronia.live.live.event;

public class DiscoverHotLiveDetailEvent {
    public DiscoverHotLiveDetail detail;

    public DiscoverHotLiveDetailEvent(DiscoverHotLiveDetail discoverHotLiveDetail) {
        this.detail = discoverHotLiveDetail;
    }
}
