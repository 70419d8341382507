/*
 * Response body carrying one LiveTypeInfo under the live_type_info key, alongside the fields
 * inherited from BaseRespData.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class LiveTypeInfoData extends BaseRespData {

    @JsonField(name = "live_type_info")
    public LiveTypeInfo liveTypeInfo;

}
