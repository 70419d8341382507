/*
 * Carries one live id as a mutable long field.
 */
package com.quaronia.live.live.event;

//直播间的活力值满弹窗
public class ShowFullFireDialogEvent {
    public long liveId;

    public ShowFullFireDialogEvent(long liveId) {
        this.liveId = liveId;
    }

}
