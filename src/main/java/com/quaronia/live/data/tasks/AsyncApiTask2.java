/*
 * Runs one API request described by a RequestBuilder: it can try a local cache first and fall back
 * to the network, then parses the JSON reply, checks its status code and hands a result or an
 * error to an AsyncHttpTaskListener. executeRequest picks an executor by priority and fills url,
 * jsonResult and params on that thread, then either reads the cache or calls loadRemote.
 * CachingResponseListener receives the network reply, checks status and content type, and parses
 * it through parseStream. It notifies the listener and, if the listener asks, writes the body back
 * to the cache. checkResponse turns error codes in a parsed body into typed exceptions, and
 * handleError maps those exceptions to app-wide actions through NiceEnvManager. init must run
 * before any load, because URL building, headers and cache keys read appContext.
 */
package com.quaronia.live.data.tasks;

import android.content.Context;
import android.net.Uri;
import android.os.NetworkOnMainThreadException;

import androidx.annotation.UiThread;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonParseException;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.exceptions.AlertMsgException;
import com.quaronia.common.exceptions.CaptchaException;
import com.quaronia.common.exceptions.FatalErrorException;
import com.quaronia.common.exceptions.ForceUpdateException;
import com.quaronia.common.exceptions.NeedBindPhoneException;
import com.quaronia.common.exceptions.SignErrorException;
import com.quaronia.common.exceptions.TextHtmlResponseException;
import com.quaronia.common.exceptions.ToastMsgException;
import com.quaronia.common.exceptions.TokenErrorException;
import com.quaronia.common.exceptions.UserRestrictedException;
import com.quaronia.common.network.AsyncNetworkListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.common.network.listeners.AsyncHttpTaskStringListener;
import com.quaronia.live.data.enumerable.Me;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.ApiRequest;
import unnamed.ApiResponse2;
import unnamed.AppVersionUtils;
import unnamed.AsyncHttpLoader;
import unnamed.ByteArrayPool;
import unnamed.CacheRequest;
import unnamed.CrashReporter;
import unnamed.HttpClient;
import unnamed.HttpLoaderFactory;
import unnamed.IoUtils;
import unnamed.Logger;
import unnamed.NamedThreadFactory;
import unnamed.NetworkSettings;
import unnamed.NiceEnvManager;
import unnamed.PoolLifecycle;
import unnamed.PooledStreams;
import unnamed.PriorityComparator;
import unnamed.PriorityRunnable;
import unnamed.NetworkTransport;
import unnamed.SignatureStore;
import unnamed.StreamParser;
import unnamed.ThreadModeUtils;
import unnamed.WorkerPool;

/**
 * R is the listener type bound to T; both load methods only schedule work and return that same
 * listener at once, so results always arrive later through its callbacks.
 */
public final class AsyncApiTask2<T, R extends AsyncHttpTaskListener<T>> implements AsyncHttpLoader<T, R> {
    public R listener;
    /**
     * Starts empty and is filled on the executor thread inside executeRequest; loadRemote reads
     * url, jsonResult and params, so it must run only after that assignment.
     */
    public String url = "";
    public Map<String, Object> params;
    public JSONObject jsonResult = null;
    public HttpClient.RequestBuilder request;
    /**
     * Static and set only by init; it stays null until then, and buildUrl, buildHeaders and
     * cacheKey all receive it.
     */
    public static Context appContext;
    /**
     * Fixed at two threads with a PriorityBlockingQueue ordered by PriorityComparator; that queue
     * is unbounded (10 is only its initial capacity), so queued tasks wait rather than being
     * rejected; only requests with priority above zero come here.
     */
    public static ExecutorService backgroundExecutor = new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS,
            new PriorityBlockingQueue<>(10, new PriorityComparator()), new NamedThreadFactory("nice-api-background"));

    /**
     * Receives the network reply on a worker thread, validates it, parses it with the wrapped
     * listener and optionally stores the body in the cache; a null listener makes it close the
     * reply and do nothing else.
     */
    public static class CachingResponseListener<T> implements AsyncNetworkListener {
        public AsyncHttpTaskListener<T> listener;

        public CachingResponseListener(AsyncHttpTaskListener<T> listener) {
            this.listener = listener;
        }

        /**
         * Shared by all instances and created lazily on the first JSON reply that reaches parsing.
         */
        public static volatile unnamed.ObjectPool4<byte[]> bufferPool;

        /**
         * Each pooled item is a new 8192-byte array; acquire and release return the array
         * unchanged, so buffers are reused without clearing, and destroy does nothing.
         */
        public static unnamed.ObjectPool4<byte[]> createBufferPool(final int count) {
            return new unnamed.ObjectPool4<>(new PoolLifecycle<byte[]>() {
                @Override
                public void onDestroy(byte[] releasable) {
                }

                @Override
                public byte[] onRelease(byte[] resettable) {
                    return resettable;
                }

                @Override
                public byte[] onAcquire(byte[] argument) {
                    return argument;
                }

                @Override
                public byte[] create() {
                    return new byte[8192];
                }
            }, count, 0);
        }

        /**
         * Shared pool sized 0.5 * 1024 * 1024 = 524288 bytes, also created lazily in onComplete.
         */
        public static volatile ByteArrayPool streamBuffer;

        /**
         * onComplete later calls reset() on the returned stream to read the same body again for
         * the cache, the debug log or the reparse.
         */
        public static InputStream bufferedStream(InputStream is, unnamed.ObjectPool4<byte[]> buffers,
                ByteArrayPool sharedBuffer) throws Throwable {
            return PooledStreams.wrap(is, sharedBuffer, buffers);
        }

        /**
         * Swallows close failures so cleanup never throws into onComplete's own error handling.
         */
        public static void closeResponse(ApiResponse2 response) {
            try {
                response.close();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        /**
         * Goes through notifyError, which quietly skips a listener that has been set to null.
         */
        public static void deliverError(CachingResponseListener listener, Throwable throwable) {
            listener.notifyError(throwable);
        }

        /**
         * Checks run in a fixed order (null reply, missing listener, status, content type, then
         * parse), and each early exit closes the reply.
         */
        @Override
        @ThreadMode(ThreadMode.Type.WORKER)
        public void onComplete(final ApiRequest request, final ApiResponse2 response) {
            // Taken before the null check, so request itself must be non-null.
            final String requestString = request.uri.toString();
            if (response == null) {
                return;
            }
            if (this.listener == null) {
                closeResponse(response);
                return;
            }
            // Forward non-200 as error
            if (response.getStatusCode() != 200) {
                // The body is drained here, but the error sent carries only the status, e.g. a 404
                // reply yields "Http Status Code 404".
                readBody(request, response);
                WorkerPool.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CachingResponseListener.deliverError(CachingResponseListener.this, new Exception(
                                    "Http Status Code " + response.getStatusCode()));
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                });
                closeResponse(response);
                return;
            }
            // response without contentType is invalid
            if (response.getContentType() == null) {
                // On this path the listener gets neither a result nor an error; only a warning is
                // recorded.
                CrashReporter.warn("AsyncApiTask", "response.getContentType() is null");
                closeResponse(response);
                return;
            }
            // A substring test, so "application/json; charset=utf-8" passes while "text/html"
            // takes this branch.
            if (!response.getContentType().toString().contains("json")) {
                // Read before closing so the body can travel in TextHtmlResponseException, which
                // handleError opens in a web view together with the request URL.
                final String body = readBody(request, response);
                WorkerPool.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CachingResponseListener.deliverError(CachingResponseListener.this,
                                    new Exception("Http ContentType "+ response.getContentType()));
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        // Runs after the listener has already received its error, inside the same
                        // posted runnable.
                        reportError(new TextHtmlResponseException(requestString, body, "utf-8"));
                    }
                });
                closeResponse(response);
                Analytics.log("content_type:" + response.getContentType(),
                        "url:" + requestString + ";ret:" + body);
                return;
            }

            // The two lazy initialisations are guarded separately, so one failing leaves the other
            // in place; a failed one passes null into bufferedStream.
            try {
                if (bufferPool == null) {
                    bufferPool = createBufferPool(10);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            try {
                if (streamBuffer == null) {
                    streamBuffer = new ByteArrayPool((int) (0.5 * 1024 * 1024));
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            InputStream responseStream = null;
            try {
                responseStream = bufferedStream(response.getStream(), bufferPool, streamBuffer);
                // The listener also serves as the parser: its onStream builds the result, then
                // parseStream runs checkResponse, which may throw a typed exception before
                // anything is delivered.
                Object data = parseResponse(requestString, responseStream, this.listener);
                if (data != null) {
                    notifyComplete(this.listener, requestString, data);
                } else {
                    // A null parse result is treated like any other failure and lands in the
                    // general catch below.
                    throw new Exception("Error Resolving");
                }
                // Caching happens only after the listener is notified; reset rewinds the wrapped
                // stream so CacheRequest stores the whole body, and a failure here is only
                // printed.
                if (this.listener.shouldCache()) {
                    try {
                        responseStream.reset();
                        new CacheRequest(cacheKeyFor(requestString), responseStream).start(false);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            } catch (final JsonParseException e) {
                e.printStackTrace();
                CrashReporter.report(e);
                try {
                    logJsonParseFailure(request, responseStream, e);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    CrashReporter.report(throwable);
                }
                WorkerPool.post(new Runnable() {
                    @Override
                    public void run() {
                        onError(e);
                    }
                });
            } catch (final Throwable e) {
                e.printStackTrace();
                CrashReporter.report(e);
                try {
                    reparseStream(request, responseStream);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    WorkerPool.post(new ErrorNotifier(throwable));
                }
                WorkerPool.post(new Runnable() {
                    @Override
                    public void run() {
                        onError(e);
                    }
                });
            } finally {
                // Closes both the reply and the wrapped stream whichever branch ran.
                try {
                    response.close();
                    if (responseStream != null) {
                        responseStream.close();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }

        /**
         * Reads the field once into a local, so the null check and the call see the same listener.
         */
        public final void notifyError(Throwable throwable) {
            final AsyncHttpTaskListener<T> current = listener;
            if (current != null) {
                current.onError(throwable);
            }
        }

        /**
         * The parsed pojo is thrown away; the call is made only for checkResponse's side effects
         * and exceptions.
         */
        public static void reparseStream(ApiRequest request, InputStream responseStream) throws Throwable {
            responseStream.reset();
            parseResponse(request.uri.toString(), responseStream, new StreamParser() {
                @Override
                public Object onStream(String id, InputStream is) throws Throwable {
                    return parseBaseResponse(id, is);
                }
            });
        }

        /**
         * LoganSquare maps the JSON onto BaseResponsePojo, whose code and alertMsg are what
         * checkResponse inspects.
         */
        public static BaseResponsePojo parseBaseResponse(String uri, InputStream is) throws Throwable {
            return LoganSquare.parse(is, BaseResponsePojo.class);
        }

        /**
         * Uses the charset from the content type, else UTF-8; any failure, including a null
         * content type, yields an empty string instead of an exception.
         */
        public static String readBody(ApiRequest request, ApiResponse2 response) {
            String utf8 = "";
            try {
                Charset charset = response.getContentType().getCharset();
                String charsetName = charset != null ? charset.name() : "UTF-8";
                utf8 = IoUtils.readString(response.getStream(), charsetName);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                CrashReporter.report(throwable);
                utf8 = "";
            }
            return utf8;
        }

        /**
         * The string result also passes through checkResponse, which matches neither of its types,
         * so code stays 0 and no typed exception is thrown.
         */
        public static void logJsonParseFailure(ApiRequest request, InputStream responseStream, Throwable throwable) throws Throwable {
            responseStream.reset();
            Logger.debug("AsyncApiTask", "jsonParser " + (String) parseResponse(request.uri.toString(), responseStream, new AsyncHttpTaskStringListener()));
        }

        private void notifyErrorDeferred(Throwable throwable) {
            notifyError(throwable);
        }

        /**
         * Errors from the transport are posted to WorkerPool before reaching the listener.
         */
        @Override
        public void onError(final Throwable throwable) {
            WorkerPool.post(new Runnable() {
                public void run() {
                    notifyErrorDeferred(throwable);
                }
            });
        }

        /**
         * Carries a throwable from the reparse step to reportError when it runs on WorkerPool.
         */
        public static class ErrorNotifier implements Runnable {

            public final Throwable throwable;

            public ErrorNotifier(Throwable throwable) {
                this.throwable = throwable;
            }

            @Override
            public void run() {
                reportError(throwable);
            }
        }
    }

    /**
     * Only stores the builder; nothing is built or sent until load is called.
     */
    public AsyncApiTask2(HttpClient.RequestBuilder request) {
        this.request = request;
    }

    public static void reportError(final Throwable throwable) {
        handleError(throwable);
    }

    /**
     * Every throwable goes to CrashReporter first; the instanceof branches are tested in order and
     * only the first match acts, so a plain Exception is only reported.
     */
    @UiThread
    public static void handleError(Throwable throwable) {
        CrashReporter.report(throwable);
        if (throwable instanceof TokenErrorException) {
            NiceEnvManager.getInstance().handleTokenError();
        } else if (throwable instanceof NeedBindPhoneException) {
            NiceEnvManager.getInstance().showBindPhoneDialog();
        } else if (throwable instanceof UserRestrictedException) {
            NiceEnvManager.getInstance().showErrorDialog(((UserRestrictedException) throwable).restrictionJson);
        } else if (throwable instanceof ForceUpdateException) {
            NiceEnvManager.getInstance().handleForceUpdate();
        } else if (throwable instanceof CaptchaException) {
            NiceEnvManager.getInstance().handleForceCaptcha();
        } else if (throwable instanceof FatalErrorException) {
            NiceEnvManager.getInstance().handleFatalError(((FatalErrorException) throwable).getErrorJson());
        } else if (throwable instanceof TextHtmlResponseException) {
            NiceEnvManager.getInstance().openWebView(((TextHtmlResponseException) throwable).getUrl(),
                    ((TextHtmlResponseException) throwable).getBody());
        } else if (throwable instanceof AlertMsgException) {
            NiceEnvManager.getInstance().showMessageDialog(((AlertMsgException) throwable).title, ((AlertMsgException) throwable).message);
        } else if (throwable instanceof ToastMsgException) {
            NiceEnvManager.getInstance().showToast(((ToastMsgException) throwable).message);
        }
    }

    public static void init(Context context) {
        // Stores the application-wide context rather than the caller's, so later static use does
        // not depend on the caller's lifetime.
        appContext = context.getApplicationContext();
    }

    /**
     * Refuses to run on the main thread; the parse is timed in milliseconds and logged, and
     * checkResponse can throw after the result is built, in which case nothing is returned.
     */
    public static <E> E parseStream(String uri, InputStream is, StreamParser<E> listener) throws Throwable {
        if (AppVersionUtils.isOnMainThread()) {
            throw new NetworkOnMainThreadException();
        }
        long start = System.currentTimeMillis();
        E result = listener.onStream(uri, is);
        checkResponse(uri, result);
        Logger.info("AsyncApiTask", "tststs " + uri + ' ' + (listener instanceof AsyncHttpTaskJSONListener ?
                "JSON" : "Stream") + ' '
                + (System.currentTimeMillis() - start));
        return result;
    }

    /**
     * Reads code, data and msg from a JSONObject or BaseResponsePojo; any other type, or a JSON
     * body without an int "code", leaves code at 0 and the method returns without throwing.
     */
    public static <E> void checkResponse(String uri, E obj) throws Exception {
        int code = 0;
        JSONObject data = null;
        String alertMsg = "";
        try {
            if (obj instanceof JSONObject) {
                code = ((JSONObject) obj).getInt("code");
                if (((JSONObject) obj).has("data") && ((JSONObject) obj).get("data") instanceof JSONObject) {
                    data = ((JSONObject) obj).getJSONObject("data");
                }
                alertMsg = ((JSONObject) obj).optString("msg");
            } else if (obj instanceof BaseResponsePojo) {
                code = ((BaseResponsePojo) obj).code;
                alertMsg = ((BaseResponsePojo) obj).alertMsg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Code 100300 clears the stored signature for this uri; every other code, including 0,
            // saves it.
            if (code == 100300) {
                SignatureStore.clearSignature(uri);
            } else {
                SignatureStore.saveSignature(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Codes not listed return normally; e.g. {"code":200903,"msg":"Hi","data":{"title":"T"}}
        // throws AlertMsgException("T", "Hi"), and without an object under "data" the title is
        // null.
        switch (code) {
            case 100301:
                throw new TokenErrorException(uri);
            case 100300:
                throw new SignErrorException(uri);
            // These three codes fall through to the same UserRestrictedException, whose data may
            // be null.
            case 100303:
            case 100307:
                // 用户操作限制
            case 100313:
                throw new UserRestrictedException(data);
            case 100309:
                throw new CaptchaException();
            case 100308:
                throw new ForceUpdateException();
            case 200903:
                throw new AlertMsgException(data != null ? data.optString("title") : null, alertMsg);
            case 200904:
                throw new ToastMsgException(alertMsg);
            case 200124:
                throw new NeedBindPhoneException();
            case 100102:
                throw new FatalErrorException(data);
        }
    }

    @Override
    public R load() {
        executeRequest(false);
        return listener;
    }

    @Override
    public R load(final boolean local) {
        executeRequest(local);
        return listener;
    }

    @Override
    public void setAsyncHttpTaskListener(R listener) {
        this.listener = listener;
    }

    public static String cacheKey(String request) {
        return Uri.parse(request).getPath() + "?" + Me.getCurrentUser().uid + AppVersionUtils.getVersionSuffix(
                appContext);
    }

    /**
     * getMethod needs a public onComplete(String, Object); if it is absent, NoSuchMethodException
     * reaches the caller. A method that ThreadModeUtils marks as a worker method is invoked on the
     * current thread; any other is posted to WorkerPool.
     */
    public static <E> void dispatchComplete(AsyncHttpTaskListener<E> listener, final String url,
                                            final E result) throws Exception {
        final Method method = listener.getClass().getMethod("onComplete", String.class, Object.class);
        if (ThreadModeUtils.isWorkerMethod(method)) {
            invokeListener(method, listener, url, result);
            return;
        }
        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                invokeListenerAsync(method, listener, url, result);
            }
        });
    }

    public static void invokeListenerAsync(final Method method, final AsyncHttpTaskListener listener,
                                           final String url, final Object result) {
        invokeListener(method, listener, url, result);
    }

    /**
     * Anything the listener's onComplete throws is caught and printed here, so it never reaches
     * the error path.
     */
    public static <E> void invokeListener(Method method, AsyncHttpTaskListener<E> listener,
                                          String url, E result) {
        try {
            // The listener is usually an anonymous class, whose public onComplete is not
            // reachable through reflection without this.
            method.setAccessible(true);
            method.invoke(listener, url, result);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void fallbackToRemote(AsyncApiTask2 task) {
        task.loadRemote();
    }

    /**
     * Headers are built from jsonResult, and the loader with params is chosen only when postParams
     * was non-null; it runs on whichever thread called it.
     */
    public final void loadRemote() {
        Logger.info("AsyncApiTask", "remoteLoad " + url);
        NetworkTransport loader;
        if (params != null) {
            loader = HttpLoaderFactory.createLoader(url, NetworkSettings.buildHeaders(appContext, jsonResult),
                    params);
        } else {
            loader = HttpLoaderFactory.createLoader(url, NetworkSettings.buildHeaders(appContext, jsonResult));
        }
        loader.setListener(new CachingResponseListener<>(listener));
        loader.load();
    }

    /**
     * 进行实际的操作
     *
     * @param readCache 是否读取缓存
     */
    public final void executeRequest(final boolean readCache) {
        // Priority above zero goes to the two-thread backgroundExecutor; zero or below, e.g.
        // priority 0, stays on WorkerPool's executor.
        Executor executor = WorkerPool.getExecutor();
        if (request.priority > 0) {
            Logger.info("AsyncApiTask", "priority low " + request.path);
            executor = backgroundExecutor;
        } else {
            Logger.info("AsyncApiTask", "priority high " + request.path);
        }
        // The priority travels with the runnable so PriorityComparator can order it in the
        // background queue.
        executor.execute(new PriorityRunnable(request.priority) {
            @Override
            public void run() {
                // url, jsonResult and params are assigned here, before either branch below, so
                // loadRemote and the cache key always see built values.
                url = NetworkSettings.buildUrl(getAppContext(), request.path, request.jsonParams, request.urlOption,
                        request.urlExtra, request.urlMode);
                jsonResult = request.jsonParams;
                params = request.postParams;
                Logger.info("AsyncApiTask", "execute " + request.path + " priority:" + request.priority);
                if (readCache) {
                    final long start = System.currentTimeMillis();
                    Logger.info("AsyncApiTask", "localLoad " + url);
                    CacheRequest cacheRequest = new CacheRequest(cacheKeyFor(url));
                    cacheRequest.setListener(new AsyncNetworkListener() {
                        @Override
                        @ThreadMode(ThreadMode.Type.WORKER)
                        public void onComplete(ApiRequest request, ApiResponse2 response) {
                            try {
                                String requestString = request.uri.toString();
                                // Cached bodies go through the same parse and checkResponse as
                                // network ones, so a cached error code also throws and triggers
                                // the remote fallback.
                                Object result = parseResponse(requestString, response.getStream(), listener);
                                if (result != null) {
                                    try {
                                        Logger.debug("AsyncApiTask",
                                                "fromCache " + (System.currentTimeMillis() - start));
                                        notifyComplete(listener, url, result);
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                } else {
                                    try {
                                        String resultString = (String) parseResponse(requestString, response.getStream(),
                                                new AsyncHttpTaskStringListener());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // A null cached result is turned into an exception so the
                                    // catch below falls back to the network.
                                    throw new Exception("Error Resolving Cache Data");
                                }
                            } catch (Throwable throwable) {
                                Logger.debug("AsyncApiTask", "fail somehow");
                                throwable.printStackTrace();
                                CrashReporter.report(throwable);
                                // Any failure in reading, parsing or delivering cached data sends
                                // the request to the network from this callback's thread.
                                fallbackToRemote(AsyncApiTask2.this);
                            } finally {
                                try {
                                    // The cached reply is closed whether delivery succeeded or
                                    // not.
                                    response.close();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Any cache error also falls back to the network.
                            throwable.printStackTrace();
                            fallbackToRemote(AsyncApiTask2.this);
                        }
                    });
                    cacheRequest.start(false);
                } else {
                    // Without a cache read the request goes straight to the network on this
                    // executor thread.
                    fallbackToRemote(AsyncApiTask2.this);
                }
            }
        });
    }

    /**
     * Static accessors like this one let code outside an instance read its fields.
     */
    public static String getUrl(AsyncApiTask2 asyncApiTask2) {
        return asyncApiTask2.url;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static HttpClient.RequestBuilder getRequest(AsyncApiTask2 asyncApiTask2) {
        return asyncApiTask2.request;
    }

    public static AsyncHttpTaskListener getListener(AsyncApiTask2 asyncApiTask2) {
        return asyncApiTask2.listener;
    }

    public static String cacheKeyFor(String requestString) {
        return cacheKey(requestString);
    }

    /**
     * Raw-typed wrapper so parsers of any result type, including listeners, can be passed to
     * parseStream.
     */
    public static Object parseResponse(String requestString, InputStream is, StreamParser parser)
            throws Throwable {
        return parseStream(requestString, is, parser);
    }

    /**
     * Raw-typed wrapper around dispatchComplete for results of unknown type.
     */
    public static void notifyComplete(AsyncHttpTaskListener listener, String url,
                                      Object result) throws Exception {
        dispatchComplete(listener, url, result);
    }

    /**
     * These setters assign the field and return the assigned value.
     */
    public static String setUrl(AsyncApiTask2 asyncApiTask2, String url) {
        return asyncApiTask2.url = url;
    }

    public static JSONObject setJsonResult(AsyncApiTask2 asyncApiTask2, JSONObject jsonObject) {
        return asyncApiTask2.jsonResult = jsonObject;
    }

    public static Map setParams(AsyncApiTask2 asyncApiTask2, Map stringObjectMap) {
        return asyncApiTask2.params = stringObjectMap;
    }
}
