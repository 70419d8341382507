package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds the interceptor that puts the app's identifying headers on every request, and the
 * values those headers carry.
 */
public final class InterceptorFactory {

    private InterceptorFactory() {
    }

    /**
     * The interceptor for requests made from this context.
     */
    @NonNull
    public static HeaderInterceptor create(@NonNull Context context) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("User-Agent", getUserAgent(context));
        return new HeaderInterceptor(headers);
    }

    /**
     * "&lt;package&gt;/&lt;version&gt; (Android &lt;release&gt;; &lt;manufacturer&gt; &lt;model&gt;)".
     */
    @NonNull
    public static String getUserAgent(@NonNull Context context) {
        return context.getPackageName() + "/" + AppVersionUtils.getVersionName(context)
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }

    /**
     * The name of the process this code runs in, e.g. "com.example:push"; the package name when
     * it cannot be found.
     */
    @NonNull
    public static String getProcessName(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * Sets its headers on each request (replacing a value the request already has).
     */
    public static final class HeaderInterceptor implements Interceptor {
        private final Map<String, String> headers;

        HeaderInterceptor(Map<String, String> headers) {
            this.headers = Collections.unmodifiableMap(headers);
        }

        public Map<String, String> headers() {
            return headers;
        }

        public Request.Builder apply(Request.Builder builder) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            return builder;
        }

        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            return chain.proceed(apply(chain.request().newBuilder()).build());
        }
    }
}
