package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.quaronia.live.NiceApplication;

import java.util.Locale;

/**
 * Whether the device is on a network inside China (IN) or outside it (OUT), which picks the
 * image fetcher and the account-binding pages. The mobile network's country decides; without
 * one (Wi-Fi only, no SIM) the device's region does.
 */
public final class NetworkTypeResolver {

    public enum NetworkType {
        IN,
        OUT
    }

    private NetworkTypeResolver() {
    }

    public static NetworkType getNetworkType() {
        String country = null;
        Context context = NiceApplication.getApplication();
        if (context != null) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                country = telephony.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return "cn".equalsIgnoreCase(country) ? NetworkType.IN : NetworkType.OUT;
    }

    public static NetworkType getType() {
        return getNetworkType();
    }
}
