/*
 * Reads an orientation value from a stream by walking marker segments to the APP1 segment,
 * checking its header, and handing the remaining length to ExifParser. seekToMarker scans markers,
 * readExifSegmentLength checks the APP1 header, and readExifOrientation joins the two, turning any
 * IOException into 0. Every read advances the same stream, so these steps must run in this order
 * on a stream positioned at the start of the marker data.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ExifReader
{
    @NotNull
    public static final ExifReader INSTANCE;
    private static final int ExifMarker = 1165519206;
    private static final int APP1_Marker = 225;

    /**
     * Each pass needs a 255 byte, skips repeated 255 fill bytes, then judges the code that
     * follows. On true the stream sits just after the marker code, so the caller reads the segment
     * length next. Asking for 192 accepts any code isSofMarker accepts; a byte other than 255
     * where a marker should start returns false.
     */
    @JvmStatic
    public static final boolean seekToMarker(@NotNull InputStream inputStream, int marker) throws IOException {
        int found;
        while (StreamUtils.readUnsigned(inputStream, 1, false) == 255) {
            // skip fill bytes until the marker code
            while (true) {
                found = StreamUtils.readUnsigned(inputStream, 1, false);
                if (found != 255) {
                    break;
                }
            }

            if (marker == 192 && INSTANCE.isSofMarker(found)) {
                return true;
            }
            if (found == marker) {
                return true;
            }
            // For these codes no length is read; the loop goes straight to the next marker byte.
            if (found == 1 || found == 216) {
                continue;
            }
            // These codes end the search without a match.
            if (found == 217 || found == 218) {
                return false;
            }

            // The two-byte length counts itself, so 2 is subtracted before skipping: a stored
            // length of 16 skips 14 more bytes.
            inputStream.skip(StreamUtils.readUnsigned(inputStream, 2, false) - 2L);
        }
        return false;
    }

    /**
     * True for 192–195, 197–199, 201–203 and 205–207; 196, 200 and 204 lie inside that span but
     * are excluded.
     */
    public final boolean isSofMarker(int marker) {
        final boolean isSpecialMarker;
        switch (marker) {
            case 192:
            case 193:
            case 194:
            case 195:
            case 197:
            case 198:
            case 199:
            case 201:
            case 202:
            case 203:
            case 205:
            case 206:
            case 207: {
                isSpecialMarker = true;
                break;
            }

            default: {
                isSpecialMarker = false;
                break;
            }
        }

        return isSpecialMarker;
    }

    /**
     * Returns the bytes left in the APP1 segment after its 6-byte header, or 0 when no APP1 is
     * found, the segment is too short, or the header does not match. Example: a stored length of
     * 100 leaves 98 after the length field, then 92 after the 4- and 2-byte reads.
     */
    public final int readExifSegmentLength(InputStream inputStream) throws IOException {
        int segmentLength = 0;
        if (seekToMarker(inputStream, APP1_Marker)) {
            segmentLength = StreamUtils.readUnsigned(inputStream, 2, false);
            segmentLength -= 2;
            // More than 6 bytes must remain so both header reads fit inside the segment.
            if (segmentLength > 6) {
                final int segmentType = StreamUtils.readUnsigned(inputStream, 4, false);
                segmentLength -= 4;

                final int exifByteOrder = StreamUtils.readUnsigned(inputStream, 2, false);
                segmentLength -= 2;
                // Both the 4-byte identifier and a zero 2-byte value must match; otherwise those
                // bytes are already consumed and 0 is returned.
                if (segmentType == ExifMarker && exifByteOrder == 0) {
                    return segmentLength;
                }
            }
        }
        return 0;
    }

    /**
     * A zero segment length skips ExifParser entirely; otherwise the parser gets the stream
     * positioned after the header plus the remaining length.
     */
    @JvmStatic
    public static final int readExifOrientation(@NotNull InputStream inputStream) {
        int exifOrientation = 0;
        try {
            final int segmentLength = INSTANCE.readExifSegmentLength(inputStream);
            if (segmentLength != 0) {
                exifOrientation = ExifParser.readOrientationFromSegment(inputStream, segmentLength);
            }
        } catch (IOException e) {
            // orientation stays 0 when the stream cannot be read
        }
        return exifOrientation;
    }

    @JvmStatic
    public static final int orientationFromCode(int code) {
        return ExifParser.fromCode(code);
    }

    static {
        // INSTANCE is created at class load; the static methods reach the instance methods through
        // it.
        ExifReader reader = new ExifReader();
        INSTANCE = reader;
    }
}
