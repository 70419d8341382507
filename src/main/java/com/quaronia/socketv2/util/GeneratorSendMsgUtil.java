/*
 * Serializes an outgoing frame: a fixed 22-byte header in the layout shown below, followed by the
 * body. Multi-byte fields are written big-endian via SocketUtil, matching the header that
 * ParseReceiveMsgUtil.parseHeader reads back.
 */
package com.quaronia.socketv2.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * build a frame
 *
 * |----------|------------|----------------|------------|-----------|---------|---------|
 * | 0-3      | 4          | 5-8            | 9-12       | 13-20     | 21      | 22-     |
 * | magic(4) | version(1) | body length(4) | seq num(4) | log id(8) | type(1) | body(x) |
 */
public class GeneratorSendMsgUtil {
    public static byte[] getSendMsg(byte[] body,int protocol, long logId, int seqNum) {
        byte[] out = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            baos.write(new byte[]{(byte) 254L, (byte) 169L, (byte) 72L, (byte) 49L});
            baos.write(1);
            // This is the body length only, excluding the header; a 10-byte body writes 0,0,0,10
            // here and produces a 32-byte frame.
            baos.write(SocketUtil.intToBytes(body.length));
            baos.write(SocketUtil.intToBytes(seqNum));
            baos.write(SocketUtil.longToBytes(logId));
            // Only the low 8 bits of protocol survive the cast, so 256 is sent as 0 and 200 as
            // byte -56, which the reader's & 0xFF turns back into 200.
            baos.write(new byte[]{(byte) protocol});
            // The catch covers only IOException, so a null body's NullPointerException from
            // body.length propagates to the caller; after an IOException, out stays null and null
            // is returned.
            baos.write(body);
            out = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return out;
    }
}
