/*
 * Plain data holder for a task-finished payload whose button, reward_content and title are
 * three-language strings; its generated mapper reads and writes the public fields directly.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class TaskFinishInLive {

    @JsonField(name = "button")
    public StringWithLan button;

    @JsonField(name = "date")
    public String date;

    @JsonField(name = "icon")
    public String icon;

    @JsonField(name = "reward_content")
    public StringWithLan rewardContent;

    @JsonField(name = "title")
    public StringWithLan title;

    @JsonField(name = "type")
    public int type;
}
