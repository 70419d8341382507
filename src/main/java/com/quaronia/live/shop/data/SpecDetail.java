/*
 * One product specification entry: ids, name, selling price, stock quantity and images, all kept
 * as the strings received.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.File;

@JsonObject
public class SpecDetail {
    @JsonField(name = "product_spec_detail_id")
    public String productSpecDetailId;
    /**
     * Bound to the JSON key "product_spec_id1".
     */
    @JsonField(name = "product_spec_id1")
    public String productSpecId;

    @JsonField(name = "product_spec_name")
    public String productSpecName;

    @JsonField(name = "selling_price")
    public String sellingPrice;

    @JsonField(name = "quantity")
    public String quantity;

    @JsonField(name = "image")
    public String image;

    @JsonField(name = "image_url")
    public String imageUrl;

    /**
     * Has no JsonField annotation, so the JSON mapper never reads or writes it; it lives only in
     * memory.
     */
    public File imageFile;
}
