/*
 * Vibrates once for a number of milliseconds through the application's vibrator service, and does
 * nothing on a device without a vibrator.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.quaronia.live.NiceApplication;

/**
 * Short vibrations of the device, for example when a code has been scanned.
 */
public final class VibratorHelper {

    private VibratorHelper() {
    }

    public static void vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) NiceApplication.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // API 26 and later take a one-shot effect at default amplitude; older versions use
        // vibrate(long).
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
