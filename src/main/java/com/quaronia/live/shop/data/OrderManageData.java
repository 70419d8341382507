/*
 * Order management response: the JSON key list maps to items, tab to tabs and next_key to nextKey,
 * alongside the BaseRespData fields.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class OrderManageData extends BaseRespData {
    @JsonField(name = "list")
    public java.util.List<com.quaronia.live.shop.data.OrderManageItem> items;
    @JsonField(name = "next_key")
    public java.lang.String nextKey;
    @JsonField(name = "tab")
    public java.util.List<com.quaronia.live.shop.data.OrderManageTable> tabs;

    public OrderManageData() {
    }
}
