/*
 * Holds one row of a follow list, which is either a followed live broadcast or a section title. A
 * list uses getItemType to choose how to draw the row. Title rows carry only a count, and item
 * rows carry only the Live.
 */
package com.quaronia.live.data.enumerable;

import androidx.annotation.NonNull;

import com.quaronia.live.live.data.Live;

import unnamed.ExposableItem;

public class LiveListFollowEntity implements ExposableItem {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_TITLE_LIVING = 1;
    public static final int TYPE_TITLE_GUEST = 2;

    private int itemType;
    private Live live;
    private int livingCount = 0;

    /**
     * title
     */
    public LiveListFollowEntity(int type, int count) {
        this.itemType = type;
        this.livingCount = count;
    }

    /**
     * Item rows are always TYPE_ITEM and keep livingCount at 0.
     */
    public LiveListFollowEntity(@NonNull Live live) {
        this.live = live;
        this.itemType = TYPE_ITEM;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Live getLive() {
        return live;
    }

    public int getLivingCount() {
        return livingCount;
    }
}
