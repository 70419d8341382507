package com.quaronia.live.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.story.data.StoryScene;

import java.util.List;

/**
 * The story scenes shown as lives above the feed. The JSON key must match the literal
 * StorySceneListDataPojo$$JsonObjectMapper compares against.
 */
@JsonObject
public class StorySceneListDataPojo extends BaseRespData {

    @JsonField(name = "lives")
    public List<StoryScene.Pojo> lives;
}
