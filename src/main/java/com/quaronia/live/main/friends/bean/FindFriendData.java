/*
 * Holds the feed items read from the JSON key "timeline". Every other key is read into fields
 * inherited from BaseNextKeyListPojo by that class's mapper.
 */
package com.quaronia.live.main.friends.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.data.jsonmodels.FeedTimeline;

import java.util.List;

/**
 * 发现好友Data
 */
@JsonObject
public class FindFriendData extends BaseNextKeyListPojo {
    @JsonField(name = {"timeline"})
    public List<FeedTimeline.FeedItemEntity> timeline;
}
