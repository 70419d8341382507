/*
 * Holds the product_id and status strings read from JSON, plus the fields inherited from
 * BaseRespData; either string is null when its key is absent.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class ProductEditData extends BaseRespData {
    @JsonField(name = "product_id")
    public String productId;
    @JsonField(name = "status")
    public String status;
}
