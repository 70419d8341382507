/*
 * A response body carrying a list of StringWithLan entries under the describe key, on top of the
 * fields of BaseRespData.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class YoungConfigData extends BaseRespData {
    @JsonField(name = {"describe"})
    public List<StringWithLan> describe;
}
