/*
 * Maps a file's first bytes to an ImageFormat by matching well-known signatures, tried in a fixed
 * order: JPEG, PNG, GIF, BMP, WebP, then HEIF. The path overload reads up to twelve bytes and
 * hands the byte count to the byte overload.
 */
package com.quaronia.imageprocessor.imageformat;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells an image's format from the first bytes of its file.
 */
public final class ImageFormatChecker {
    private static final int HEADER_SIZE = 12;

    private ImageFormatChecker() {
    }

    /**
     * UNKNOWN when the file cannot be read or its header matches no known format.
     */
    public static ImageFormat getImageFormat(String path) {
        byte[] header = new byte[HEADER_SIZE];
        int read;
        try (InputStream in = new FileInputStream(path)) {
            // One read may return fewer than 12 bytes, or -1 for an empty file; each test below
            // checks the count first, so -1 gives UNKNOWN.
            read = in.read(header);
        } catch (IOException e) {
            return ImageFormat.UNKNOWN;
        }
        return getImageFormat(header, read);
    }

    public static ImageFormat getImageFormat(byte[] header, int length) {
        if (length >= 3 && (header[0] & 0xff) == 0xff && (header[1] & 0xff) == 0xd8 && (header[2] & 0xff) == 0xff) {
            return ImageFormat.JPEG;
        }
        if (length >= 8 && (header[0] & 0xff) == 0x89 && header[1] == 'P' && header[2] == 'N' && header[3] == 'G') {
            return ImageFormat.PNG;
        }
        if (length >= 6 && header[0] == 'G' && header[1] == 'I' && header[2] == 'F' && header[3] == '8') {
            return ImageFormat.GIF;
        }
        if (length >= 2 && header[0] == 'B' && header[1] == 'M') {
            return ImageFormat.BMP;
        }
        // A RIFF container only counts as WebP when bytes 8 to 11 name it; other RIFF files fall
        // through.
        if (length >= 12 && header[0] == 'R' && header[1] == 'I' && header[2] == 'F' && header[3] == 'F'
                && header[8] == 'W' && header[9] == 'E' && header[10] == 'B' && header[11] == 'P') {
            return ImageFormat.WEBP;
        }
        // Matches an ftyp box at offset 4 whose brand starts with "hei" or "hev"; ftyp boxes with
        // any other brand give UNKNOWN.
        if (length >= 12 && header[4] == 'f' && header[5] == 't' && header[6] == 'y' && header[7] == 'p'
                && header[8] == 'h' && header[9] == 'e' && (header[10] == 'i' || header[10] == 'v')) {
            return ImageFormat.HEIF;
        }
        return ImageFormat.UNKNOWN;
    }
}
