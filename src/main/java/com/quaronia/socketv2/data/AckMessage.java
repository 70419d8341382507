/*
 * Acknowledgement message that keeps the caller's type and seqNum for framing but encodes an empty
 * BusinessAck body, so only the header carries information.
 */
package com.quaronia.socketv2.data;

import com.squareup.wire.Message;

import unnamed.BusinessAck;

public class AckMessage extends BaseMessage {
    public AckMessage(int type, long timestamp, int seqNum) {
        super(type, timestamp, seqNum);
    }

    @Override
    public String toString() {
        return "ACK: AckMessage, type = " + type
                + ",seqNum = " + seqNum;
    }

    @Override
    public Message encode() {
        return new BusinessAck.BusinessAckBuilder().build();
    }
}
