/*
 * Holds one order's details as read from JSON, on top of the fields inherited from BaseRespData.
 * Each @JsonField name is the JSON key the mapper matches. The price, count and status fields are
 * strings, so whatever text or number arrives is stored as text. FootItem is one name and value
 * row of the foot list.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import unnamed.BooleanTypeConverter;

@JsonObject
public class OrderDetail extends BaseRespData {
    @JsonField(name = "activity")
    public com.quaronia.live.shop.data.OrderActivityData activity;
    @JsonField(name = "address_txt")
    public java.lang.String addressTxt;
    @JsonField(name = "button_list")
    public java.util.List<java.lang.String> buttonList;
    @JsonField(name = "consignee")
    public java.lang.String consignee;
    @JsonField(name = "express")
    public com.quaronia.live.shop.data.Express express;
    @JsonField(name = "foot")
    public java.util.List<com.quaronia.live.shop.data.OrderDetail.FootItem> foot;
    @JsonField(name = "inside_note")
    public java.lang.String insideNote;
    @JsonField(name = "mobile")
    public java.lang.String mobile;
    @JsonField(name = "num")
    public java.lang.String num;
    @JsonField(name = "order_no")
    public java.lang.String orderNo;
    @JsonField(name = "order_price")
    public java.lang.String orderPrice;
    @JsonField(name = "order_status")
    public java.lang.String orderStatus;
    @JsonField(name = "order_status_cn")
    public java.lang.String orderStatusCn;
    @JsonField(name = "pay_price")
    public java.lang.String payPrice;
    @JsonField(name = "position")
    public java.lang.String position;
    @JsonField(name = "product")
    public com.quaronia.live.shop.data.OrderProduct product;
    @JsonField(name = "transport_price")
    public java.lang.String transportPrice;
    @JsonField(name = "user_info")
    public com.quaronia.live.shop.data.UserInfo userInfo;

    /**
     * One row of the foot list; copy is read and written through BooleanTypeConverter.
     */
    @JsonObject
    public static class FootItem {
        /**
         * Stays false when the key is absent, since the mapper only assigns it when copy is
         * present.
         */
        @JsonField(name = "copy", typeConverter = BooleanTypeConverter.class)
        public boolean copy;
        @JsonField(name = "name")
        public java.lang.String name;
        @JsonField(name = "value")
        public java.lang.String value;
    }

}
