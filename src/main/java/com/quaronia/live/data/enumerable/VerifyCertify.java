/*
 * Response model that adds a certify_id string and a long expiration_time to the fields inherited
 * from BaseRespData; its LoganSquare mapper reads and writes them.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class VerifyCertify extends BaseRespData {
    @JsonField(name = "certify_id")
    public String certifyId;

    @JsonField(name = "expiration_time")
    public long expirationTime;
}
