/*
 * Response carrying a cancel flag, read through BooleanTypeConverter, and an is_cancel number.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import unnamed.BooleanTypeConverter;

@JsonObject
public class CheckCancel extends BaseRespData {
    @JsonField(name = "cancel", typeConverter = BooleanTypeConverter.class)
    public boolean cancel;

    /**
     * -1 remains when the key is absent, telling that apart from a sent 0.
     */
    @JsonField(name = "is_cancel")
    public int isCancel = -1;
}
