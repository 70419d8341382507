package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream and fails when it ends before the expected number of bytes has been read.
 */
public final class ContentLengthInputStream extends FilterInputStream {
    /**
     * Declared long so it can hold any content length the caller passes in.
     */
    public final long expectedLength;
    /**
     * Counts only bytes actually returned to the caller. Skipped bytes are not added.
     */
    public int bytesRead;

    /**
     * Returns a new InputStream wrapping the given InputStream that checks that contentLength
     * bytes can be read from it.
     *
     * @param in The InputStream to wrap.
     * @param contentLength The number of bytes expected from in.
     */
    @NonNull
    public static InputStream wrap(@NonNull InputStream in, long contentLength) {
        return new ContentLengthInputStream(in, contentLength);
    }

    public ContentLengthInputStream(@NonNull InputStream in, long length) {
        super(in);
        expectedLength = length;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream says is
        // ready. For example, expected 100, read 40 and in.available() 10 gives 60.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int read = super.read();
        // End of stream is passed on as -1 so that onBytesRead can check for a short stream. A
        // byte that was read counts as one.
        onBytesRead(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Sends the call through the three-argument read so that the count is updated in one place
        // only.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return onBytesRead(super.read(buffer, byteOffset, byteCount));
    }

    /**
     * Adds non-negative counts to bytesRead. On end of stream (-1) it throws if fewer than
     * expectedLength bytes have arrived. If the length was reached, or expectedLength is zero or
     * negative, the -1 is returned as normal.
     */
    public final int onBytesRead(int read) throws IOException {
        if (read >= 0) {
            bytesRead += read;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException(
                    "Failed to read all expected data"
                            + ", expected: "
                            + expectedLength
                            + ", but read: "
                            + bytesRead);
        }
        return read;
    }
}
