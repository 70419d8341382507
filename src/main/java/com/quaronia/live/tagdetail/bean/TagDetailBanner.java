/*
 * Banner data made of a click URL and a picture URL, mapped from JSON by annotated field names.
 */
package com.quaronia.live.tagdetail.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class TagDetailBanner {
    @JsonField(name = "click_url")
    public String clickUrl;

    @JsonField(name = "pic_url")
    public String picUrl;
}
