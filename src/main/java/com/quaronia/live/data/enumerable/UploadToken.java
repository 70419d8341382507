package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

/**
 * The upload credential the server hands out: the object name to store the file under, the
 * token that allows the upload and the storage service it is for.
 */
@JsonObject
public class UploadToken extends BaseRespData {
    @JsonField(name = "name")
    public String name;

    @JsonField(name = "token")
    public String token;

    @JsonField(name = "service_type")
    public String serviceType;

    public UploadToken() {
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }
}
