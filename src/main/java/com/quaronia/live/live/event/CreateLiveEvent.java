/*
 * Holds an enabled flag, a create-live request and share requests keyed by channel, plus an
 * initialized flag that only the one-argument constructor sets.
 */
package com.quaronia.live.live.event;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.live.data.CreateLiveRequest;

import java.util.Map;

import unnamed.ShareChannel;

public class CreateLiveEvent {
    public boolean initialized = false;
    public boolean enabled;
    public CreateLiveRequest request;
    public Map<ShareChannel, ShareRequest> shareRequests;

    /**
     * Only sets initialized, so enabled stays false and request and shareRequests stay null.
     */
    public CreateLiveEvent(boolean enabled) {
        this.initialized = true;
    }

    public CreateLiveEvent(boolean enabled, CreateLiveRequest request, Map<ShareChannel, ShareRequest> map) {
        this.enabled = enabled;
        this.request = request;
        this.shareRequests = map;
    }
}
