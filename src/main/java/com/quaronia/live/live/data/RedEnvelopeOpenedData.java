/*
 * The result of opening a red envelope: the amount and nested red packet info from JSON. message
 * has no JSON mapping and can only be set in code through setMessage.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RedEnvelopeOpenedData {
    @JsonField(name = "amount")
    public int amount;

    @JsonField(name = "red_packet_lists")
    public RedPacketInfo redPacketLists;

    public String message;

    public int getAmount() {
        return amount;
    }

    public RedPacketInfo getRedPacketLists() {
        return redPacketLists;
    }

    public String getMessage() {
        return message;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setRedPacketLists(RedPacketInfo redPacketLists) {
        this.redPacketLists = redPacketLists;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
