/*
 * Response body with nextkey and a timeline of feed items, extending BaseRespData for the shared
 * response fields.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.jsonmodels.FeedTimeline;

import java.util.List;

@JsonObject
public class ShowListData extends BaseRespData {

    @JsonField(name = "nextkey")
    public String nextkey;

    @JsonField(name = "timeline")
    public List<FeedTimeline.FeedItemEntity> timeline;
}
