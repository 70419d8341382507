/*
 * Declares operations for storing and fetching bitmaps by width, height and config, measuring a
 * bitmap, building string keys and removing one entry.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool extends CacheKey {

    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);

    String keyForSize(int width, int height, Bitmap.Config config);

    String keyOf(Bitmap bitmap);

    Bitmap removeLast();

}
