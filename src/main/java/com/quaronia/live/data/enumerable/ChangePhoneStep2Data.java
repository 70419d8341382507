/*
 * JSON-only response data that holds a mobile token on top of the BaseRespData fields; unlike the
 * other response classes here, it does not implement Parcelable.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class ChangePhoneStep2Data extends BaseRespData {
    @JsonField(name = {"mobile_token"})
    public String mobileToken;

    public ChangePhoneStep2Data() {
    }
}
