package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The country of the SIM card, as its upper-case ISO code ("CN"), or "" without a SIM.
 */
public final class SimCardUtils {

    private SimCardUtils() {
    }

    public static String getZipCode(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telephony == null ? null : telephony.getSimCountryIso();
        return TextUtils.isEmpty(iso) ? "" : iso.toUpperCase(Locale.US);
    }
}
