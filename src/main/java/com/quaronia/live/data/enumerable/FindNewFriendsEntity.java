/*
 * Row model for a list with three item types: user rows built from a User and an optional
 * description, and rows that carry only a type.
 */
package com.quaronia.live.data.enumerable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FindNewFriendsEntity {
    public static final int TYPE_LIST_ITEM = 0;
    public static final int TYPE_RECOMMEND_TITLE = 1;
    public static final int TYPE_LIST_REFRESH = 2;

    private int itemType;
    private User user;
    @Nullable
    private String desc;

    /**
     * Leaves user and desc null, so getUser returns null for these rows.
     */
    public FindNewFriendsEntity(int itemType) {
        this.itemType = itemType;
    }

    public FindNewFriendsEntity(@NonNull User user, @Nullable String desc) {
        this.user = user;
        this.desc = desc;
        this.itemType = TYPE_LIST_ITEM;
    }

    @Nullable
    public String getDesc() {
        return desc;
    }

    public int getItemType() {
        return itemType;
    }

    public User getUser() {
        return user;
    }
}
