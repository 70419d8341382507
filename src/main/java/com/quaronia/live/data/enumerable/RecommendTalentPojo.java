package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Recommended users plus the nextkey string from the same response.
 */
@JsonObject
public class RecommendTalentPojo {
    @JsonField(name = "nextkey")
    public String nextkey;

    @JsonField(name = "userinfos")
    public List<RecommendFriend.Pojo> recommendUsersListInfo;
}
