/*
 * JSON model for the result of accepting a PK request. It holds a success value as a string and an
 * optional failure reason.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LivePkAgreeResult {
    @JsonField(name = "fail_reason")
    public String failReason;
    /**
     * Stored as text, so callers compare strings, such as "true", rather than test a boolean.
     */
    @JsonField(name = "success")
    public String success;

    public String getFailReason() {
        return failReason;
    }

    public String getSuccess() {
        return success;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
