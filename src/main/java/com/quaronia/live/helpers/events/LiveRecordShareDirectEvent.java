package com.quaronia.live.helpers.events;

import com.quaronia.common.share.enumerable.ShareRequest;

/**
 * A EventBus event to share a live record directly.
 */
public class LiveRecordShareDirectEvent{
    /**
     * The share request to send directly; it is stored as passed, with no null check.
     */
    public ShareRequest shareRequest;
    public LiveRecordShareDirectEvent(ShareRequest shareRequest){
        this.shareRequest = shareRequest;
    }

}
