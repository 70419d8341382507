/*
 * The red envelope entry point: icon, amount, countdown and tips text. A key missing from the JSON
 * leaves its field at null or 0.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RedEnvelopeEntrance {
    @JsonField(name = "icon")
    public String icon;
    @JsonField(name = "amount")
    public int amount;
    @JsonField(name = "count_down")
    public int countDown;
    @JsonField(name = "tips")
    public String tips;
}
