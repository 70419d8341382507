/*
 * Plain holder for a tip's title, description, picture URL and button text, each bound to a JSON
 * string key.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveMaskTip {

    @JsonField(name = "title")
    public String title;
    @JsonField(name = "desc")
    public String desc;
    @JsonField(name = "pic_url")
    public String picUrl;
    @JsonField(name = "button_text")
    public String buttonText;
}
