/*
 * Holds the user parsed from "source_user_info". getSourceUser converts it with User.valueOf on
 * every call instead of keeping the result.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BrandShareInfo {

    @JsonField(name = "source_user_info")
    public User.Pojo userPojo;

    public User getSourceUser(){
        return User.valueOf(userPojo);
    }
}
