/*
 * Holds the medal pavilion payload, namely the user, rules text and medal list, which its mapper
 * fills from the JSON keys named here.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class MedalPavilionData extends BaseRespData {
    @JsonField(name = "user_info")
    public User.Pojo user;

    @JsonField(name = "rules")
    public StringWithLan rule;

    @JsonField(name = "medal_list")
    public List<MedalItemInfoData> medalList;

    /**
     * Calls User.valueOf with the raw Pojo on every invocation; nothing is cached in this class.
     */
    public User getUserInfo() {
        return User.valueOf(user);
    }
}
