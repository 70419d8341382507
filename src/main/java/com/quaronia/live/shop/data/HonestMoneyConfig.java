/*
 * JSON model of two strings, amount and status, filled by HonestMoneyConfig$$JsonObjectMapper.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class HonestMoneyConfig {

    @JsonField(name = "amount")
    public String amount;

    @JsonField(name = "status")
    public String status;
}
