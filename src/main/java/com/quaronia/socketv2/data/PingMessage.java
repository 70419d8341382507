/*
 * Heartbeat message with type 255 and timestamp 0; the body is an empty Ping, so only the caller's
 * seqNum varies between pings.
 */
package com.quaronia.socketv2.data;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;

import unnamed.Ping;

public class PingMessage extends BaseMessage {
    public PingMessage(int seqNum) {
        super(255, 0L, seqNum);
    }

    @NonNull
    @Override
    public String toString() {
        return "type = " + type + ", seqNum = " + seqNum;
    }


    @Override
    public Message encode() {
        return new Ping.PingBuilder().build();
    }
}
