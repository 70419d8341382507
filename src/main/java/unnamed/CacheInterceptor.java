/*
 * Serves string bodies from ResponseCache for requests that the inherited isCacheable accepts and
 * whose Cache-Control max-age is positive. intercept keys each request by its path plus form
 * fields or raw body, and drops entries older than max-age. It then either fetches and stores a
 * fresh body through fetchAndCache, or answers from the stored string through buildCachedResponse.
 * Whenever neither path applies, the request goes on unchanged through chain.proceed.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class CacheInterceptor extends ResponseInterceptorBase {
    public static final String TAG = "q14";

    /**
     * Returns the bare encoded path when the body is absent or its length is zero, unknown (-1) or
     * unreadable. For example, path /api/list with form fields a=1 and b=2 gives
     * "/api/list?a=1&b=2".
     */
    public final String buildCacheKey(Request request) {
        String encodedPath = request.url().encodedPath();
        RequestBody body = request.body();
        if (body == null) {
            return encodedPath;
        }
        long contentLength = -1;
        try {
            contentLength = body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (contentLength <= 0) {
            return encodedPath;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(encodedPath);
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            if (formBody.size() > 0) {
                sb.append("?");
                for (int i = 0; i < formBody.size(); i++) {
                    sb.append(formBody.name(i));
                    sb.append("=");
                    sb.append(formBody.value(i));
                    if (i < formBody.size() - 1) {
                        sb.append("&");
                    }
                }
            }
        } else {
            // Other bodies are written out whole and decoded with their content type's charset or
            // DEFAULT_CHARSET; if writing fails, the key stays the bare path.
            Buffer buffer = new Buffer();
            try {
                body.writeTo(buffer);
                MediaType contentType = body.contentType();
                Charset charset = null;
                if (contentType != null) {
                    charset = contentType.charset(DEFAULT_CHARSET);
                }
                String readString = buffer.readString(charset == null ? DEFAULT_CHARSET : charset);
                sb.append("?");
                sb.append(readString);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        Logger.log(TAG, "cache key : " + sb.toString());
        return sb.toString();
    }

    @NonNull
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        int maxAgeSeconds = request.cacheControl().maxAgeSeconds();
        if (isCacheable(request) && maxAgeSeconds > 0) {
            String header = request.header("forceCacheOnNet");
            String header2 = request.header("forceCacheOffline");
            // parseBoolean gives false for a missing header, so each force flag is on only when
            // its header reads "true", ignoring case.
            boolean parseBoolean = Boolean.parseBoolean(header);
            boolean parseBoolean2 = Boolean.parseBoolean(header2);
            String buildCacheKey = buildCacheKey(request);
            long createTime = ResponseCache.getCreateTime(buildCacheKey);
            String tag = TAG;
            Logger.log(tag, "cacheCreateTime : " + createTime);
            // Expired entries are dropped, otherwise the cached body is read
            String cachedBody;
            // The long multiply avoids int overflow. For example, an entry created at 1,000,000 ms
            // with max-age 60 expires once the clock passes 1,060,000. A createTime of 0 or less
            // is never treated as expired.
            if (createTime > 0 && createTime + (maxAgeSeconds * 1000L) < System.currentTimeMillis()) {
                ResponseCache.getInstance().remove(buildCacheKey);
                cachedBody = null;
            } else {
                cachedBody = ResponseCache.getInstance().get(buildCacheKey);
            }
            Logger.log(tag, "post cache : " + cachedBody);
            if (NetworkUtils.isNetworkAvailable(AppContext.get())) {
                // Online, a missing or empty entry always refetches. An existing entry is served
                // only with forceCacheOnNet; otherwise response stays null and the normal request
                // runs. Offline, serving from the cache also needs forceCacheOffline.
                if (TextUtils.isEmpty(cachedBody)) {
                    response = fetchAndCache(chain, request, buildCacheKey);
                } else if (parseBoolean) {
                    response = buildCachedResponse(chain, request, cachedBody);
                }
            } else if (parseBoolean2 && !TextUtils.isEmpty(cachedBody)) {
                response = buildCachedResponse(chain, request, cachedBody);
            }
        }
        return response == null ? chain.proceed(request) : response;
    }

    /**
     * The request still runs through the chain with FORCE_CACHE. The headers of that response are
     * kept, while its code becomes 200 and its body becomes the cached string typed with the
     * inherited MEDIA_TYPE.
     */
    public final Response buildCachedResponse(Interceptor.Chain chain, Request request, String responseBody) throws IOException {
        Response proceed = chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build());
        return proceed.newBuilder().code(200).body(ResponseBody.create(MEDIA_TYPE, responseBody)).build();
    }

    @Nullable
    public final String readResponseBody(@NonNull ResponseBody responseBody) {
        long contentLength = responseBody.contentLength();
        MediaType contentType = responseBody.contentType();
        Charset charset = null;
        if (contentType != null) {
            charset = contentType.charset(DEFAULT_CHARSET);
        }
        if (charset == null) {
            charset = DEFAULT_CHARSET;
        }
        BufferedSource source = responseBody.source();
        String body = null;
        try {
            // Requesting Long.MAX_VALUE buffers the whole body, and reading a clone leaves the
            // source's own buffer intact, so the body stays readable. A zero declared length or an
            // IOException yields null; an unknown length (-1) is still read.
            source.request(Long.MAX_VALUE);
            Buffer clone = source.getBuffer().clone();
            if (contentLength != 0) {
                body = clone.readString(charset);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body;
    }

    public final Response fetchAndCache(Interceptor.Chain chain, Request request, String cacheKey) throws IOException {
        Request build = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
        Response proceed = chain.proceed(build);
        ResponseBody body = proceed.body();
        if (body == null) {
            return proceed;
        }
        MediaType contentType = body.contentType();
        String readResponseBody = readResponseBody(body);
        Logger.log(TAG, "put cache : " + readResponseBody);
        // Only non-empty bodies are stored. The returned response then carries a fresh body built
        // from that string and the original content type.
        if (!TextUtils.isEmpty(readResponseBody)) {
            ResponseCache.getInstance().put(cacheKey, readResponseBody);
            return proceed.newBuilder().body(ResponseBody.create(contentType, readResponseBody)).build();
        }
        return proceed;
    }
}
