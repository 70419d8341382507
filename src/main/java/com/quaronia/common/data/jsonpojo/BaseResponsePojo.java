package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Response envelope: "code" (0 is success) and the "msg" shown to the user on failure.
 */
@JsonObject
public class BaseResponsePojo {
    @JsonField(name = "code")
    public int code;

    //错误提示
    @JsonField(name = "msg")
    public String alertMsg;
}
