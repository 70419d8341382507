package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;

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

    /**
     * The app logo, decoded at the density of the context, to be drawn as a watermark on a saved
     * photo.
     */
    public static Bitmap loadLogoBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
    }
}
