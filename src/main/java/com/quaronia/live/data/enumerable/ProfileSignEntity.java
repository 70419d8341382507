/*
 * List item for one bonus entry in a sign-in row; its position in the row picks the view type used
 * by the adapter.
 */
package com.quaronia.live.data.enumerable;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ProfileSignEntity implements MultiItemEntity {

    private int itemType = SignType.CENTER;

    @NonNull
    private final BonusItem data;

    /**
     * The view type comes from the position and the list size. For size 3, pos 0 is START, pos 1
     * is CENTER and pos 2 is END. With size 1, pos 0 is START because the first check wins.
     */
    public ProfileSignEntity(@NonNull BonusItem bonusItem, int pos, int size) {
        this.data = bonusItem;
        if (pos == 0) {
            itemType = SignType.START;
        } else if (pos == size - 1) {
            itemType = SignType.END;
        } else {
            itemType = SignType.CENTER;
        }
    }

    @NonNull
    public BonusItem getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public @interface SignType {
        int START = 0x01;
        int CENTER = 0x02;
        int END = 0x03;
    }
}
