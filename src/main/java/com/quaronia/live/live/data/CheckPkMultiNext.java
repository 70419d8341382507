/*
 * Response body combining an end flag, read through BooleanTypeConverter, with three optional
 * nested results: agree_repk as a StartPk, multi_pk_end and multi_pk_next. Each nested result
 * stays null when its key is missing, and the class also carries the fields inherited from
 * BaseRespData.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import unnamed.BooleanTypeConverter;

@JsonObject
public class CheckPkMultiNext extends BaseRespData {
    @JsonField(name = "agree_repk")
    public StartPk agreeRepk;
    @JsonField(name = "end", typeConverter = BooleanTypeConverter.class)
    public boolean end;
    @JsonField(name = "multi_pk_end")
    public MultiPkEnd multiPkEnd;
    @JsonField(name = "multi_pk_next")
    public MultiPkNext multiPkNext;
}
