/*
 * Builds analytics query parameters and attaches them to URLs. buildDeviceInfo gathers a fixed set
 * of keys from DeviceInfoProvider, MobclickAgent, Build, PreferenceUtils and utility classes into
 * a map. appendParams writes the non-null entries of such a map onto a URL and sets the URL's
 * scheme to https.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.WorkerThread;

import com.quaronia.common.analytics.DeviceInfoProvider;
import com.quaronia.common.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsParams {

  public static String appendParams(String url, Map<String, String> params) {
    try {
      // Any exception while parsing, building or iterating is printed, and the unchanged input url
      // is returned. This includes a null params map.
      Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
      uriBuilder.scheme("https");
      for (Map.Entry<String, String> entry : params.entrySet()) {
        // Entries with a null key or value are skipped. The others are trimmed and appended after
        // any query the url already has.
        if (entry.getKey() == null || entry.getValue() == null) {
          continue;
        }
        uriBuilder.appendQueryParameter(entry.getKey().trim(), entry.getValue().trim());
      }
      return uriBuilder.build().toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return url;
  }

  @WorkerThread
  public static Map<String, String> buildDeviceInfo() {
    DeviceInfoProvider.Info deviceInfo = DeviceInfoProvider.getInstance();
    final Context context = deviceInfo.getContext();

    Map<String, String> params = new HashMap<>(16);
    // The puts run in order, so a throw from any getter leaves later keys such as net missing. The
    // partial map is still returned.
    try {
      params.put("ver", "1");
      params.put("ts", String.valueOf(System.currentTimeMillis()));
      params.put("did", DeviceInfoProvider.getInstance().getDeviceId());
      params.put("token", DeviceInfoProvider.getInstance().getToken());
      params.put("osn", "android");
      params.put("osv", Build.VERSION.RELEASE);
      params.put("im", DeviceInfoProvider.getInstance().getImei());
      params.put("appv", AppVersionUtils.getAppVersion(context));
      params.put("sw", String.valueOf(DensityUtils.getScreenWidth()));
      params.put("sh", String.valueOf(DensityUtils.getScreenHeight()));
      params.put("ch", deviceInfo.getDistributeChannel());
      params.put("dt", Build.MODEL);
      params.put("la", DeviceInfoProvider.getInstance().getLanguage());
      params.put("lm", PreferenceUtils.getString("login_platform"));
      params.put("seid", MobclickAgent.getInstance().getSessionId());
      params.put("net", NetworkUtils.getNetworkType(context));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return params;
  }
}
