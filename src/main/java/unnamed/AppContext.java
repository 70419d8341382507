package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.NiceApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * What the app's HTTP clients share: the application context, the code a successful response
 * carries, the timeouts for the current link, the extra interceptors, the hosts whose
 * certificates are trusted by name, and the handler every API error passes through.
 */
public final class AppContext {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType MEDIA_TYPE_JSON = JSON_MEDIA_TYPE;
    /**
     * Type of a request body the caller sends as it is (compressed log batches).
     */
    public static final MediaType mediaType = MediaType.parse("application/octet-stream");

    /**
     * The "code" of a successful API response.
     */
    public static final int SUCCESS_CODE = 0;

    private static final List<Interceptor> interceptors = new ArrayList<>();
    private static final List<Interceptor> networkInterceptors = new ArrayList<>();
    private static final ApiErrorHandler apiErrorHandler = new ApiErrorHandler();

    private AppContext() {
    }

    public static Context get() {
        NiceApplication application = NiceApplication.getApplication();
        return application == null ? null : application.getApplicationContext();
    }

    public static Context getContext() {
        return get();
    }

    public static int getSuccessCode() {
        return SUCCESS_CODE;
    }

    /**
     * Seconds; shorter on a fast link than on 2G/3G.
     */
    public static int getConnectTimeout() {
        return Math.max(1, NetworkUtils.getConnectTimeout(get()) / 1000);
    }

    public static int getReadTimeout() {
        return Math.max(1, NetworkUtils.getReadTimeout(get()) / 1000);
    }

    public static int getWriteTimeout() {
        return Math.max(1, NetworkUtils.getIoTimeout(get()) / 1000);
    }

    /**
     * Interceptors every client adds after its own; the list is live, so one added here reaches
     * the clients built afterwards.
     */
    public static List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public static List<Interceptor> getNetworkInterceptors() {
        return networkInterceptors;
    }

    /**
     * The API hosts, trusted by name: the two built-in ones and the one set to replace them.
     */
    public static Set<String> getWhiteList() {
        Set<String> hosts = new HashSet<>();
        hosts.add(NetworkSettings.API_HOST);
        hosts.add(NetworkSettings.API_HOST_SECOND);
        String overridden = NetworkSettings.overriddenHost();
        if (overridden != null) {
            int colon = overridden.indexOf(':');
            hosts.add(colon > 0 ? overridden.substring(0, colon) : overridden);
        }
        return hosts;
    }

    public static ApiErrorHandler getApiErrorHandler() {
        return apiErrorHandler;
    }

    /**
     * Sees every API error ({"code", "msg", "data"}) before the screen that made the call does.
     * Recoverable errors are left to that screen (it shows them through ErrorHandler2); the
     * unrecoverable ones, which ErrorHandler2 keeps quiet about, show the server's message here.
     */
    public static final class ApiErrorHandler {
        private static final String TAG = "ApiErrorHandler";

        public void handle(@NonNull JSONObject error) {
            ApiException e = new ApiException(error);
            Logger.warn(TAG, "api error " + e.getCode() + " " + e.getMsg());
            if (!e.isRecoverable() && !TextUtils.isEmpty(e.getMsg())) {
                Toaster.show(e.getMsg());
            }
        }
    }
}
