/*
 * Result of a live invite as read from JSON: every value is kept as a string, success included,
 * and the optional multis_info object is held as a nested MultisInfo. The fields are public, but
 * the mapper reads and writes them only through the accessors below, so any logic added to a
 * setter runs on every parse.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveInviteResultData {
    /**
     * A string, not a boolean: JSON true arrives as "true" and JSON null as null, so callers must
     * compare text.
     */
    @JsonField(name = "success")
    public String success;
    @JsonField(name = "fail_reason")
    public String failReason;
    @JsonField(name = "type")
    public String type;
    @JsonField(name = "fail_type")
    public String failType;
    @JsonField(name = "multis_info")
    public MultisInfo multisInfo;
    @JsonField(name = "btn_content")
    public String btnContent;

    public String getBtnContent() {
        return btnContent;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getFailType() {
        return failType;
    }

    public MultisInfo getMultisInfo() {
        return multisInfo;
    }

    public String getSuccess() {
        return success;
    }

    public String getType() {
        return type;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setFailType(String failType) {
        this.failType = failType;
    }

    public void setMultisInfo(MultisInfo multisInfo) {
        this.multisInfo = multisInfo;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Holds the nested multis_info object and is handled by its own mapper.
     */
    @JsonObject
    public static class MultisInfo {
        @JsonField(name = "channel")
        public String channel;

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }
}
