/*
 * Builds and holds one process-wide OkHttp client. It uses AppContext timeouts, a shared 10 MiB
 * disk cache, no proxy, TLS over a wrapped default trust manager, and a custom hostname check.
 * getInstance creates the singleton lazily with double-checked locking, and its constructor builds
 * the client once through buildClient. createBuilder and getCachedBuilder assemble the same
 * settings, and createBuilder also adds the app's interceptors. All three go through
 * createTrustManager, which keeps the first trust manager once it is set. Hostname verification
 * defers to the default verifier, and for HttpDNS direct hosts it also accepts a certificate that
 * matches a domain mapped to that address.
 */
package unnamed;

import java.io.File;
import java.net.Proxy;
import java.security.KeyStore;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import com.quaronia.common.network.dns.DNSNiceManager;
import com.quaronia.common.network.transport.SslTrustHelper;

public class HttpClientProvider {

    /**
     * Declared volatile so that the unlocked read in getInstance sees a fully constructed
     * instance.
     */
    public static volatile HttpClientProvider instance = null;
    public static final String TAG = "qn1";
    /**
     * Checked first in verifyHostname; it is static and mutable, so additions affect every later
     * verification.
     */
    public static Set<String> trustedHosts = new HashSet<>();
    /**
     * Set by the first createTrustManager call and reused afterwards; createSocketFactory reads
     * it, so it must be assigned before that call.
     */
    public X509TrustManager trustManager = null;
    public final OkHttpClient client;
    public final OkHttpClient.Builder builder;

    public static HttpClientProvider getInstance() {
        if (instance == null) {
            synchronized (HttpClientProvider.class) {
                if (instance == null) {
                    instance = new HttpClientProvider();
                }
            }
        }
        return instance;
    }

    /**
     * The client is built once here, so later changes to any builder do not affect it.
     */
    public HttpClientProvider() {
        builder = new OkHttpClient.Builder();
        client = buildClient().build();
    }

    /**
     * Checks run in order: trusted set, app whitelist, HttpDNS mapping, then plain default
     * verification. For the first two, the default verifier's answer is final, so a listed host
     * still needs a matching certificate and does not reach the HttpDNS check.
     */
    public static boolean verifyHostname(String hostname, SSLSession session) {
        Logger.debug(TAG, "hostname : " + hostname);
        if (trustedHosts.contains(hostname)) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }

        if (AppContext.getWhiteList().contains(hostname)) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
        // A direct host is accepted when some domain in DNSNiceManager's map lists it among its
        // addresses and the certificate matches that domain; entries with null lists are skipped.
        if (HttpDnsConfig.isDirectHost(hostname)) {
            // an HttpDNS address carries the certificate of a host it was handed out for
            for (Map.Entry<String, List<String>> entry : DNSNiceManager.getInstance().hostIps.entrySet()) {
                if (entry.getValue() != null && entry.getValue().contains(hostname)
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(entry.getKey(), session)) {
                    return true;
                }
            }
        }
        // A direct host that matches no mapped domain still gets the ordinary check on its own
        // name.
        if (HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
            return true;
        }
        return false;
    }

    /**
     * Returns a fresh builder on each call. The network interceptor from InterceptorFactory is
     * added first, then the common params and cache interceptors, then the app's application and
     * network interceptors. It ends with the same TLS, timeout, cache and proxy settings as
     * buildClient.
     */
    public OkHttpClient.Builder createBuilder() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(InterceptorFactory.create(AppContext.getContext()));
        builder.addInterceptor(new CommonParamsInterceptor());
        builder.addInterceptor(new CacheInterceptor());
        if (!AppContext.getInterceptors().isEmpty()) {
            for (Interceptor interceptor : AppContext.getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
        }
        if (!AppContext.getNetworkInterceptors().isEmpty()) {
            for (Interceptor interceptor : AppContext.getNetworkInterceptors()) {
                builder.addNetworkInterceptor(interceptor);
            }
        }


        final HostnameVerifier defaultHostnameVerifier = createHostnameVerifier();
        // Order matters here: createSocketFactory builds its SSL context from the trustManager
        // field, so the field is assigned first.
        trustManager = createTrustManager();
        final SSLSocketFactory factory = createSocketFactory();

        builder
            .retryOnConnectionFailure(true)
            .connectTimeout(AppContext.getConnectTimeout(), TimeUnit.SECONDS)
            .readTimeout(AppContext.getReadTimeout(), TimeUnit.SECONDS)
            .writeTimeout(AppContext.getWriteTimeout(), TimeUnit.SECONDS)
            .cache(createCache())
            .hostnameVerifier(defaultHostnameVerifier)
            .sslSocketFactory(factory, trustManager);

        // 取消代理
        builder.proxy(Proxy.NO_PROXY);

        return builder;
    }

    /**
     * A single cache object shared by every builder, so all clients use one cache directory;
     * createCache guards it with the class lock.
     */
    private static Cache sharedCache;

    /**
     * On the first call, creates the cache in the get_cache directory under the class lock; later
     * calls return the same object.
     */
    public final Cache createCache() {
        synchronized (HttpClientProvider.class) {
            if (sharedCache == null) {
                File httpCacheDirectory = DiskCache.getOrCreateDir(AppContext.getContext(), "get_cache");
                // The maximum size is 10 × 1024 × 1024 = 10,485,760 bytes.
                sharedCache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);
            }
            return sharedCache;
        }
    }

    /**
     * Applies the same TLS, timeout, cache and proxy settings as createBuilder but adds no
     * interceptors; the constructor calls it to build the shared client.
     */
    public final OkHttpClient.Builder buildClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final HostnameVerifier defaultHostnameVerifier = createHostnameVerifier();
        // Assigned before createSocketFactory for the same reason as in createBuilder.
        trustManager = createTrustManager();
        final SSLSocketFactory factory = createSocketFactory();

        builder
            .retryOnConnectionFailure(true)
            .connectTimeout(AppContext.getConnectTimeout(), TimeUnit.SECONDS)
            .readTimeout(AppContext.getReadTimeout(), TimeUnit.SECONDS)
            .writeTimeout(AppContext.getWriteTimeout(), TimeUnit.SECONDS)
            .cache(createCache())
            .hostnameVerifier(defaultHostnameVerifier)
            .sslSocketFactory(factory, trustManager);

        // 取消代理
        builder.proxy(Proxy.NO_PROXY);

        return builder;
    }

    /**
     * Starts with SslTrustHelper's factory for the default trust manager as a fallback, then tries
     * to build a TLS context over the trustManager field. Any failure is printed and the fallback
     * is returned.
     */
    public final SSLSocketFactory createSocketFactory() {
        SSLSocketFactory tlsSocketFactory = SslTrustHelper.createSocketFactory(SslTrustHelper.getDefaultTrustManager());

        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] { trustManager }, null);
            tlsSocketFactory = sslContext.getSocketFactory();
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        return tlsSocketFactory;
    }

    /**
     * Wraps the default trust manager only when none is held yet; callers store the result in the
     * field.
     */
    public final X509TrustManager createTrustManager() {
        if (trustManager == null) {
            return SslTrustHelper.wrapTrustManager(SslTrustHelper.getDefaultTrustManager());
        }
        return trustManager;
    }

    public OkHttpClient.Builder cachedBuilder;

    /**
     * Built on the first call and returned on every later call, so changes one caller makes to it
     * are seen by every other caller; it has no interceptors.
     */
    public OkHttpClient.Builder getCachedBuilder() {
        if (cachedBuilder == null) {
            cachedBuilder = new OkHttpClient.Builder();
            final HostnameVerifier defaultHostnameVerifier = createHostnameVerifier();
            trustManager = createTrustManager();
            final SSLSocketFactory factory = createSocketFactory();

            cachedBuilder
                .retryOnConnectionFailure(true)
                .connectTimeout(AppContext.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(AppContext.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(AppContext.getWriteTimeout(), TimeUnit.SECONDS)
                .cache(createCache())
                .hostnameVerifier(defaultHostnameVerifier)
                .sslSocketFactory(factory, trustManager);

            // 取消代理
            cachedBuilder.proxy(Proxy.NO_PROXY);

        }

        return cachedBuilder;
    }

    public final HostnameVerifier createHostnameVerifier() {
        // Each call returns a new lambda that delegates to the static verifyHostname.
        return (hostname, session) -> verifyHostname(hostname, session);
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * The shared client with one more interceptor (e.g. the app's headers); connections and cache
     * stay shared.
     */
    public OkHttpClient getClient(Interceptor interceptor) {
        // A new client is built on every call, so callers should keep the result rather than call
        // this per request.
        return client.newBuilder().addInterceptor(interceptor).build();
    }
}
