package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import java.net.Proxy;

/**
 * Where the app's API calls go: scheme and host of the API server, and the body a call sends.
 * The host is api.host-one.example (api.host-two.example for calls in the second url mode); the
 * system property "quaronia.api.host" or the preference "key_api_host" points every call at
 * another host instead, e.g. "127.0.0.1:8080" for a server stand-in on this machine.
 */
public final class NetworkSettings {

    public static final String API_HOST = "api.host-one.example";
    public static final String API_HOST_SECOND = "api.host-two.example";
    public static final String HOST_PROPERTY = "quaronia.api.host";
    public static final String HOST_PREFERENCE = "key_api_host";

    private static volatile boolean httpsEnabled = false;

    /**
     * Gives a network fetcher the context it works in and the proxy it connects through (null for
     * a direct connection).
     */
    public interface ProxyProvider {
        Context getContext();

        Proxy getProxy();
    }

    private NetworkSettings() {
    }

    /**
     * Set from the server's launch config ("https": "yes").
     */
    public static void setHttpsEnabled(boolean enabled) {
        httpsEnabled = enabled;
    }

    /**
     * The host set by the property or preference, or null when none is set.
     */
    public static String overriddenHost() {
        String host = System.getProperty(HOST_PROPERTY);
        if (TextUtils.isEmpty(host)) {
            host = PreferenceUtils.getString(HOST_PREFERENCE, "");
        }
        return TextUtils.isEmpty(host) ? null : host;
    }

    public static String apiHost(int urlMode) {
        String host = overriddenHost();
        if (host != null) {
            return host;
        }
        return urlMode == 0 ? API_HOST : API_HOST_SECOND;
    }

    /**
     * The URL of an API path, e.g. "feed/list" becomes http://api.host-one.example/feed/list, with
     * the module ids the page passes as query values.
     */
    public static String buildUrl(Context context, String path, JSONObject params, String preModuleId, String moduleId, int urlMode) {
        // an overridden host is a local stand-in, reached over plain http
        String scheme = httpsEnabled && overriddenHost() == null ? "https" : "http";
        String cleanPath = path == null ? "" : (path.startsWith("/") ? path.substring(1) : path);
        Uri.Builder builder = Uri.parse(scheme + "://" + apiHost(urlMode) + "/" + cleanPath).buildUpon();
        if (!TextUtils.isEmpty(preModuleId)) {
            builder.appendQueryParameter("pre_module_id", preModuleId);
        }
        if (!TextUtils.isEmpty(moduleId)) {
            builder.appendQueryParameter("module_id", moduleId);
        }
        return builder.build().toString();
    }

    /**
     * The body an API call posts: its parameters as JSON text.
     */
    public static String buildHeaders(Context context, JSONObject params) {
        return params == null ? "{}" : params.toString();
    }
}
