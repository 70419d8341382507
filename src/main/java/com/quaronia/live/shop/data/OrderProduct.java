/*
 * Product part of an order, with name, image and spec kept as strings under the same JSON keys.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class OrderProduct {
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "image")
    public String image;
    @JsonField(name = "spec")
    public String spec;
}
