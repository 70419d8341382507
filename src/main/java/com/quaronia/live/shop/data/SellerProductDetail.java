/*
 * Product detail model with id, name, product images and spec details, extending BaseRespData.
 * Each field is null unless its key was present, and the lists are also null when the value was
 * not an array.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class SellerProductDetail extends BaseRespData {
    @JsonField(name = "id")
    public String id;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "product_images")
    public List<ProductImage> productImages;
    @JsonField(name = "spec_detail")
    public List<SpecDetail> specDetails;
}
