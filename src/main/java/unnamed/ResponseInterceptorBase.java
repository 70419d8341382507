package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * Base of the interceptors that answer a request from, or store its response in, the app's own
 * response cache. Bodies are read as UTF-8 unless their type names another charset, and a body
 * built from a cached text is JSON.
 */
public abstract class ResponseInterceptorBase implements Interceptor {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Only GET and POST requests may be cached (a POST by its body), and not when the request
     * says no-store.
     */
    public boolean isCacheable(Request request) {
        String method = request.method();
        if (!"GET".equals(method) && !"POST".equals(method)) {
            return false;
        }
        CacheControl cacheControl = request.cacheControl();
        return !cacheControl.noStore();
    }
}
