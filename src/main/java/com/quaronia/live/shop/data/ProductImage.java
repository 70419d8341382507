/*
 * Plain JSON model with two optional strings, image and image_url, each left null when its key is
 * missing.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ProductImage {
    @JsonField(name = "image")
    public String image;
    @JsonField(name = "image_url")
    public String imageUrl;
}
