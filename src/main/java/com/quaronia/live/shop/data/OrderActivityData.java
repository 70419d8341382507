/*
 * JSON model of one name and value pair, read and written under the keys product_activity_name and
 * product_activity_value.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class OrderActivityData {

    @JsonField(name = "product_activity_name")
    public String productActivityName;

    @JsonField(name = "product_activity_value")
    public String productActivityValue;
}
