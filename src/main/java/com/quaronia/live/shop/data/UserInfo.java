/*
 * A user's avatar, id and name, all as strings.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class UserInfo {
    @JsonField(name = "avatar")
    public String avatar;

    /**
     * Bound to the JSON key "id".
     */
    @JsonField(name = "id")
    public String userId;

    @JsonField(name = "name")
    public String name;
}
