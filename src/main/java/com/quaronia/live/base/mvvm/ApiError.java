/*
 * Carries an optional numeric code and message from a failed API call as an exception.
 */
package com.quaronia.live.base.mvvm;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ApiError extends Exception {
    @Nullable
    public final Integer code;
    @Nullable
    public final String message;

    @Nullable
    public final Integer getCode() {
        return code;
    }

    @Nullable
    public final String getErrorMessage() {
        return message;
    }

    public ApiError(@Nullable Integer code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }

    // Default-arguments constructor: each set bit in the mask selects the default value.
    public ApiError(Integer code, String message, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? Integer.valueOf(-1) : code, (i & 2) != 0 ? "" : message);
    }

    public ApiError() {
        // Mask 3 sets both bits, so code becomes -1 and message takes its default.
        this(null, null, 3, null);
    }
}
