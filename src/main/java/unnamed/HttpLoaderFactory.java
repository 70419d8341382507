package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.network.transport.OkHttpTransport;

import java.util.Map;

/**
 * Makes the transport for one API call: a JSON POST of body to url, or a GET when body is empty.
 */
public final class HttpLoaderFactory {

    private HttpLoaderFactory() {
    }

    @NonNull
    public static NetworkTransport createLoader(@NonNull String url, @Nullable String body) {
        return new OkHttpTransport(url, body);
    }

    /**
     * params tune the client (timeouts) for this call.
     */
    @NonNull
    public static NetworkTransport createLoader(@NonNull String url, @Nullable String body, @Nullable Map<String, Object> params) {
        return new OkHttpTransport(url, body, params);
    }
}
