package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a response body into memory so it can be read again: the stream returned supports reset()
 * back to its start. Copy buffers come from the pools when they are there.
 */
public final class PooledStreams {

    private PooledStreams() {
    }

    public static ByteArrayInputStream wrap(InputStream is, ByteArrayPool sharedBuffer, ObjectPool4<byte[]> buffers)
            throws IOException {
        byte[] chunk = buffers != null ? buffers.acquire() : null;
        if (chunk == null) {
            chunk = new byte[8192];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(is.available(), 32));
        try {
            int read;
            while ((read = is.read(chunk)) != -1) {
                out.write(chunk, 0, read);
            }
        } finally {
            if (buffers != null) {
                buffers.release(chunk);
            }
            is.close();
        }
        int size = out.size();
        // The body is copied into a pooled array when one can be had, so large bodies reuse memory.
        if (sharedBuffer != null) {
            byte[] body = sharedBuffer.getBuffer(size);
            System.arraycopy(out.toByteArray(), 0, body, 0, size);
            return new ByteArrayInputStream(body, 0, size);
        }
        return new ByteArrayInputStream(out.toByteArray());
    }
}
