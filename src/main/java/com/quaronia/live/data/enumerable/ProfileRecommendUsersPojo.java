/*
 * Response body holding the recommended users listed on a profile, mapped from the "rec_userinfos"
 * array.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class ProfileRecommendUsersPojo extends BaseRespData {
    @JsonField(name = "rec_userinfos")
    public List<RecommendFriend.Pojo> userList;
}
