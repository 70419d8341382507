/*
 * Plain JSON model with two public fields, mapped by ApplyInfo$$JsonObjectMapper under the key
 * named on each field.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ApplyInfo {

    @JsonField(name = "license")
    public String license;

    @JsonField(name = "honest_amount")
    public int honestAmount;
}
