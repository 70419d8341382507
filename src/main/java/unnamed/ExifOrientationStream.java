/*
 * Wraps an image stream and splices a fixed header block plus one orientation byte into it after
 * the source's first two bytes. The source itself is left unchanged. One position counter,
 * advanced by read, skip and bulk read, decides whether each byte comes from the source, the
 * header table or the orientation. Mark and reset are refused because that counter cannot be
 * rewound.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 添加Exif 信息标头
 */
public final class ExifOrientationStream
        extends FilterInputStream {
    public static final byte[] exifHeader = new byte[]{-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};

    public static final int exifHeaderLength = exifHeader.length;

    public final byte orientation;

    /**
     * Injected bytes occupy positions 2 through headerEnd. The last of these, at headerEnd, is the
     * orientation byte.
     */
    public static final int headerEnd = (exifHeaderLength + 2);

    /**
     * Counts bytes handed out, injected ones included. It is not an offset into the source.
     */
    public int position;

    public ExifOrientationStream(InputStream in, int orientation) {
        super(in);
        // Only -1 through 8 are accepted. The value is stored as a byte, so -1 is returned as 0xFF
        // by read().
        if (orientation < -1 || orientation > 8) {
            throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
        }
        this.orientation = ((byte) orientation);
    }

    @Override
    public int read()
            throws IOException {
        int byteValue;
        // Injected positions never call super.read, so no source byte is consumed there. For
        // example, at position 2 the method returns exifHeader[0] & 0xFF and the source's third
        // byte waits until after headerEnd.
        if (this.position >= 2 && this.position <= headerEnd) {
            if (this.position == headerEnd) {
                byteValue = this.orientation & 0xFF;
            } else {
                byteValue = exifHeader[(this.position - 2)] & 0xFF;
            }
        } else {
            byteValue = super.read();
        }
        // End of stream does not advance the counter, so repeated reads at the end keep returning
        // -1.
        if (byteValue != -1) {
            this.position += 1;
        }
        return byteValue;
    }

    @Override
    public long skip(long byteCount)
            throws IOException {
        long skipped = super.skip(byteCount);
        // The counter moves by the bytes the source actually skipped, not by the amount requested.
        if (skipped > 0L) {
            this.position = ((int) (this.position + skipped));
        }
        return skipped;
    }

    @Override
    public int read(@NonNull byte[] buffer, int byteOffset, int byteCount)
            throws IOException {
        int read;
        // Past the header, reads go straight through to the source.
        if (this.position > headerEnd) {
            read = super.read(buffer, byteOffset, byteCount);
        } else {
            if (this.position == headerEnd) {
                buffer[byteOffset] = this.orientation;
                read = 1;
            } else {
                if (this.position < 2) {
                    // Reads at most the remaining leading source bytes, so a bulk read never
                    // crosses into the injected block in one call.
                    read = super.read(buffer, byteOffset, 2 - this.position);
                } else {
                    // Copies only up to the orientation position. The orientation byte is then
                    // delivered alone by the next call.
                    read = Math.min(headerEnd - this.position, byteCount);
                    System.arraycopy(exifHeader, this.position - 2, buffer, byteOffset, read);
                }
            }
        }
        if (read > 0) {
            this.position += read;
        }
        return read;
    }

    @Override
    public boolean markSupported() {
        // Declared unsupported so callers do not rely on mark or reset, both of which throw.
        return false;
    }

    @Override
    public void mark(int readLimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void reset()
            throws IOException {
        throw new UnsupportedOperationException();
    }
}
