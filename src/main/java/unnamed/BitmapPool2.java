/*
 * Declares a bitmap pool: get always returns a bitmap, getIfPresent may return null, put reports
 * whether it took the bitmap, and there are clear and trimMemory calls.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BitmapPool2 {
    void clear();

    @NonNull
    Bitmap get(int i, int i2, @NonNull Bitmap.Config config);

    @Nullable
    Bitmap getIfPresent(int i, int i2, @NonNull Bitmap.Config config);

    boolean put(@NonNull Bitmap bitmap);

    void trimMemory(int i);
}
