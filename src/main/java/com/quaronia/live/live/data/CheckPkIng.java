/*
 * Response body holding a pk_begin flag, converted through BooleanTypeConverter, and a list of
 * MixPkStatus.MixAnchorItem entries, on top of the fields inherited from BaseRespData.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

import unnamed.BooleanTypeConverter;

@JsonObject
public class CheckPkIng extends BaseRespData {
    @JsonField(name = "pk_begin", typeConverter = BooleanTypeConverter.class)
    public boolean pkBegin;
    @JsonField(name = "list")
    public List<MixPkStatus.MixAnchorItem> anchorItems;
}
