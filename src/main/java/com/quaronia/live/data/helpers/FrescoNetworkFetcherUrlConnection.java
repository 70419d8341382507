/*
 * Fresco network fetcher that downloads images with HttpURLConnection on a small thread pool. Each
 * fetch looks up a DNS record for the URI's host, requests the rewritten URI, and sends the
 * record's host name as the Host header. It uses an optional proxy from the static provider and
 * timeouts from the network settings. A 200 response streams the body to Fresco's callback, while
 * other codes and exceptions report failure, some of them also marking the rewritten host as
 * failed in DnsUtil. For a sampled share of requests, a performance log entry is created before
 * the request, then filled and sent by uploadLog afterwards.
 */
package com.quaronia.live.data.helpers;

import android.net.Uri;
import androidx.annotation.MainThread;
import android.util.Log;

import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.Consumer;
import com.quaronia.common.analytics.extensions.cdn.NetworkPerfLogActor;
import com.quaronia.live.NiceApplication;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import unnamed.CrashReporter;
import unnamed.DnsUtil;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.FetchState;
import unnamed.Logger;
import unnamed.NamedThreadFactory;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import unnamed.NetworkSettings;
import unnamed.NetworkUtils;
import unnamed.PlaybackSource;
import com.facebook.imagepipeline.producers.ProducerContext;
import unnamed.WorkerPool;

public class FrescoNetworkFetcherUrlConnection extends BaseNetworkFetcher<FetchState> {
    private final static String TAG = "FrescoNetworkFetcherUrl";
    private static final int HTTP_OK = 200;

    private static final int NUM_NETWORK_THREADS = 3;
    /**
     * Every instance builds its own pool of three named threads, so at most three downloads run at
     * once per instance.
     */
    private final Executor mExecutor = Executors.newFixedThreadPool(NUM_NETWORK_THREADS, new NamedThreadFactory("fresco-urlconn"));

    /**
     * Static and shared by all instances. It stays null until init is called, and while it is null
     * every connection is direct.
     */
    private static NetworkSettings.ProxyProvider settingCallback;

    public static void init(NetworkSettings.ProxyProvider callback) {
        settingCallback = callback;
    }

    private final String userAgent;

    public FrescoNetworkFetcherUrlConnection(String userAgent) {
        // The suffix marks requests from this fetcher; for example, "App/2" becomes "App/2,
        // URLConnection".
        this.userAgent = userAgent + ", URLConnection";
    }

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext producerContext) {
        return new FetchState(consumer, producerContext);
    }

    @Override
    public void fetch(final FetchState fetchState, final NetworkFetcher.Callback fetchCallback) {
        // The download runs on a pool thread, so fetch returns at once and the callback is invoked
        // from that pool thread.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Uri originUri = fetchState.getUri();
                final long enterTime = System.currentTimeMillis();
                try {
                    // The remainder of the millisecond clock lies in 0..99, so sampleRate works as
                    // a percentage; with a rate of 10, remainders 0 to 9 are sampled, about one
                    // request in ten. Only sampled URLs get an entry, and uploadLog skips every
                    // URL without one.
                    if (enterTime % 100 < DnsUtil.sampleRate) {
                        NetworkPerfLogActor.LogInfo logInfo = NetworkPerfLogActor.getInstance().createLogInfo();
                        logInfo.url = originUri.toString();
                        NetworkPerfLogActor.getInstance().putLogInfo(logInfo.url, logInfo);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                DnsUtil.getInstance();
                PlaybackSource source = DnsUtil.getRecord(originUri.getHost(), DnsUtil.DnsSource.IMAGE);
                DnsUtil.getInstance();
                // faceUri is the address actually requested, while originUri stays the key for the
                // performance log entry and supplies the logged path.
                final Uri faceUri = DnsUtil.rewriteUri(source, originUri);

                HttpURLConnection urlConnection = null;
                long requestTime = System.currentTimeMillis();
                // Stays at the request time until the response code has been received
                long serverReturnAt = requestTime;
                InputStream is = null;
                try {
                    Proxy proxy = null;
                    // The provider is asked on each request, so a changed proxy applies to the
                    // next fetch without recreating the fetcher.
                    if (settingCallback != null) {
                        proxy = settingCallback.getProxy();
                    }
                    URL url = new URL(faceUri.toString());
                    if (proxy != null) {
                        urlConnection = (HttpURLConnection) url.openConnection(proxy);
                    } else {
                        urlConnection = (HttpURLConnection) url.openConnection();
                    }
                    final HttpURLConnection finalUrlConnection = urlConnection;
                    try {
                        // Registers a cancellation hook that disconnects this connection on the UI
                        // thread to stop a transfer still in progress. If registration throws, the
                        // error is printed and the fetch continues without the hook.
                        fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
                            @Override
                            @MainThread
                            public void onCancellationRequested() {
                                WorkerPool.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            finalUrlConnection.disconnect();
                                            Logger.e(TAG, "onCancel " + faceUri.toString());
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    NiceApplication app = NiceApplication.getApplication();
                    // The Host header carries the DNS record's host name, whatever host the
                    // rewritten URI contains.
                    urlConnection.setRequestProperty("Host", source.host);
                    urlConnection.setRequestProperty("User-Agent", userAgent);
                    urlConnection.setConnectTimeout(NetworkUtils.getConnectTimeout(app));
                    urlConnection.setReadTimeout(NetworkUtils.getReadTimeout(app));
                    CrashReporter.log(Log.VERBOSE, TAG, "fetch " + faceUri.toString() + " " + originUri.getHost());
                    urlConnection.connect();
                    int responseCode = urlConnection.getResponseCode();
                    // Marks when the status line arrived. If an exception is thrown before this
                    // line, the logged response time stays equal to the request time.
                    serverReturnAt = System.currentTimeMillis();

                    int contentLength = urlConnection.getContentLength();
                    // An unknown length is reported as -1; it is clamped to 0 before being passed
                    // to onResponse.
                    if (contentLength < 0) {
                        contentLength = 0;
                    }

                    // A 200 response without an image content type marks the host failed and
                    // reports an error, but execution still continues to the delivery branch
                    // below.
                    if (responseCode == HTTP_OK && isRequestKidnapped(urlConnection)) {
                        DnsUtil.getInstance();
                        DnsUtil.markFailed(faceUri.getHost());
                        DnsUtil.reportError("FrescoNetworkFetcherOkHttp_isRequestKidnapped", source, new Exception("RequestKidnapped"));
                    }

                    if (responseCode != HTTP_OK) {
                        DnsUtil.getInstance();
                        DnsUtil.markFailed(faceUri.getHost());
                        // Non-200 codes fail the fetch with an IOException that has no message.
                        fetchCallback.onFailure(new IOException());
                        uploadLog(requestTime, serverReturnAt, originUri, faceUri, source, false, urlConnection);
                    } else {
                        is = urlConnection.getInputStream();
                        // The stream is closed in the finally block once onResponse returns, so
                        // the body must be consumed inside that call.
                        fetchCallback.onResponse(is, contentLength);
                        uploadLog(requestTime, serverReturnAt, originUri, faceUri, source, true, urlConnection);
                    }
                } catch (SocketTimeoutException ex) {
                    DnsUtil.getInstance();
                    DnsUtil.markFailed(faceUri.getHost());
                    fetchCallback.onFailure(ex);
                    uploadLog(requestTime, serverReturnAt, originUri, faceUri, source, false, urlConnection);
                } catch (FileNotFoundException ex) {
                    DnsUtil.getInstance();
                    DnsUtil.markFailed(faceUri.getHost());
                    fetchCallback.onFailure(ex);
                    uploadLog(requestTime, serverReturnAt, originUri, faceUri, source, false, urlConnection);
                } catch (Exception e) {
                    fetchCallback.onFailure(e);
                    uploadLog(requestTime, serverReturnAt, originUri, faceUri, source, false, urlConnection);
                } finally {
                    // On success, only the stream is closed; the connection is disconnected only
                    // when no stream was obtained.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Does nothing unless the sampling step created an entry for originUri. Timings trace as
     * follows: a request at 1000 with the status line at 1150 and this call at 1400 logs begin
     * 1000, firstGetData 1150, end 1400. With no connection, size and status are 0. Any exception
     * is printed, so logging never changes the fetch outcome.
     */
    private static void uploadLog(final long beginTime, final long endTime, Uri originUri, Uri realUri, final PlaybackSource source, final boolean success, final HttpURLConnection urlConnection) {
        try {
            String keyString = originUri.toString();
            NetworkPerfLogActor.LogInfo logInfo = NetworkPerfLogActor.getInstance().getLogInfo(keyString);
            if (logInfo != null) {
                logInfo.size = urlConnection == null ? 0 : urlConnection.getContentLength();
                logInfo.status = urlConnection == null ? 0 : urlConnection.getResponseCode();
                logInfo.begin = beginTime;
                logInfo.firstGetData = endTime;
                logInfo.end = System.currentTimeMillis();
                String ip = source.ip;
                logInfo.domain = source.host;
                logInfo.path = originUri.getPath();
                // Domain sources log the address the system resolves for source.host; IP sources
                // log the IP itself.
                logInfo.ip = DnsUtil.isDomain(source) ? DnsUtil.resolveIp(source.host) : ip;
                logInfo.success = success;
                // An error text is recorded only for non-200 statuses where the server sent a
                // reason phrase; every other case logs an empty string.
                if (logInfo.status != HTTP_OK && urlConnection != null && urlConnection.getResponseMessage() != null) {
                    logInfo.error = urlConnection.getResponseMessage();
                } else {
                    logInfo.error = "";
                }

                // Uses the same domain-or-IP test as the ip field, so the logged type matches the
                // way that ip was obtained.
                logInfo.requestType = DnsUtil.isDomain(source) ? "domain" : "ip";
                NetworkPerfLogActor.getInstance().putLogInfo(keyString, logInfo);
                NetworkPerfLogActor.getInstance().sendLogInfoAsync(keyString);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // A successful response whose content type is not an image is treated as hijacked
    private static boolean isRequestKidnapped(HttpURLConnection conn) {
        boolean kidnapped = false;
        try {
            // A null content type throws inside the try and leaves the result false. The match is
            // case-sensitive, so "image/png" passes but "IMAGE/PNG" counts as kidnapped.
            String contentType = conn.getContentType();
            kidnapped = !contentType.contains("image");
            if (kidnapped) {
                String host = conn.getRequestProperty("Host");
                String log = String.format("url: %s host: %s contentType: %s", conn.getURL(), host, contentType);
                CrashReporter.log(Log.VERBOSE, TAG, log);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return kidnapped;
    }
}
