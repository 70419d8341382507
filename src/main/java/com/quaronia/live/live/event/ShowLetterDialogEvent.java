package com.quaronia.live.live.event;

/**
 * Posted after a gift that comes with a letter was sent, so the live room can show the letter
 * dialog for that gift to that anchor.
 */
public class ShowLetterDialogEvent {
    public final long liveId;
    public final long anchorUid;
    public final long giftId;

    public ShowLetterDialogEvent(long liveId, long anchorUid, long giftId) {
        this.liveId = liveId;
        this.anchorUid = anchorUid;
        this.giftId = giftId;
    }
}
