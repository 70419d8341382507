/*
 * Holds the inherited BaseRespData fields plus one ALinkAnchorListItem, a wait expiry number and a
 * connection type string, which its JSON mapper sets and reads through the accessors below.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class ALinkInviteResultData extends BaseRespData {
    @JsonField(name = "audiences_info")
    public ALinkAnchorListItem audiencesInfo;

    @JsonField(name = "wait_expire_time")
    public int waitExpireTime;

    @JsonField(name = "conn_type")
    public String connType;

    public ALinkAnchorListItem getAudiencesInfo() {
        return this.audiencesInfo;
    }

    public String getConnType() {
        return this.connType;
    }

    public int getWaitExpireTime() {
        return this.waitExpireTime;
    }

    /**
     * True only when connType is exactly "conn"; a null connType gives false because equals is
     * called on the literal.
     */
    public boolean isConn() {
        return "conn".equals(this.connType);
    }

    public void setAudiencesInfo(ALinkAnchorListItem aLinkAnchorListItem) {
        this.audiencesInfo = aLinkAnchorListItem;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public void setWaitExpireTime(int i) {
        this.waitExpireTime = i;
    }

    @Override
    public String toString() {
        // Labels here differ from the JSON keys: audienceItem, waitTime and type stand for
        // audiences_info, wait_expire_time and conn_type.
        return "ALinkInviteResultData{audienceItem=" + this.audiencesInfo + ", waitTime=" + this.waitExpireTime + ", type='" + this.connType + "'}";
    }
}
