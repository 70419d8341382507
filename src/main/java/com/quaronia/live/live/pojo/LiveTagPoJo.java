/*
 * Plain data holder for a live-room tag. Each public field is bound to a JSON key by its
 * @JsonField name, so LiveTagPoJo$$JsonObjectMapper can fill it and write it.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveTagPoJo {
    @JsonField(name = "tid")
    public String tid;
    /**
     * type and direct are ints, so a missing key leaves them at 0. Every other field is a String
     * and stays null when absent, pic_x and pic_y included.
     */
    @JsonField(name = "type")
    public int type;
    @JsonField(name = "direct")
    public int direct;
    @JsonField(name = "content")
    public String content;
    @JsonField(name = "pic_x")
    public String picX;
    @JsonField(name = "pic_y")
    public String picY;
    @JsonField(name = "icon")
    public String icon;
    @JsonField(name = "click_url")
    public String clickUrl;
    @JsonField(name = "new_live_url")
    public String newLiveUrl;
    @JsonField(name = "new_live_id")
    public String newLiveId;
    @JsonField(name = "new_live_gift_id")
    public String newLiveGiftId;
    @JsonField(name = "new_live_lid")
    public String newLiveLid;
    @JsonField(name = "bg_color")
    public String bgColor;
    @JsonField(name = "txt_color")
    public String txtColor;
}
