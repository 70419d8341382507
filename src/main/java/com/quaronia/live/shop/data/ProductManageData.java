/*
 * Response model with product and table lists, a next_key string and a show_add_product flag read
 * through BooleanTypeConverter, on top of the BaseRespData fields. Lists stay null when their key
 * is absent or its value is not an array.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

import unnamed.BooleanTypeConverter;

@JsonObject
public class ProductManageData extends BaseRespData {
    @JsonField(name = "product")
    public List<ProductManageItem> products;
    @JsonField(name = "next_key")
    public String nextKey;
    @JsonField(name = "show_add_product", typeConverter = BooleanTypeConverter.class)
    public boolean showAddProduct;
    @JsonField(name = "table")
    public List<ProductManageTable> tables;
}
