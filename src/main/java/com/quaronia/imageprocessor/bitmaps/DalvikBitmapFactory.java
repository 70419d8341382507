package com.quaronia.imageprocessor.bitmaps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes encoded images with the platform decoder.
 */
public final class DalvikBitmapFactory {
    private DalvikBitmapFactory() {
    }

    /**
     * Full-size, ARGB_8888, mutable.
     */
    public static BitmapFactory.Options getDefaultOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inMutable = true;
        return options;
    }

    /**
     * Null when the bytes are not a decodable image.
     */
    public static Bitmap decodeFromByte(byte[] bytes, BitmapFactory.Options options) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
