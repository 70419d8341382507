/*
 * Opens a local image's EXIF with ExifInterface and returns its rotation in degrees with its
 * stored width and length, falling back to zeros when the EXIF cannot be read.
 */
package com.quaronia.imageprocessor.producers;

import android.net.Uri;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the EXIF of a local JPEG.
 */
public class LocalExifThumbnailProducer {

    /**
     * A file without readable EXIF gives rotation 0 and size 0 x 0.
     */
    public ImageTransformMetaData getImageTransformMetaData(Uri uri) {
        String path = uri.getPath();
        // A URI without a path, such as an opaque one, is passed on as its whole string.
        if (TextUtils.isEmpty(path)) {
            path = uri.toString();
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            int width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            int height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
            return new ImageTransformMetaData(exif.getRotationDegrees(), width, height);
        } catch (IOException e) {
            e.printStackTrace();
            return new ImageTransformMetaData(0, 0, 0);
        }
    }
}
