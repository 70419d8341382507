/*
 * Holds upload credentials in a flat form. The nested Pojo classes mirror the JSON shape and carry
 * LoganSquare annotations for the generated mappers, and fromPojo copies a parsed Pojo into the
 * flat fields.
 */
package com.quaronia.live.publish.video.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

public final class UploadToken {
    public String name;
    public int statusCode;
    public String serviceType;
    public String token;

    public UploadToken() {
    }

    /**
     * pojo.data must be non-null: a response whose data is missing or JSON null parses with data
     * left null, and these dereferences then throw NullPointerException.
     */
    public static UploadToken fromPojo(Pojo pojo) {
        UploadToken uploadToken = new UploadToken();
        uploadToken.statusCode = pojo.code;
        uploadToken.name = pojo.data.name;
        uploadToken.token = pojo.data.token;
        uploadToken.serviceType = pojo.data.serviceType;
        return uploadToken;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = {"code"})
        public int code;
        @JsonField(name = {"data"})
        public TokenPojo data;

        @JsonObject
        public static class TokenPojo {
            @JsonField(name = {"name"})
            public String name;
            @JsonField(name = {"service_type"})
            public String serviceType;
            @JsonField(name = {"token"})
            public String token;

            public TokenPojo() {
            }
        }

        public Pojo() {
        }
    }
}
