/*
 * Holds one API reply: a generic data payload, a numeric code and a message, all nullable and
 * mapped to JSON by LoganSquare. isSuccess compares the code with the success code that AppContext
 * supplies for the whole app.
 */
package com.quaronia.live.base.mvvm;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import unnamed.AppContext;
import kotlin.jvm.internal.DefaultConstructorMarker;

@JsonObject
public class ApiResponse<T> implements Serializable {
    @JsonField(name = "data")
    @Nullable
    public T data;
    @JsonField(name = "code")
    @Nullable
    public Integer code;
    @JsonField(name = "msg")
    @Nullable
    public String msg;

    public ApiResponse(@Nullable T data, @Nullable Integer code, @Nullable String msg) {
        this.data = data;
        this.code = code;
        this.msg = msg;
    }

    @Nullable
    public Integer getCode() {
        return this.code;
    }

    @Nullable
    public T getData() {
        return this.data;
    }

    @Nullable
    public String getMsg() {
        return this.msg;
    }

    public final boolean isSuccess() {
        Integer code = getCode();
        int successCode = AppContext.getSuccessCode();
        // A null code always counts as failure.
        return code != null && code.intValue() == successCode;
    }

    public void setCode(@Nullable Integer num) {
        this.code = num;
    }

    public void setData(@Nullable T t) {
        this.data = t;
    }

    public void setMsg(@Nullable String str) {
        this.msg = str;
    }

    // Default-arguments constructor: each set bit in the mask selects null for that field.
    public ApiResponse(T t, Integer num, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 5 sets bits 1 and 4, so data and msg become null and code is kept.
        this((i & 1) != 0 ? null : t, (i & 2) != 0 ? null : num, (i & 4) != 0 ? null : str);
    }

    public ApiResponse() {
        // Mask 7 sets all three bits, so every field starts as null.
        this(null, null, null, 7, null);
    }
}
