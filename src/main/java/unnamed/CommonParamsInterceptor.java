package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's common parameters (device, version, session, network: AnalyticsParams) to the
 * query of every request. A parameter the request already has keeps its value.
 */
public class CommonParamsInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> entry : AnalyticsParams.buildDeviceInfo().entrySet()) {
            // null keys or values are left out, like AnalyticsParams.appendParams does
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            String name = entry.getKey().trim();
            if (url.queryParameter(name) == null) {
                builder.addQueryParameter(name, entry.getValue().trim());
            }
        }
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }
}
