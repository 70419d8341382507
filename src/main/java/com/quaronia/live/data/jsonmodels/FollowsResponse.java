/*
 * Response model holding a title, an optional RecommendTpl4.Pojo and a list of User.Pojo, on top
 * of the fields of BaseNextKeyListPojo. The JSON keys come from the JsonField names, so renaming a
 * Java field does not change the keys it maps to.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.data.RecommendTpl4;

import java.util.List;

@JsonObject
public class FollowsResponse extends BaseNextKeyListPojo {
    @JsonField(name = {"title"})
    public String title;
    @JsonField(name = {"recommend_tpl_4"})
    public RecommendTpl4.Pojo recommendTpl4;
    @JsonField(name = {"userinfos"})
    public List<User.Pojo> userInfos;

    public FollowsResponse() {
    }
}
