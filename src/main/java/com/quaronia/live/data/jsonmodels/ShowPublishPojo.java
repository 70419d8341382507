/*
 * Response data returned for publishing a show: its id, picture, share guide text, a share table
 * keyed by two levels of names, and the show itself, all filled by the JSON mapper.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.data.enumerable.Show;

import java.util.Map;

@JsonObject
public class ShowPublishPojo extends BaseRespData {
    /**
     * A primitive, so the id reads as 0 when the key is absent or not numeric.
     */
    @JsonField(name = {"sid"})
    public long showId;

    @JsonField(name = {"pic"})
    public String pic;

    @JsonField(name = {"share_guide"})
    public String shareGuide;

    @JsonField(name = {"share"})
    public Map<String, Map<String, ShareRequest.Pojo>> share;

    @JsonField(name = {"show"})
    public Show.Pojo show;
}
