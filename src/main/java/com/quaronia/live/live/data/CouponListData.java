/*
 * Holds one page of coupons as read from JSON: a count kept as text and the list of items, both
 * read and written by the generated mapper through the getters and setters.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class CouponListData {
    @JsonField(name = "count")
    public String count;
    @JsonField(name = "list")
    public List<CouponItemData> couponItems;

    public String getCount() {
        return count;
    }

    public List<CouponItemData> getCouponItems() {
        return couponItems;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCouponItems(List<CouponItemData> couponItems) {
        this.couponItems = couponItems;
    }
}
