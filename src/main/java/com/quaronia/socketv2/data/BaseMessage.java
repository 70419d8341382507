/*
 * Common header of type, timestamp and seqNum shared by outgoing messages; each subclass supplies
 * its Wire body through encode.
 */
package com.quaronia.socketv2.data;

import com.quaronia.socketv2.util.GeneratorSendMsgUtil;

public abstract class BaseMessage implements IEncoder {
    public int type;
    public long timestamp;
    public int seqNum;

    public BaseMessage(int type, long timestamp, int seqNum) {
        this.type = type;
        this.timestamp = timestamp;
        this.seqNum = seqNum;
    }

    @Override
    public abstract String toString();

    /**
     * Serializes the subclass body to bytes, then lets GeneratorSendMsgUtil wrap them with this
     * header.
     */
    public byte[] getBinaryData() {
        return GeneratorSendMsgUtil.getSendMsg(encode().encode(), type, timestamp, seqNum);
    }
}
