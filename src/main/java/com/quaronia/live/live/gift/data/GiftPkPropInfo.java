/*
 * Plain holder of four strings keyed prop_desc, prop_icon, prop_name and prop_detail in JSON; each
 * stays null when its key is missing.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class GiftPkPropInfo {
    @JsonField(name = "prop_desc")
    public String propDesc;
    @JsonField(name = "prop_icon")
    public String propIcon;
    @JsonField(name = "prop_name")
    public String propName;
    @JsonField(name = "prop_detail")
    public String propDetail;
}
