package unnamed;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.DisplayMetrics;

/**
 * What the device can do for the anchor's camera stream: a hardware H.264 encoder fed from a
 * surface, and a 720p picture.
 */
public class ScreenHelper {

    private static final String VIDEO_AVC = "video/avc";

    /**
     * True when surface input is available (API 18+) and the device lists an H.264 encoder.
     */
    public static boolean supportsHardwareEncode(Context context) {
        if (!EncoderSupport.useEncodeSurface()) {
            return false;
        }
        try {
            for (int index = 0; index < MediaCodecList.getCodecCount(); index++) {
                MediaCodecInfo codec = MediaCodecList.getCodecInfoAt(index);
                if (!codec.isEncoder()) {
                    continue;
                }
                for (String type : codec.getSupportedTypes()) {
                    if (VIDEO_AVC.equalsIgnoreCase(type)) {
                        return true;
                    }
                }
            }
        } catch (Throwable t) {
            Logger.error("ScreenHelper", "codec list: " + t);
        }
        return false;
    }

    /**
     * True when the screen's short side holds 720 pixels and the device is recent enough for the
     * larger encode (DeviceCompat).
     */
    public static boolean supportsHighResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shortSide >= 720 && DeviceCompat.isSupportedDevice(context);
    }

    /**
     * The encode type the streaming view starts its camera with before the server's publish info
     * names one: "hw_encode" when the device supports it, else "sw_encode".
     */
    public static String getScreenConfig(Context context) {
        return supportsHardwareEncode(context) ? "hw_encode" : "sw_encode";
    }
}
