/*
 * Status snapshot for a live session, extending the base response with a status string, a long id,
 * a suspend int, and like and audience counts, all mapped by LoganSquare.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class LiveStatus extends BaseRespData {
    @JsonField(name = "status")
    public String status;

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "suspend")
    public int suspend;

    @JsonField(name = "like_num")
    public int likeNum; // 点赞数

    @JsonField(name = "audience_num")
    public int audienceNum;

    // 累积人数
    @JsonField(name = "audience_accm_num")
    public int audienceAccmNum;
}
