/*
 * Declares a sink that reports whether it can take a bitmap and then accepts one.
 */
package unnamed;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

/**
 * 接收一个bitmap
 */
public interface BitmapReceiver {

    boolean isAvailable();

    void consume(@NotNull Bitmap bitmap);
}
