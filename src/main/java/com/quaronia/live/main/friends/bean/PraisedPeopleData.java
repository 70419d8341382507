/*
 * Holds the people read from the JSON key "userinfos" into userInfos. Every other key fills fields
 * inherited from BaseNextKeyListPojo.
 */
package com.quaronia.live.main.friends.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.data.enumerable.RecommendFriend;

import java.util.List;

@JsonObject
public class PraisedPeopleData extends BaseNextKeyListPojo {
    @JsonField(name = {"userinfos"})
    public List<RecommendFriend.Pojo> userInfos;
}
