/*
 * Holds one product row as the server sends it; the generated mapper fills each field under the
 * JSON key named in its annotation.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.StringWithLan;

/**
 * One product row of the seller's product list.
 */
@JsonObject
public class ProductManageItem {
    @JsonField(name = "id")
    public String id;
    @JsonField(name = "pic")
    public String imageUrl;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "price")
    public String price;
    @JsonField(name = "stock")
    public String stock;
    @JsonField(name = "sold")
    public String sold;
    /**
     * The code under "status" and the StringWithLan under "status_cn" arrive as separate keys.
     */
    @JsonField(name = "status")
    public String statusCode;
    @JsonField(name = "status_cn")
    public StringWithLan statusText;
}
