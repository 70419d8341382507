/*
 * Decodes the 22-byte frame header written by GeneratorSendMsgUtil from a ByteBuffer into a pooled
 * FrameHeader. parseHeader borrows small byte arrays from size-keyed pools, copies each field into
 * one, converts it with SocketUtil, and releases the arrays before returning. The header stays
 * with the caller until it is handed back through returnFrameHeader.
 */
package com.quaronia.socketv2.util;

import com.quaronia.socketv2.data.FrameHeader;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import unnamed.ObjectPool4;
import unnamed.PoolLifecycle;

public class ParseReceiveMsgUtil {

    /**
     * Pools are keyed by array size, not by field: magicPool serves every 4-byte field (magic,
     * length, sequence number), logIdPool the 8-byte log id, and onBytePool the two single bytes.
     */
    public static volatile ObjectPool4<byte[]> magicPool = createBytePool(20, 4);
    public static volatile ObjectPool4<byte[]> logIdPool = createBytePool(10, 8);
    public static volatile ObjectPool4<byte[]> onBytePool = createBytePool(10, 1);
    public static volatile ObjectPool4<FrameHeader> headerPool = createHeaderPool(20);

    public static FrameHeader parseHeader(ByteBuffer byteBuffer) {
        // null means no bytes remain; otherwise 22 bytes are read, so callers must make sure at
        // least 22 remain or ByteBuffer.get throws BufferUnderflowException.
        if (byteBuffer.limit() == byteBuffer.position()) {
            return null;
        }
        FrameHeader header = headerPool.acquire();

        // Arrays are not cleared on acquire, which does not matter because each get below fills
        // every byte of its array.
        byte[] magic = magicPool.acquire();
        byte[] version = onBytePool.acquire();
        byte[] length = magicPool.acquire();
        byte[] seq = magicPool.acquire();
        byte[] logId = logIdPool.acquire();
        byte[] serviceType = onBytePool.acquire();
        // index starts at the buffer's current position, not 0, and ends at that start plus 22.
        // The (Buffer) casts bind position(int) to the Buffer method present on every Java runtime
        // instead of the ByteBuffer override added in Java 9.
        int index = byteBuffer.position();
        byteBuffer.get(magic, 0, 4);
        // bytesToInt returns a signed int, so a first byte of 0x80 or more gives a negative value;
        // masking into a long keeps the unsigned value, e.g. bytes 80 00 00 00 become 2147483648
        // instead of -2147483648.
        header.magic = (SocketUtil.bytesToInt(magic)) & 0xFFFFFFFFL;
        ((Buffer) byteBuffer).position(index += 4);
        byteBuffer.get(version, 0, 1);
        // & 0xFF maps the signed byte into 0..255, e.g. -56 becomes 200.
        header.version = version[0] & 0xFF;
        ((Buffer) byteBuffer).position(index += 1);
        byteBuffer.get(length, 0, 4);
        header.length = SocketUtil.bytesToInt(length);
        ((Buffer) byteBuffer).position(index += 4);
        byteBuffer.get(seq, 0, 4);
        header.seqNum = SocketUtil.bytesToInt(seq);
        ((Buffer) byteBuffer).position(index += 4);
        byteBuffer.get(logId, 0, 8);
        header.logId = SocketUtil.bytesToLong(logId);
        ((Buffer) byteBuffer).position(index += 8);
        byteBuffer.get(serviceType, 0, 1);
        header.type = serviceType[0] & 0xFF;
        ((Buffer) byteBuffer).position(index += 1);

        // Each array goes back to the pool it came from; the header itself is not released here.
        magicPool.release(magic);
        onBytePool.release(version);
        magicPool.release(length);
        magicPool.release(seq);
        logIdPool.release(logId);
        onBytePool.release(serviceType);
        return header;
    }

    /**
     * header byte array
     */
    public static ObjectPool4<byte[]> createBytePool(int size, final int bytesCount) {
        // Arrays pass through acquire and release unchanged and onDestroy does nothing, so the
        // only property a caller can rely on is the fixed length bytesCount set in create.
        return new ObjectPool4<byte[]>(new PoolLifecycle<byte[]>() {

            @Override
            public byte[] create() {
                return new byte[bytesCount];
            }

            @Override
            public byte[] onAcquire(byte[] bytes) {

                return bytes;
            }

            @Override
            public void onDestroy(byte[] bytes) {
            }

            @Override
            public byte[] onRelease(byte[] bytes) {
                return bytes;
            }
        }, size, 0);
    }

    public static ObjectPool4<FrameHeader> createHeaderPool(final int size) {
        // reset() runs on acquire, release and destroy, so parseHeader fills a header whose fields
        // were just reset.
        return new ObjectPool4<>(new PoolLifecycle<FrameHeader>() {
            @Override
            public FrameHeader create() {
                return new FrameHeader();
            }

            @Override
            public FrameHeader onAcquire(FrameHeader frameHeader) {
                frameHeader.reset();
                return frameHeader;
            }

            @Override
            public void onDestroy(FrameHeader frameHeader) {
                frameHeader.reset();
            }

            @Override
            public FrameHeader onRelease(FrameHeader frameHeader) {
                frameHeader.reset();
                return frameHeader;
            }
        }, size, 0);

    }

    /**
     * 归还FrameHeader
     */
    public static void returnFrameHeader(FrameHeader header) {
        // The pool's onRelease callback resets the header, so the caller should drop its reference
        // after this call.
        headerPool.release(header);
    }

}
