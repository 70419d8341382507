/*
 * Model for one user entry of a danmaku payload, whose fields are filled and written by
 * HQDanmakuUser$$JsonObjectMapper.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class HQDanmakuUser {
    @JsonField(name = "money_award")
    public String moneyAward;
    @JsonField(name = "type")
    public String type;
    /**
     * Primitive long, so it defaults to 0 and is never left out on write.
     */
    @JsonField(name = "uid")
    public long uid;
    @JsonField(name = "user_avatar")
    public String userAvatar;
    @JsonField(name = "user_name")
    public String userName;

    public HQDanmakuUser() {
    }
}
