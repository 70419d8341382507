/*
 * Result of a link application. The server's connection type, a verify URL and the current waiting
 * data are added to the BaseRespData fields.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class ALinkApplyResult extends BaseRespData {
    @JsonField(name = "conn_type")
    public String connType;
    @JsonField(name = "verify_url")
    public String verifyUrl;

    @JsonField(name = "wait_audiences")
    public ALinkAudienceWaitingAnchorData waitAudiences;

    /**
     * True only when connType is exactly "conn". A null or any other value gives false.
     */
    public boolean isConnected() {
        return "conn".equals(connType);
    }
}
