/*
 * Page of recommended friends: the userinfos entries and a nextkey string, either of which may be
 * null.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.RecommendFriend;

import java.util.List;

@JsonObject
public class RecommendUserListPojo {
    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonField(name = "userinfos")
    public List<RecommendFriend.Pojo> userInfos;
}
