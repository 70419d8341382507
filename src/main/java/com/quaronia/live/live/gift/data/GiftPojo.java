/*
 * Describes one gift entry read from JSON: integer duration and id, plus strings for key, version,
 * full_screen, face_gift and dynamic.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class GiftPojo {
    @JsonField(name = "duration")
    public int duration;

    //礼物对应的Key
    @JsonField(name = "key")
    public String key;

    //礼物版本
    @JsonField(name = "version")
    public String version;

    @JsonField(name = "full_screen")
    public String fullScreen;

    @JsonField(name = "face_gift")
    public String faceGift;

    @JsonField(name = "dynamic")
    public String dynamic;

    /**
     * Named giftId in Java but read from and written to the JSON key id; it is 0 when absent.
     */
    @JsonField(name = "id")
    public int giftId;

}
