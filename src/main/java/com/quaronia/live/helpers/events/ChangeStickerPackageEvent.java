package com.quaronia.live.helpers.events;

/**
 * A EventBus event to change the current sticker package.
 */
public class ChangeStickerPackageEvent {

    public boolean needRefresh = false;

    public int packageIndex = 0;
    /** Set by the sticker panel when it posts the change itself, so it is not sent back to it. */
    public boolean fromStickerPanel = false;
    /**
     * This form keeps needRefresh false and stores packageIndex without a range check.
     */
    public ChangeStickerPackageEvent(int packageIndex){
        this.packageIndex = packageIndex;
    }
    public ChangeStickerPackageEvent(int packageIndex ,boolean needRefresh){
        this.packageIndex = packageIndex;
        this.needRefresh = needRefresh;
    }
}
