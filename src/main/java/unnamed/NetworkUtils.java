package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.quaronia.common.network.transport.OkHttpTransport;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The device's connection as the app reports and uses it. Types are named "wlan", "2g", "3g",
 * "4g", "5g", "mobile" (a cellular link of unknown generation) and "none".
 */
public final class NetworkUtils {
    public static final String TYPE_WLAN = "wlan";
    public static final String TYPE_2G = "2g";
    public static final String TYPE_3G = "3g";
    public static final String TYPE_4G = "4g";
    public static final String TYPE_5G = "5g";
    public static final String TYPE_MOBILE = "mobile";
    public static final String TYPE_NONE = "none";

    /** Timeouts in milliseconds: a cellular link of an older generation gets more time. */
    public static final int TIMEOUT_FAST = 10_000;
    public static final int TIMEOUT_SLOW = 20_000;

    private NetworkUtils() {
    }

    @Nullable
    private static NetworkInfo activeNetwork(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Exception e) {
            // no ACCESS_NETWORK_STATE or no service: counted as not connected
            e.printStackTrace();
            return null;
        }
    }

    /** There is a network and it is connected. */
    public static boolean isNetworkAvailable(@Nullable Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(@Nullable Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(@Nullable Context context) {
        return isNetworkAvailable(context);
    }

    /** The active connection is wifi (or ethernet, which costs the same) and connected. */
    public static boolean isWifi(@Nullable Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected()
                && (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET);
    }

    public static boolean isWifiConnected(@Nullable Context context) {
        return isWifi(context);
    }

    @NonNull
    public static String getNetworkType(@Nullable Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return TYPE_WLAN;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return TYPE_MOBILE;
        }
        return mobileGeneration(info.getSubtype());
    }

    /** The generation of a TelephonyManager.NETWORK_TYPE_* value. */
    @NonNull
    public static String mobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return TYPE_5G;
            default:
                return TYPE_MOBILE;
        }
    }

    @NonNull
    public static String getNetType(@Nullable Context context) {
        return getNetworkType(context);
    }

    @NonNull
    public static String getNetworkName(@Nullable Context context) {
        return getNetworkType(context);
    }

    /** The carrier's name, or "" when there is none (no SIM, wifi-only device). */
    @NonNull
    public static String getOperatorName(@Nullable Context context) {
        TelephonyManager manager = telephony(context);
        String name = manager == null ? null : manager.getNetworkOperatorName();
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /** The carrier's MCC+MNC code, or "". */
    @NonNull
    public static String getOperatorCode(@Nullable Context context) {
        TelephonyManager manager = telephony(context);
        String code = manager == null ? null : manager.getNetworkOperator();
        return TextUtils.isEmpty(code) ? "" : code;
    }

    @Nullable
    private static TelephonyManager telephony(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        return (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** Connect timeout in ms for the current link. */
    public static int getConnectTimeout(@Nullable Context context) {
        return isSlow(context) ? TIMEOUT_SLOW : TIMEOUT_FAST;
    }

    /** Read/write timeout in ms for the current link. */
    public static int getIoTimeout(@Nullable Context context) {
        return isSlow(context) ? TIMEOUT_SLOW : TIMEOUT_FAST;
    }

    public static int getReadTimeout(@Nullable Context context) {
        return getIoTimeout(context);
    }

    private static boolean isSlow(@Nullable Context context) {
        String type = getNetworkType(context);
        return TYPE_2G.equals(type) || TYPE_3G.equals(type);
    }

    /**
     * A request builder that already carries the app's headers.
     */
    @NonNull
    public static Request.Builder newRequestBuilder(@NonNull Context context, @NonNull InterceptorFactory.HeaderInterceptor headers) {
        return headers.apply(new Request.Builder());
    }

    /**
     * A client with the timeouts of the current link that resolves hosts through dns.
     */
    @NonNull
    public static OkHttpClient createOkHttpClient(@NonNull Context context, @NonNull Dns dns) {
        return new OkHttpClient.Builder()
                .connectTimeout(getConnectTimeout(context), TimeUnit.MILLISECONDS)
                .readTimeout(getReadTimeout(context), TimeUnit.MILLISECONDS)
                .writeTimeout(getIoTimeout(context), TimeUnit.MILLISECONDS)
                .dns(dns)
                .build();
    }

    /** After a network change: drops the shared client's pooled connections, which belong to the old network. */
    public static void resetNetwork() {
        OkHttpClient client = OkHttpTransport.LoadTask.sClient;
        if (client != null) {
            client.connectionPool().evictAll();
        }
    }

    /**
     * The addresses of the device's active interfaces, as (interface name, address) pairs, for
     * error logs. Loopback interfaces are left out; a failure to list them gives what was read.
     */
    public static List<Pair<String, String>> getIpInfo() {
        List<Pair<String, String>> result = new ArrayList<>();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    result.add(new Pair<>(nif.getName(), address.getHostAddress()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A video that keeps stalling on buffering: logged with the connection it stalls on and the
     * device's addresses, so the stall can be traced to a network.
     */
    public static void reportBuffering(@Nullable Context context) {
        Logger.warn("NetworkUtils", "video buffering, network " + getNetworkType(context) + ", ip " + getIpInfo());
    }
}
