/*
 * Response data holding one "notice" object as a Notice.Pojo, plus the fields inherited from
 * BaseRespData.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class NoticeSysData extends BaseRespData {
    @JsonField(name = "notice")
    public Notice.Pojo notice;
}
