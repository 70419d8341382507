/*
 * Reply to a PK invite check, adding an agree flag and an AgreePk check_result to BaseRespData;
 * its mapper reads and writes both.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import unnamed.BooleanTypeConverter;

@JsonObject
public class PkCheckInvite extends BaseRespData {

    @JsonField(name = "agree", typeConverter = BooleanTypeConverter.class)
    public boolean agree;

    @JsonField(name = "check_result")
    public AgreePk checkResult;
}
