/*
 * Carries a single flag read from the JSON key "is_show" through BooleanTypeConverter; it is false
 * until set.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanTypeConverter;

@JsonObject
public class RemainAnchorTask {
    @JsonField(
            name = {"is_show"},
            typeConverter = BooleanTypeConverter.class
    )
    public boolean isShow = false;
}
