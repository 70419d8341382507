/*
 * One entry of OrderManageData.tabs: a title, an order_status text and an int num that stays 0
 * when absent.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class OrderManageTable {

    @JsonField(name = "title")
    public java.lang.String title;
    @JsonField(name = "order_status")
    public java.lang.String orderStatus;
    @JsonField(name = "num")
    public int num;
}
