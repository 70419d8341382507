/*
 * Response that adds a nested LiveTypeInfo, under the live_type_info key, to the fields
 * BaseRespData provides.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class LiveMicAgree extends BaseRespData {
    @JsonField(name = "live_type_info")
    public LiveTypeInfo liveTypeInfo;
}
