/*
 * Cache key for a maximum width and height; its key string, equality and hash are all derived from
 * those two ints.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Locale;

public class MaxSizeKey implements CacheKey {

    public int width;
    public int height;

    public MaxSizeKey(int width, int height) {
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
    public String getKey() {
        // The key text is the toString form, e.g. width 1080 and height 1920 give
        // MaxSize(1080x1920); Locale.US keeps the digits ASCII on any device locale.
        return toString();
    }

    @NonNull
    @Override
    public String toString() {
        return String.format(Locale.US, "MaxSize(%dx%d)", width, height);
    }

    @Override
    public boolean equals(Object o) {
        if (null == o)
            return false;
        if (this == o)
            return true;
        if (o instanceof MaxSizeKey) {
            MaxSizeKey that = (MaxSizeKey) o;
            return width == that.width && height == that.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: 1080x1920 hashes to 31 * 1080 + 1920 = 35400. The fields are public and
        // mutable, so changing them alters the hash of a stored key.
        return 31 * width + height;
    }
}
