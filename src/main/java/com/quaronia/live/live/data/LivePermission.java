/*
 * JSON model for a user's live permission, holding the last live picture and an application
 * record. The record is a message plus a status string.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JsonObject
public class LivePermission {

    @JsonField(name = "live_apply")
    public LiveApplyBean liveApply;


    @JsonField(name = "last_live_pic")
    public String lastLivePic;

    @Retention(RetentionPolicy.RUNTIME)
    public @interface LivePermissonStatus {

    }

    @JsonObject
    public static class LiveApplyBean {
        @JsonField(name = "message")
        public String message;
        @JsonField(name = "status")
        public String status;

        @LivePermissonStatus
        public String getStatus() {
            return status;
        }
    }
}
