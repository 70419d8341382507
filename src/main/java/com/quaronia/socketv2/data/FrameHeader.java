package com.quaronia.socketv2.data;

import androidx.annotation.NonNull;

/**
 * The 22-byte header in front of every socket frame: magic (4), version (1), length (4),
 * seqNum (4), logId (8) and type (1). Instances are pooled, so reset() clears every field.
 */
public class FrameHeader {
    public long magic;
    public int version;
    public int length;
    public int seqNum;
    public long logId;
    public int type;

    public void reset() {
        magic = 0L;
        version = 0;
        length = 0;
        seqNum = 0;
        logId = 0L;
        type = 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "magic = " + magic + ", version = " + version + ", length = " + length
                + ", seqNum = " + seqNum + ", logId = " + logId + ", type = " + type;
    }
}
