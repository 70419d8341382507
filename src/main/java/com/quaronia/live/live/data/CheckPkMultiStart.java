/*
 * Response body with is_start and end flags, read through BooleanTypeConverter, plus optional
 * nested check_result, multi_pk_next, exit_link_pk and live_type_info values. It also carries the
 * fields inherited from BaseRespData.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import unnamed.BooleanTypeConverter;

@JsonObject
public class CheckPkMultiStart extends BaseRespData {
    /**
     * Both flags are primitives, so they read as false whenever their keys are missing from the
     * JSON.
     */
    @JsonField(name = "is_start", typeConverter = BooleanTypeConverter.class)
    public boolean isStart;
    @JsonField(name = "check_result")
    public StartPk checkResult;
    @JsonField(name = "end", typeConverter = BooleanTypeConverter.class)
    public boolean end;
    @JsonField(name = "multi_pk_next")
    public MultiPkNext multiPkNext;
    @JsonField(name = "exit_link_pk")
    public ExitLinkPk exitLinkPk;
    @JsonField(name = "live_type_info")
    public LiveTypeInfo liveTypeInfo;
}
