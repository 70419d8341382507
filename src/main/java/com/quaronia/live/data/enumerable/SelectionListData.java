/*
 * Response body carrying nextkey and three lists, a timeline of feed items plus Live and
 * StoryScene entries, on top of the fields inherited from BaseRespData; LoganSquare maps each
 * field under the JSON key in its annotation.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.jsonmodels.FeedTimeline;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.story.data.StoryScene;

import java.util.List;

@JsonObject
public class SelectionListData extends BaseRespData {

    @JsonField(name = "nextkey")
    public String nextkey;

    @JsonField(name = "timeline")
    public List<FeedTimeline.FeedItemEntity> timeline;

    @JsonField(name = "often_look_live")
    public List<Live.Pojo> oftenLookLive;

    @JsonField(name = "recommend_live")
    public List<StoryScene.Pojo> recommendLive;
}
