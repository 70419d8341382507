/*
 * An immutable width and height pair with value equality, so two sizes with the same numbers are
 * equal and hash alike.
 */
package com.quaronia.media.utils;

/**
 * A width and height in pixels, for camera preview, picture and encoder sizes.
 */
public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Size)) {
            return false;
        }
        Size other = (Size) obj;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // Example: 1920x1080 hashes to 31*1920+1080 = 60600, while 1080x1920 gives 35400, so
        // swapped dimensions usually land in different buckets.
        return 31 * width + height;
    }

    @Override
    public String toString() {
        // Example output: 1280x720.
        return width + "x" + height;
    }
}
