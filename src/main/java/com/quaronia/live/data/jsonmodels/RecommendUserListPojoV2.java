/*
 * Holds only the userinfos list of RecommendFriend.PojoV2 entries, and has no nextkey field.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.RecommendFriend;

import java.util.List;

@JsonObject
public class RecommendUserListPojoV2 {
    @JsonField(name = "userinfos")
    public List<RecommendFriend.PojoV2> userInfos;
}
