/*
 * Wraps a Live for list display and fixes its item type once, when it is built, from the live's
 * type.
 */
package com.quaronia.live.data.enumerable;

import androidx.annotation.NonNull;

import com.quaronia.live.live.data.Live;

import unnamed.ExposableItem;

public class LiveListEntity implements ExposableItem {

    public static final int ITEM_TYPE_LIVE = 0;
    public static final int ITEM_TYPE_NOTICE = 1;
    /**
     * Final and set only in the constructor, so later changes to live.type do not change the item
     * type.
     */
    private final int type;

    @NonNull
    private final Live live;

    public LiveListEntity(@NonNull Live live) {
        this.live = live;
        // LIVE_NOTICE lives become notice items (1); every other type, including a null one,
        // becomes a live item (0).
        if (live.type == Live.LiveType.LIVE_NOTICE) {
            type = ITEM_TYPE_NOTICE;
        } else {
            type = ITEM_TYPE_LIVE;
        }
    }

    @Override
    public int getItemType() {
        return type;
    }

    @NonNull
    public Live getLive() {
        return live;
    }
}
