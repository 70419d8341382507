package unnamed;

import android.graphics.Bitmap;

import com.quaronia.live.NiceApplication;

/**
 * Bitmaps prepared for sharing. A hidden (private) photo is shared only blurred.
 */
public final class ShareBitmapLoader {

    private ShareBitmapLoader() {
    }

    /**
     * Blurs a mutable copy of a hidden photo before it leaves the app.
     */
    public static Bitmap transform(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return ImageUtils2.blurBitmap(bitmap, NiceApplication.getApplication());
    }
}
