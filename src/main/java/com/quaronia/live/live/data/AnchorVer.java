/*
 * Response with two string values, multi and pk, on top of the shared BaseRespData fields.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class AnchorVer extends BaseRespData {
    @JsonField(name = "multi")
    public String multi;

    @JsonField(name = "pk")
    public String pk;
}
