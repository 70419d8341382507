/*
 * Wraps either a whole OrderDetail or a single FootItem as one item with an int type, which
 * getItemType returns for the ExposableItem interface.
 */
package com.quaronia.live.shop.data;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ExposableItem;

public class OrderDetailEntity implements ExposableItem {

    @ItemType
    public final int itemType;
    public OrderDetail.FootItem footItem;
    public OrderDetail orderDetail;

    public OrderDetailEntity(@NonNull OrderDetail orderDetail, @ItemType int type) {
        this.orderDetail = orderDetail;
        this.itemType = type;
    }

    /**
     * A foot-row item always has type 3 and leaves orderDetail null. The other constructor leaves
     * footItem null, so only the getter that matches the type returns a value.
     */
    public OrderDetailEntity(@NonNull OrderDetail.FootItem footItem) {
        this.footItem = footItem;
        this.itemType = 3;
    }

    public OrderDetail.FootItem getFootItem() {
        return footItem;
    }

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    @ItemType
    @Override
    public int getItemType() {
        return itemType;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ItemType {
    }
}
