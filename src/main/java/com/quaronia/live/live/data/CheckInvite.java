/*
 * Response holding an agree flag, read through BooleanTypeConverter, and a nested AgreePk under
 * check_result.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import unnamed.BooleanTypeConverter;

@JsonObject
public class CheckInvite extends BaseRespData {
    @JsonField(name = "agree", typeConverter = BooleanTypeConverter.class)
    public boolean agree;

    /**
     * Stays null when check_result is absent, and the mapper then omits it on output.
     */
    @JsonField(name = "check_result")
    public AgreePk checkResult;
}
