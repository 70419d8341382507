/*
 * Response payload that carries one switch, live_link_switch, on top of the common BaseRespData
 * fields; its mapper reads and writes the switch through BooleanConverter.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import unnamed.BooleanConverter;

@JsonObject
public class ALinkAcceptConfig extends BaseRespData {
    @JsonField(name = "live_link_switch", typeConverter = BooleanConverter.class)
    public boolean liveLinkSwitch;
}
