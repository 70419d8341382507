/*
 * Immutable holder of an optional color space and an optional width-and-height size.
 */
package unnamed;

import kotlin.Pair;

import android.graphics.ColorSpace;

import org.jetbrains.annotations.Nullable;

public final class ImageFormatInfo {
    @Nullable public final ColorSpace colorSpace;
    @Nullable public final Pair<Integer, Integer> size;

    public ImageFormatInfo(int width, int height, @Nullable ColorSpace colorSpace) {
        this.colorSpace = colorSpace;

        // A width or height of -1 marks the size as unknown and leaves it null; any other values,
        // including 0, are kept.
        if (width == -1 || height == -1) {
            size = null;
        } else {
            size = new Pair<>(width, height);
        }
    }

    @Nullable
    public final ColorSpace getColorSpace() {
        return this.colorSpace;
    }

    @Nullable
    public final Pair<Integer, Integer> getSize() {
        return this.size;
    }
}
