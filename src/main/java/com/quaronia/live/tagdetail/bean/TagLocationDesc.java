/*
 * Location description made of two lists of key/value items, read from the point_info and
 * introduction JSON fields.
 */
package com.quaronia.live.tagdetail.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class TagLocationDesc {
    @JsonField(name = "point_info")
    public List<LocationItem> pointInfo;
    @JsonField(name = "introduction")
    public List<LocationItem> introduction;

}
