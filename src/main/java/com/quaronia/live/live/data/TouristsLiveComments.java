/*
 * Holds a list of LiveComment and a next_key string on top of the common response fields inherited
 * from BaseRespData; its JSON mapper fills and writes all three.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class TouristsLiveComments extends BaseRespData {
    @JsonField(name = {"list"})
    public List<LiveComment> list;
    @JsonField(name = {"next_key"})
    public String nextKey;
}
