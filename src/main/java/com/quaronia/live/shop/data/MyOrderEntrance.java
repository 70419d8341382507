/*
 * JSON model holding a title and a url string, mapped under the keys "title" and "url".
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class MyOrderEntrance {
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "url")
    public String url;
}
