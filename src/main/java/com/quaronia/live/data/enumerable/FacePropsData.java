/*
 * Response model holding the list of face props, with the common response fields inherited from
 * BaseRespData.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class FacePropsData extends BaseRespData {

    @JsonField(name = "list")
    public List<FacePropItem> list;
}
