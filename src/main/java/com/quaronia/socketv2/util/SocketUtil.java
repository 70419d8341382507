/*
 * Byte-order helpers for the frame format plus two lookups. The int and long converters are
 * big-endian in both directions, matching what GeneratorSendMsgUtil writes and ParseReceiveMsgUtil
 * reads. getCurrentSocketAddress reads the stored connect address through SocketLocalEditor.
 */
package com.quaronia.socketv2.util;

import android.os.Build;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

import unnamed.Logger;

public class SocketUtil {

    public static ByteBuffer scratchBuffer = ByteBuffer.allocate(8);

    public static String getSocketChannelHost(SocketChannel socketChannel) {
        // The result is a placeholder rather than a host for a null channel, for API levels below
        // 24 where SocketChannel.getRemoteAddress is unavailable, and when an exception is thrown.
        String host = " socket is null";
        if (socketChannel != null) {

            host = "api too low";
            try {
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                    InetSocketAddress inetSocketAddress = (InetSocketAddress) socketChannel.getRemoteAddress();
                    // getHostName can perform a reverse DNS lookup, so this call may block on the
                    // network.
                    host = inetSocketAddress.getHostName();
                }
                Logger.i("SocketChannel", "getHostForSocketChannel:" + socketChannel.toString() + " -- host:" + host);
            } catch (Exception e) {
                Logger.e("SocketChannel", e);
            }
        }
        return host;
    }

    public static int bytesToInt(byte[] bytes) {
        int image;
        // Each byte is masked with 0xFF so a negative byte does not sign-extend over the higher
        // bits; {0x00,0x00,0x01,0x02} gives 258.
        image = (bytes[0] & 0xFF) << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | bytes[3] & 0xFF;
        return image;
    }

    public static long bytesToLong(byte[] bytes) {
        long image;
        // Each byte is cast to long before shifting, because shifting an int by 56 or 48 wraps
        // modulo 32 and would lose the upper bytes.
        image = (long) (bytes[0] & 0xFF) << 56
                | (long) (bytes[1] & 0xFF) << 48
                | (long) (bytes[2] & 0xFF) << 40
                | (long) (bytes[3] & 0xFF) << 32
                | (long) (bytes[4] & 0xFF) << 24
                | (long) (bytes[5] & 0xFF) << 16
                | (long) (bytes[6] & 0xFF) << 8
                | (long) (bytes[7] & 0xFF);
        return image;
    }

    /**
     * convert to big-endian byte[]
     */
    public static byte[] intToBytes(int i) {
        byte[] buf = new byte[4];
        // The loop fills from the last index with the low byte each round, so 258 gives {0,0,1,2}.
        // The arithmetic shift on negative values is harmless because only four bytes are kept.
        for (int offset = buf.length - 1; offset >= 0; offset--) {
            buf[offset] = (byte) i;
            i >>= 8;
        }
        return buf;
    }

    public static byte[] longToBytes(long value) {
        byte[] buf = new byte[8];
        for (int offset = buf.length - 1; offset >= 0; offset--) {
            buf[offset] = (byte) value;
            value >>= 8;
        }
        return buf;
    }

    public static String getCurrentSocketAddress() {
        // Returns the empty string when nothing is stored under socket_connect_address or when
        // SocketLocalEditor.init has not run.
        return SocketLocalEditor.get("socket_connect_address", "");
    }

}
