package unnamed;

import android.os.Build;

/**
 * Whether recording can feed the encoder through its input surface (Android 4.3 and later);
 * otherwise frames go through buffers.
 */
public class EncoderSupport {
    public static boolean useEncodeSurface() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
