package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Starts a call made straight through a transport: a POST of body to url. The caller sets the
 * listener and loads it.
 */
public final class RequestBuilder {

    private RequestBuilder() {
    }

    @NonNull
    public static NetworkTransport post(@NonNull String url, @Nullable String body) {
        return HttpLoaderFactory.createLoader(url, body);
    }
}
