/*
 * Downloads images for the Fresco pipeline over OkHttp, running each fetch on a fixed pool of
 * three threads. fetch looks up a DnsUtil record for the URI's host, builds a no-store request to
 * the rewritten URI with a Host header from the record, executes it synchronously and answers
 * through the NetworkFetcher.Callback with onResponse, onFailure or onCancellation. Timeouts,
 * missing files, non-200 statuses and non-image 200 responses mark the host failed in DnsUtil. A
 * sampled share of requests gets a NetworkPerfLogActor entry, opened in fetch and completed by
 * uploadLog. init stores a static proxy provider shared by every instance, which this code only
 * logs.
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
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.CrashReporter;
import unnamed.DnsProvider;
import unnamed.DnsUtil;
import unnamed.NamedThreadFactory;
import unnamed.NetworkSettings;
import unnamed.NetworkUtils;
import unnamed.PlaybackSource;
import unnamed.WorkerPool;
import com.facebook.common.logging.FLog;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;

public class FrescoNetworkFetcherOkHttp extends BaseNetworkFetcher<FetchState> {
    private static final String TAG = "FrescoNetworkFetcherOkHttp";
    private static final int HTTP_OK = 200;
    private static final int NUM_NETWORK_THREADS = 3;
    /**
     * Static, so one init call affects all fetcher instances; it stays null until init runs, and
     * fetch checks for that.
     */
    private static NetworkSettings.ProxyProvider settingCallback;
    private final OkHttpClient mOkHttpClient;
    /**
     * Each fetch blocks one of these three threads for the whole download, so at most three images
     * download at once and later fetches wait in the executor's queue.
     */
    private final Executor mExecutor = Executors.newFixedThreadPool(NUM_NETWORK_THREADS, new NamedThreadFactory("fresco-okhttp"));

    public static void init(NetworkSettings.ProxyProvider callback) {
        settingCallback = callback;
    }

    /**
     * The client is built from the application context and its DnsProvider.
     */
    public FrescoNetworkFetcherOkHttp(String host) {
        mOkHttpClient = NetworkUtils.createOkHttpClient(NiceApplication.getApplication(), DnsProvider.getInstance(NiceApplication.getApplication()));
    }

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext producerContext) {
        return new FetchState(consumer, producerContext);
    }

    @Override
    public void fetch(final FetchState fetchState, final NetworkFetcher.Callback callback) {
        // Everything below runs on the pool thread, because call.execute blocks until the response
        // arrives.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Uri uri = fetchState.getUri();

                // startTime serves both as the sampling key and as the log's begin time. A clock
                // value ending in 37 gives 37, so that request is logged only when sampleRate is
                // above 37, which makes sampleRate roughly a percentage of requests.
                final long startTime = System.currentTimeMillis();
                try {
                    // only a sample of the requests gets a performance log
                    if ((startTime % 100) < DnsUtil.sampleRate) {
                        NetworkPerfLogActor.LogInfo info = NetworkPerfLogActor.getInstance().createLogInfo();
                        info.url = uri.toString();
                        info.begin = startTime;
                        NetworkPerfLogActor.getInstance().putLogInfo(info.url, info);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    CrashReporter.report(e);
                }

                DnsUtil.getInstance();
                // The lookup uses the original host. Afterwards the request goes to uri2 while the
                // Host header carries record.host.
                final PlaybackSource record = DnsUtil.getRecord(uri.getHost(), DnsUtil.DnsSource.DEFAULT);
                DnsUtil.getInstance();
                final Uri uri2 = DnsUtil.rewriteUri(record, uri);
                Request request = null;
                try {
                    request = new Request.Builder()
                            .cacheControl((new CacheControl.Builder()).noStore().build())
                            .url(uri2.toString())
                            .header("Host", record.host)
                            .build();
                } catch (Throwable e) {
                    e.printStackTrace();
                    CrashReporter.report(e);
                    callback.onFailure(e);
                }

                // A null request means the builder threw and onFailure has already been called, so
                // returning here prevents a second callback.
                if (request == null) {
                    return;
                }

                CrashReporter.log(Log.VERBOSE, TAG, "fetch " + uri2.toString() + " record is: " + record.toString());

                try {
                    // This local shadows the fetch callback parameter. Reading the static field
                    // once means a concurrent init cannot change it between the null check and its
                    // use.
                    NetworkSettings.ProxyProvider callback = settingCallback;
                    if (callback != null) {
                        Proxy proxy = callback.getProxy();
                        if (proxy != null) {
                            // An address that is not an InetSocketAddress throws
                            // ClassCastException, which the catch below reports without stopping
                            // the fetch.
                            InetSocketAddress address = (InetSocketAddress) proxy.address();
                            CrashReporter.log(Log.VERBOSE, TAG, "MAA host: " + address.getHostName() + " port: " + address.getPort() + " domain: " + uri2.getHost());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.report(e);
                }

                final Call call = mOkHttpClient.newCall(request);
                // The cancellation hook is registered before execute, so a cancel that arrives
                // mid-download aborts the blocking call.
                addCallbacks(fetchState, call);
                final long startTimeMillis = System.currentTimeMillis();
                long thisNetworkTime = System.currentTimeMillis();
                Response response = null;
                ResponseBody responseBody = null;
                Request itrequest = request;
                try {
                    // This covers a cancel that arrived before the request started; no network
                    // traffic happens in that case.
                    if (call.isCanceled()) {
                        callback.onCancellation();
                        return;
                    }
                    response = call.execute();
                    // execute returns once the headers are in, so this time becomes firstGetData
                    // in the performance log.
                    thisNetworkTime = System.currentTimeMillis();
                    responseBody = response.body();
                    final int statusCode = response.code();
                    if (statusCode == HTTP_OK) {
                        // A non-image 200 only flags the host and reports the problem. The body is
                        // still delivered to the callback below.
                        if (isRequestKidnapped(itrequest, responseBody)) {
                            DnsUtil.getInstance();
                            DnsUtil.markFailed(uri2.getHost());
                            DnsUtil.reportError("FrescoNetworkFetcherOkHttp_isRequestKidnapped", record, new Exception("RequestKidnapped"));
                        }
                    }

                    long contentLength = responseBody.contentLength();
                    // OkHttp reports -1 when the length is unknown, and that becomes 0 here. A
                    // 2048-byte body stays 2048.
                    if (contentLength < 0) {
                        contentLength = 0;
                    }
                    if (statusCode == HTTP_OK) {
                        // The finally block closes the body, so the callback has to finish reading
                        // the stream before onResponse returns.
                        callback.onResponse(responseBody.byteStream(), (int) contentLength);
                        uploadLog(startTimeMillis, thisNetworkTime, uri, true, itrequest, response, record);
                    } else {
                        CrashReporter.log(Log.ERROR, TAG, "Not Ok " + response.code() + " " + uri2.toString() + " " + uri.toString());
                        DnsUtil.getInstance();
                        DnsUtil.markFailed(uri2.getHost());
                        // The status is reported through the same failure path as thrown errors,
                        // using an IOException with no message.
                        IOException e2 = new IOException();
                        handleException(startTimeMillis, thisNetworkTime, uri, request, response, record, call, e2, callback);
                    }
                } catch (SocketTimeoutException e) {
                    DnsUtil.getInstance();
                    DnsUtil.markFailed(uri2.getHost());
                    handleException(startTimeMillis, thisNetworkTime, uri, itrequest, response, record, call, e, callback);
                    DnsUtil.reportError("FrescoNetworkFetcherOkHttp_SocketTimeoutException", record, e);
                } catch (FileNotFoundException e) {
                    DnsUtil.getInstance();
                    DnsUtil.markFailed(uri2.getHost());
                    handleException(startTimeMillis, thisNetworkTime, uri, itrequest, response, record, call, e, callback);
                    DnsUtil.reportError("FrescoNetworkFetcherOkHttp_FileNotFoundException", record, e);
                } catch (IOException e) {
                    // A generic IOException marks the host failed only when its message contains
                    // "timeout". Other I/O errors leave the host's state alone.
                    if (e.getMessage() != null) {
                        if (e.getMessage().contains("timeout")) {
                            DnsUtil.getInstance();
                            DnsUtil.markFailed(uri2.getHost());
                        }
                    }
                    handleException(startTimeMillis, thisNetworkTime, uri, itrequest, response, record, call, e, callback);
                    DnsUtil.reportError("FrescoNetworkFetcherOkHttp_IOException", record, e);
                } catch (Exception e) {
                    CrashReporter.report(e);
                    handleException(startTimeMillis, thisNetworkTime, uri, itrequest, response, record, call, e, callback);
                } finally {
                    if (responseBody != null) {
                        try {
                            responseBody.close();
                        } catch (Exception e) {
                            FLog.w(TAG, "Exception when closing response body", e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Completes a log entry only if fetch created one during sampling. The entry is keyed by the
     * original URI string, not the rewritten one, so both lookups must use uri. begin is
     * overwritten with the time just before execution, and size can be -1 when the length is
     * unknown.
     */
    private static void uploadLog(long startTime, long responseTime, Uri uri, boolean success, Request request, Response response, PlaybackSource record) {
        try {
            String url = uri.toString();
            NetworkPerfLogActor.LogInfo info = NetworkPerfLogActor.getInstance().getLogInfo(url);
            if (info != null) {
                info.size = (response == null ? 0 : response.body().contentLength());
                info.status = (response == null ? 0 : response.code());
                info.begin = startTime;
                info.firstGetData = responseTime;
                info.end = System.currentTimeMillis();
                info.domain = record.host;
                info.path = uri.getPath();
                // For a domain record the address is resolved from the host name; otherwise the
                // record's stored IP is used.
                info.ip = DnsUtil.isDomain(record) ? DnsUtil.resolveIp(record.host) : record.ip;
                info.success = success;
                // error holds the HTTP reason message only for a non-200 response; successes and
                // thrown failures with no response get an empty string.
                if (info.status != 200 && response != null && response.message() != null) {
                    info.error = response.message();
                } else {
                    info.error = "";
                }
                info.requestType = DnsUtil.isDomain(record) ? "domain" : "ip";

                NetworkPerfLogActor.getInstance().putLogInfo(url, info);
                NetworkPerfLogActor.getInstance().sendLogInfoAsync(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cancelled call produces onCancellation with no log upload. Any other error uploads a
     * failure log first and then calls onFailure.
     */
    private static void handleException(long startTime, long responseTime, Uri uri, Request request, Response response, PlaybackSource record, Call call, Exception e, NetworkFetcher.Callback callback) {
        e.printStackTrace();
        if (call.isCanceled()) {
            callback.onCancellation();
        } else {
            uploadLog(startTime, responseTime, uri, false, request, response, record);
            callback.onFailure(e);
        }
    }

    // a response that is not an image means the request was hijacked on the way
    private static boolean isRequestKidnapped(Request request, ResponseBody responseBody) {
        boolean isRequestKidnapped = false;
        if (responseBody != null) {
            try {
                MediaType type = responseBody.contentType();
                if (!type.type().equals("image")) {
                    isRequestKidnapped = true;
                    CrashReporter.log(Log.VERBOSE, TAG, String.format("request: %s header: %s mediaType: %s",
                                                                    request.toString(),
                                                                    request.headers().toString(), type.toString()
                    ));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isRequestKidnapped;
    }

    /**
     * If registration fails, the error is reported and the fetch continues without cancellation
     * support.
     */
    private void addCallbacks(final FetchState fetchState, final Call call) {
        try {
            fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
                @Override
                @MainThread
                public void onCancellationRequested() {
                    // This callback is marked for the main thread, so the blocking cancel is
                    // handed to WorkerPool instead of running there.
                    WorkerPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                call.cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }
}
