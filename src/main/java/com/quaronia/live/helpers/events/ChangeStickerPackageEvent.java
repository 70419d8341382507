package com.quaronia.live.helpers.events;

/**
 * A EventBus event to change the current sticker package.
 */
public class ChangeStickerPackageEvent {

    public boolean needRefresh = false;

    public int packageIndex = 0;
    /**
     * This form keeps needRefresh false and stores packageIndex without a range check.
     */
    public ChangeStickerPackageEvent(int packageIndex){
        this.packageIndex = packageIndex;
    }
    public ChangeStickerPackageEvent(int packageIndex ,boolean needRefresh){
        this.packageIndex = packageIndex;
        this.needRefresh = true;
    }
}
