/*
 * Carries a response with two lists of PkPropItem, read from the "oneself" and "opponent" keys,
 * plus the h5_url string stored as ruleUrl.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class PkPropListData extends BaseRespData {
    @JsonField(name = "h5_url")
    public String ruleUrl;
    @JsonField(name = "oneself")
    public List<PkPropItem> leftList;
    @JsonField(name = "opponent")
    public List<PkPropItem> rightList;
}
