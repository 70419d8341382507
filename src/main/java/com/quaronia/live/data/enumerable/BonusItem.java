/*
 * Two string fields bound to day_title and sign_status, read and written by
 * BonusItem$$JsonObjectMapper.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BonusItem {
    @JsonField(name = "day_title")
    public String dayTitle;
    @JsonField(name = "sign_status")
    public String signStatus;
}
