/*
 * JSON model of one transaction with id, add time, amount and num; note has no JsonField
 * annotation, so the mapper leaves it out.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveTransaction {
    @JsonField(name = "id")
    public long id;
    @JsonField(name = "add_time")
    public long addTime;
    @JsonField(name = "amount")
    public String amount;
    @JsonField(name = "num")
    public String num;
    public String note;
}
