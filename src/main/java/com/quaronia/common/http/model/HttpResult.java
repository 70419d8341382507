package com.quaronia.common.http.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import unnamed.AppContext;

/**
 * 统一请求结果 包含 code msg data
 */
@JsonObject
public class HttpResult<T extends BaseRespData> implements Serializable {

    /**
     * A response without "code" leaves this at 0.
     */
    @JsonField(name = "code")
    public int code;

    @JsonField(name = "msg")
    public String msg;

    @JsonField(name = "data")
    public T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        // Success means equality with AppContext.getSuccessCode(). A response missing "code"
        // has 0, so it succeeds only if that value is 0.
        return code == AppContext.getSuccessCode();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
