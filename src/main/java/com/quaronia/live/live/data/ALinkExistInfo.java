/*
 * Holds the inherited BaseRespData fields plus a list of audience items read from the JSON key
 * link_audiences.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class ALinkExistInfo extends BaseRespData {
    @JsonField(name = "link_audiences")
    public List<ALinkAudienceItem> linkAudiences;
}
