/*
 * Decides whether the device is supported from its manufacturer and its YearClass device year,
 * requiring year 2012 or 2013 depending on the maker.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.facebook.device.yearclass.YearClass;

import java.util.Locale;

public class DeviceCompat {
    public static final String TAG = "xs";

    public static boolean isSupportedDevice(Context context) {
        // Upper-casing with Locale.US keeps the comparisons below case-insensitive and independent
        // of the device locale.
        String manufacturer = Build.MANUFACTURER.toUpperCase(Locale.US);
        // YearClass.get yields an estimated device year such as 2012, not an Android API level,
        // which is why it is compared against years.
        int apiLevel = YearClass.get(context);
        Logger.debug(TAG, "Current device info = Manufacturer: " + manufacturer + " Year: " + apiLevel);
        if ("SAMSUNG".equals(manufacturer)) {
            return apiLevel >= 2012;
        }
        if ("XIAOMI".equals(manufacturer)) {
            return apiLevel >= 2012;
        }
        if ("OPPO".equals(manufacturer)) {
            return apiLevel >= 2013;
        }
        if ("VIVO".equals(manufacturer)) {
            return apiLevel >= 2013;
        }
        if ("SMARTISAN".equals(manufacturer)) {
            return apiLevel >= 2012;
        }
        if ("MEIZU".equals(manufacturer)) {
            return apiLevel >= 2013;
        }
        // Unlisted manufacturers need 2013 or later, so an unlisted maker with year 2012 returns
        // false.
        return apiLevel >= 2013;
    }

}
