/*
 * Adds a cid long, read from the JSON key cid, to the common BaseRespData response fields.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class CommentResult extends BaseRespData {
    @JsonField(name = "cid")
    public long cid;

}
