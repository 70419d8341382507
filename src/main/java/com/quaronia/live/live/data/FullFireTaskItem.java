/*
 * Describes one step of a task. It holds a localized title and content, gift and popularity counts
 * with their current values, and a picture. It also holds reward id, type and value as strings,
 * and a step number with a status string. Int fields stay 0 and the other fields stay null when
 * the JSON lacks them.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.StringWithLan;

@JsonObject
public class FullFireTaskItem {
    @JsonField(name = "content")
    public StringWithLan content;
    @JsonField(name = "current_gift")
    public int currentGift;
    @JsonField(name = "current_popularity_value")
    public int currentPopularityValue;
    @JsonField(name = "gift")
    public int gift;
    @JsonField(name = "goal_gift_content")
    public StringWithLan goalGiftContent;
    @JsonField(name = "goal_popularity_content")
    public StringWithLan goalPopularityContent;
    @JsonField(name = "pic")
    public String pic;
    @JsonField(name = "popularity_value")
    public int popularityValue;
    @JsonField(name = "reward_id")
    public String rewardId;
    @JsonField(name = "reward_type")
    public String rewardType;
    @JsonField(name = "reward_value")
    public String rewardValue;
    @JsonField(name = "step")
    public int step;
    @JsonField(name = "step_status")
    public String stepStatus;
    @JsonField(name = "title")
    public StringWithLan title;
}
