/*
 * Models a feed response holding timeline entries, a nextkey string and an unread_num count, plus
 * BaseRespData's fields; unreadNum stays 0 when the key is absent.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.jsonmodels.FeedTimeline;

import java.util.List;

@JsonObject
public class FeedListData extends BaseRespData {

    @JsonField(name = "nextkey")
    public String nextkey;

    @JsonField(name = "timeline")
    public List<FeedTimeline.FeedItemEntity> timeline;

    @JsonField(name = "unread_num")
    public int unreadNum;
}
