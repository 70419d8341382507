/*
 * Response model for the list of audience users under the "audiences" key, plus the BaseRespData
 * fields. LiveAudiencesData$$JsonObjectMapper maps it to and from JSON.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.live.data.LiveUser;

import java.util.List;

@JsonObject
public class LiveAudiencesData extends BaseRespData {
    @JsonField(name = "audiences")
    public List<LiveUser.Pojo> audiences;
}
