/*
 * Key and value string pair, read from JSON, which serves as the element type of TagLocationDesc's
 * lists.
 */
package com.quaronia.live.tagdetail.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LocationItem {
    @JsonField(name = "key")
    public String key;
    @JsonField(name = "value")
    public String value;
}
