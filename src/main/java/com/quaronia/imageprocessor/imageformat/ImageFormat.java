package com.quaronia.imageprocessor.imageformat;

/**
 * The encoded formats ImageFormatChecker tells apart.
 */
public enum ImageFormat {
    JPEG,
    PNG,
    GIF,
    BMP,
    WEBP,
    HEIF,
    UNKNOWN
}
