/*
 * Sends one HTTP request through a shared OkHttpClient and hands the outcome to an
 * AsyncNetworkListener. A constructor builds a GET, HEAD or POST Request up front. load runs a
 * LoadTask that rewrites the URL through HttpDnsConfig, executes the call and passes code,
 * message, media type and body stream to dispatchResponse. CompletionRunnable turns that result
 * into onError or onComplete. The static provider must be set before any constructor runs, and the
 * client and TLS objects are shared statics.
 */
package com.quaronia.common.network.transport;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.exceptions.EmptyResponseException;
import com.quaronia.common.network.AsyncNetworkListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.ApiRequest;
import unnamed.ApiResponse2;
import unnamed.AppVersionUtils;
import unnamed.CrashReporter;
import unnamed.HostResult;
import unnamed.HttpDnsConfig;
import unnamed.InterceptorFactory;
import unnamed.MediaType2;
import unnamed.NetworkTransport;
import unnamed.NetworkUtils;
import unnamed.ThreadModeUtils;
import unnamed.WorkerPool;

public class OkHttpTransport implements NetworkTransport {

    /**
     * Content type for every POST body built by buildPostRequest.
     */
    public static final MediaType JSON_MEDIA_TYPE
            = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared by all instances. buildRequestBuilder calls provider.getContext(), so setProvider
     * must run before any request is constructed; otherwise the constructor's catch leaves request
     * null.
     */
    public static NetworkTransport.ProxySelector provider = null;
    public String url;
    public AsyncNetworkListener listener;
    public Map<String, Object> params;
    /**
     * Stays null when building the request threw. load then reports an empty response instead of
     * executing anything.
     */
    public Request request = null;
    /**
     * Built once per process in buildClient and reused by every client built after that, together
     * with sSocketFactory.
     */
    public static volatile X509TrustManager sTrustManager = null;
    public static volatile SSLSocketFactory sSocketFactory = null;

    public OkHttpTransport(String url) {
        this(url, false);
    }

    /**
     * isHead chooses HEAD over GET. For HEAD requests LoadTask never calls the listener.
     */
    public OkHttpTransport(String url, boolean isHead) {
        this.url = url;

        try {
            if (isHead) {
                request = buildHeadRequest();
            } else {
                request = buildGetRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An empty or null postBody gives a GET. Any other body gives a POST that sends the text as
     * JSON.
     */
    public OkHttpTransport(String url, String postBody) {
        this.url = url;
        try {
            if (TextUtils.isEmpty(postBody)) {
                request = buildGetRequest();
            } else {
                request = buildPostRequest(postBody);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    /**
     * params is kept for LoadTask, where it sets the timeouts and decides whether the shared
     * client must be rebuilt.
     */
    public OkHttpTransport(String url, String postBody, Map<String, Object> params) {
        this.url = url;
        this.params = params;
        try {
            if (TextUtils.isEmpty(postBody)) {
                request = buildGetRequest();
            } else {
                request = buildPostRequest(postBody);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    public final Request buildGetRequest() {
        Request.Builder requestBuilder = buildRequestBuilder();

        requestBuilder.get();

        return requestBuilder.build();
    }

    public final Request buildHeadRequest() {
        // The url(url) call repeats what buildRequestBuilder already set.
        Request.Builder requestBuilder = buildRequestBuilder().url(url);


        requestBuilder.head();

        return requestBuilder.build();
    }

    public final Request.Builder buildRequestBuilder() {
        // NetworkUtils creates the base builder with interceptors from InterceptorFactory, and the
        // target url is applied last.
        Context context = provider.getContext();
        return NetworkUtils.newRequestBuilder(context,
                InterceptorFactory.create(context)
        )
                .url(url);
    }

    public final Request buildPostRequest(String postBody) {
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, postBody);

        Request.Builder requestBuilder = buildRequestBuilder()
                .post(requestBody);

        return requestBuilder.build();
    }


    public static void setProvider(ProxySelector provider) {
        OkHttpTransport.provider = provider;
    }

    @Override
    public void setListener(AsyncNetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void load() {

        // An empty url returns without any callback; a request that failed to build is reported
        // to the listener as an empty response.
        if (url.isEmpty()) {
            return;
        }
        // Dispatching code 0 with no stream makes CompletionRunnable raise EmptyResponseException
        // to the listener.
        if (request == null) {
            try {
                OkHttpTransport.dispatchResponse(url, 0, "", null, null, listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // The task captures the current static provider, so a later setProvider call does not
        // affect a task that is already built.
        LoadTask task = new LoadTask(request, listener, provider, params);

        // AppVersionUtils decides whether the request runs on WorkerPool or blocks the calling
        // thread.
        if (AppVersionUtils.shouldLoadAsync()) {
            WorkerPool.execute(task);
        } else {
            task.run();
        }



    }

    /**
     * Runs one request synchronously on the shared client. Unless the method is HEAD, it always
     * ends in dispatchResponse, whether the call succeeded or failed.
     */
    public static class LoadTask implements Runnable {
        /**
         * One client serves all tasks, and sParams records the params it was last built with.
         */
        public static volatile OkHttpClient sClient = null;
        public final HostnameVerifier verifier;
        public static volatile Map<String, Object> sParams = null;
        public final Request request;
        public final AsyncNetworkListener listener;
        public final NetworkTransport.ProxySelector provider;
        public final Map<String, Object> params;



        public LoadTask(Request request, AsyncNetworkListener listener, NetworkTransport.ProxySelector provider, Map<String, Object> params) {
            this.request = request;
            this.listener = listener;
            this.provider = provider;
            // The verifier uses the original host, before any HttpDNS rewrite. buildClient applies
            // it only when it creates a client from nothing, not when it derives one from an
            // existing client.
            verifier = new SslTrustHelper.TrustedHostVerifier(this.request.url().host());
            this.params = params;
        }

        /**
         * Compared with equals, so a distinct map with equal entries reuses the client. Null
         * params after non-null sParams forces a rebuild, while null after null does not.
         */
        public final boolean needsNewClient() {
            if (sClient == null) {
                return true;
            }

            if (sParams != null && !sParams.equals(params)) {
                return true;
            }

            if (sParams == null && params != null) {
                return true;
            }

            return false;
        }

        /**
         * Rebuilds the shared client if needed, resolves the host, executes the call and
         * dispatches the result.
         */
        @Override
        public void run() {

            // also build client
            if (needsNewClient()) {
                // If building throws, sClient and sParams keep their old values. On the very first
                // run sClient stays null, so newCall below throws and lands in the generic catch.
                try {
                    sClient = OkHttpTransport.createClient(provider.getContext(), sClient, verifier, params);
                    sParams = params;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            // These defaults survive any failed call, so dispatch reports code 0 with a null
            // stream, which becomes an empty-response error.
            int code = 0;
            String message = "";
            MediaType2 mediaType = null;
            InputStream ins = null;

            final Uri originalUri = Uri.parse(request.url().toString());
            Uri newUri = originalUri;

            // launch requests skip the HttpDNS lookup
            if (!TextUtils.equals("/common/launch", request.url().encodedPath())) {
                // first get ip list
                HostResult result = HttpDnsConfig.getInstance().getHostResult(originalUri.getHost());

                // then construct the request url
                newUri = HttpDnsConfig.getInstance().buildUri(result, originalUri);
            }

            // markHostFailed is given the host of the URL actually requested, which can differ
            // from the original host after the rewrite.
            final Uri dstUri = newUri;

            try {


                // The request goes to the rewritten URL, while the Host header keeps the original
                // host name.
                Request dstRequest = request
                        .newBuilder()
                        .url(dstUri.toString())
                        .header("Host", originalUri.getHost())
                        .build();

                Call call = sClient.newCall(dstRequest);
                Response response = call.execute();
                code = response.code();
                message = response.message();
                MediaType contentType = response.body().contentType();
                mediaType = contentType == null ? null : MediaType2.parse(contentType.toString());
                // The body stream is not closed here; it travels to the listener through
                // dispatchResponse.
                ins = response.body().byteStream();


                // Any status other than 200, such as 404 or 304, marks the host failed, yet the
                // response is still dispatched.
                if (code != HttpURLConnection.HTTP_OK) {
                    HttpDnsConfig.getInstance().markHostFailed(dstUri.getHost());
                }

            } catch (SSLHandshakeException e) {
                //  add exception log
                Throwable cause = e.getCause();
                // A handshake failure reports both the cause and the exception, but does not mark
                // the host failed.
                CrashReporter.report(cause);
                CrashReporter.report(e);

            } catch (AssertionError e) {

                // An AssertionError is only printed; the host is not marked failed.
                e.printStackTrace();
            } catch (Exception e) {

                // ignore exception
                HttpDnsConfig.getInstance().markHostFailed(dstUri.getHost());

                e.printStackTrace();
                CrashReporter.report(e);
            } finally {
                // Dispatch sits in finally, so success and every caught failure reach the
                // listener.
                try {
                    // status code 不为200的也需要通知listener事件
                    if (!"HEAD".equals(request.method())) {
                        // 发送结果,返回流读取的结果
                        OkHttpTransport.dispatchResponse(originalUri.toString(), code, message, mediaType, ins, listener);
                    }
                } catch (Throwable t) {

                    // ignore throwable
                    t.printStackTrace();
                }
            }
        }

    }

    /**
     * Turns a raw result into a single listener call. Without a stream the listener gets onError;
     * with one it gets onComplete with an ApiRequest for the url and an ApiResponse2 wrapping the
     * stream, code and media type.
     */
    public static class CompletionRunnable implements Runnable {
        public InputStream stream;
        public AsyncNetworkListener listener;
        public String url;
        public int code;
        public String message;
        public MediaType2 mediaType;

        public CompletionRunnable(String url, int code, String message, MediaType2 mediaType, InputStream stream, AsyncNetworkListener listener) {
            this.url = url;
            this.stream = stream;
            this.code = code;
            this.message = message;
            this.mediaType = mediaType;
            this.listener = listener;
        }

        @Override
        public void run() {
            ApiResponse2 response2;
            ApiRequest req;

            try {
                if (stream == null) {
                    if (listener != null) {
                        if (code == 0) {
                            // no response was received
                            listener.onError(new EmptyResponseException(url));
                        } else {
                            // a status code was received but no body stream
                            StringBuilder sb = new StringBuilder();
                            // For url u, code 500 and message "Server Error", the error text is "u
                            // 500 Server Error". A null message leaves a trailing space.
                            sb.append(url).append(" ").append(code).append(" ").append(message == null ? "" : message);
                            String str = sb.toString();
                            listener.onError(new Exception(str));
                        }
                    }
                    return;
                }

                if (listener != null) {
                    req = ApiRequest.newBuilder()
                            .uri(Uri.parse(url))
                            .build();
                    response2 = ApiResponse2.newBuilder()
                            .body(stream)
                            .code(code)
                            .contentType(mediaType)
                            .build();
                    listener.onComplete(req, response2);
                }
            } catch (Exception e) {
                e.printStackTrace();

                if (listener != null) {
                    listener.onError(e);
                }

            }
        }
    }

    public static void notifyResponse(String url, int code, String message, MediaType2 mediaType, InputStream stream, AsyncNetworkListener listener) throws Exception {
        CompletionRunnable completionRunnable = new CompletionRunnable(url, code, message, mediaType, stream, listener);
        // Looks up onComplete(ApiRequest, ApiResponse2) on the listener's runtime class. If
        // ThreadModeUtils marks it as a worker method, the callback runs on the current thread;
        // otherwise it is posted through WorkerPool.post. A null listener is also posted.
        if (listener != null && ThreadModeUtils.isWorkerMethod(listener.getClass().getMethod("onComplete", ApiRequest.class, ApiResponse2.class))) {
            completionRunnable.run();
        } else {
            WorkerPool.post(completionRunnable);
        }
    }

    /**
     * Single entry point used by load and LoadTask; it only forwards to notifyResponse.
     */
    public static void dispatchResponse(String url, int code, String message, MediaType2 mediaType, InputStream stream, AsyncNetworkListener listener) throws Exception {
        notifyResponse(url, code, message, mediaType, stream, listener);
    }

    public static OkHttpClient createClient(Context ctx, OkHttpClient client, HostnameVerifier verifier, Map params) {
        // 构建 OkHttpClient
        return buildClient(ctx, client, verifier, params);
    }

    public static OkHttpClient buildClient(Context ctx, OkHttpClient client, HostnameVerifier verifier, Map<String, Object> params) {

        // Timeouts are in milliseconds, and the write and read timeouts both start from the IO
        // timeout.
        int connTimeout = NetworkUtils.getConnectTimeout(ctx);
        int writeTimeout = NetworkUtils.getIoTimeout(ctx);
        int readTimeout = NetworkUtils.getIoTimeout(ctx);

        // An override must exceed 1000 ms: for example, 800 keeps the default while 5000 replaces
        // it. A value that is not an Integer throws, and the catch then skips the remaining keys.
        if (params != null) {
            try {
                if (params.containsKey("key_config_connect_timeout")) {
                    int value = (int) params.get("key_config_connect_timeout");
                    if (value > 1000) {
                        connTimeout = value;
                    }
                }

                if (params.containsKey("key_config_read_timeout")) {
                    int value = (int) params.get("key_config_read_timeout");
                    if (value > 1000) {
                        readTimeout = value;
                    }
                }

                if (params.containsKey("key_config_write_timeout")) {
                    int value = (int) params.get("key_config_write_timeout");
                    if (value > 1000) {
                        writeTimeout = value;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        OkHttpClient.Builder builder;

        // A client derived this way keeps the existing interceptors, verifier and other settings
        // and changes only the timeouts. The interceptor and verifier are therefore added only on
        // the first build.
        if (client != null) {
            // 应用旧的设置
            builder = client.newBuilder()
                    .connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        } else {
            builder = new OkHttpClient.Builder()
                    .connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .addNetworkInterceptor(InterceptorFactory.create(ctx))
                    .hostnameVerifier(verifier);
        }

        // Every client built here bypasses any system proxy.
        builder.proxy(Proxy.NO_PROXY);

        // The wrapped trust manager is created once and kept in the static, so every later client
        // reuses it.
        if (sTrustManager == null) {
            X509TrustManager origin = SslTrustHelper.getDefaultTrustManager();
            sTrustManager = SslTrustHelper.wrapTrustManager(origin);
        }

        // The createSocketFactory result is replaced by a factory from an SSLContext that uses the
        // wrapped sTrustManager, so the factory and the manager passed to OkHttp match. If that
        // step throws, the createSocketFactory result is kept.
        if (sSocketFactory == null) {
            X509TrustManager origin = SslTrustHelper.getDefaultTrustManager();
            sSocketFactory = SslTrustHelper.createSocketFactory(origin);

            try {
                TrustManagerFactory tmFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmFactory.init((KeyStore) null);

                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{sTrustManager}, null);
                sSocketFactory = sslContext.getSocketFactory();
            } catch (Throwable t) {
                t.printStackTrace();
                CrashReporter.report(t);
            }
        }
        // OkHttp takes the trust manager alongside the factory and uses it to build certificate
        // chains for verification.
        builder.sslSocketFactory(sSocketFactory, sTrustManager);

        return builder.build();
    }
}
