/*
 * One entry of OrderManageData.items, with each field matched to JSON by its @JsonField name.
 * addTime is a long, so an absent or unreadable add_time leaves 0 rather than null. The price,
 * count and status fields are strings and keep whatever text arrives. product, userInfo and
 * express are nested objects that may be null.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class OrderManageItem {
    @JsonField(name = "order_no")
    public String orderNo;
    @JsonField(name = "add_time")
    public long addTime;
    @JsonField(name = "button_list")
    public java.util.List<String> buttonList;
    @JsonField(name = "order_status_cn")
    public String orderStatusCn;
    @JsonField(name = "order_status")
    public String orderStatus;
    @JsonField(name = "product")
    public com.quaronia.live.shop.data.OrderProduct product;
    @JsonField(name = "num")
    public String num;
    @JsonField(name = "pay_price")
    public String payPrice;
    @JsonField(name = "user_info")
    public com.quaronia.live.shop.data.UserInfo userInfo;
    @JsonField(name = "order_price")
    public String orderPrice;
    @JsonField(name = "consignee")
    public String consignee;
    @JsonField(name = "inside_note")
    public String insideNote;
    @JsonField(name = "transport_price")
    public String transportPrice;
    @JsonField(name = "address_txt")
    public String addressTxt;
    @JsonField(name = "express")
    public com.quaronia.live.shop.data.Express express;

}
