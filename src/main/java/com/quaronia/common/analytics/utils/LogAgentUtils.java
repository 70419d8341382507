/*
 * Persists analytics logs to a disk cache and uploads them over HTTP. Log lists and string maps
 * are stored as JSON under a key in one shared DiskCache named "applogs", which getCache reopens
 * whenever it is missing or closed. readLogPojos and readLogMap read the data back, and clearLog
 * overwrites a key with an empty string. postLogs compresses a message and POSTs it labelled as
 * gzip, and uploadLogs adds the device parameters. The save, read, clear and post methods throw
 * NetworkOnMainThreadException when called on the main thread.
 */
package com.quaronia.common.analytics.utils;

import android.content.Context;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import org.json.JSONObject;

import unnamed.AnalyticsParams;
import unnamed.AppContext;
import unnamed.AppVersionUtils;
import unnamed.ByteArrayPool;
import unnamed.DiskCache;
import unnamed.HttpClientProvider;
import unnamed.InterceptorFactory;
import unnamed.IoUtils;
import unnamed.Logger;
import unnamed.WorkerPool;

public class LogAgentUtils {

    /**
     * Shared cache handle, volatile so that a handle set in getCache is seen by flushCache's
     * worker thread.
     */
    public static volatile DiskCache cache;

    /**
     * 保存数据到本地
     *
     * 需要在工作线程执行
     */
    @WorkerThread
    public static void saveLogPojos(Context context, List<NiceLogWriter.LogPojo> logPojos, String key) throws NetworkOnMainThreadException {
        // Thrown on the main thread even though no network is used, which keeps disk work on
        // workers; failures of the write itself are only printed.
        if (AppVersionUtils.isMainThread()) {
            throw new NetworkOnMainThreadException();
        }

        try {
            getCache(context).putString(key, LoganSquare.serialize(logPojos));
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @WorkerThread
    public static void saveLogMap(Context context, Map<String, String> logMap, String key) throws NetworkOnMainThreadException {
        if (AppVersionUtils.isMainThread()) {
            throw new NetworkOnMainThreadException();
        }

        try {
            // Entries are copied into one flat JSON object, which is the shape readLogMap parses
            // back.
            JSONObject jsonData = new JSONObject();
            for (Map.Entry<String, String> entry : logMap.entrySet()) {
                jsonData.put(entry.getKey(), entry.getValue());
            }
            getCache(context).putString(key, jsonData.toString());
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

    }

    @WorkerThread
    public static boolean clearLog(Context context, String key) throws NetworkOnMainThreadException {
        if (AppVersionUtils.isMainThread()) {
            throw new NetworkOnMainThreadException();
        }

        if (null == context || TextUtils.isEmpty(key)) {
            return false;
        }

        // Writes an empty value rather than deleting the key; readLogMap treats empty text as no
        // entries. Returns false only for a null context or an empty key.
        getCache(context).putString(key, "");
        return true;
    }

    public synchronized static DiskCache getCache(Context context) {
        // Synchronized so that two threads cannot each open a new cache; a cache closed by
        // flushCache is replaced on the next call.
        if (cache == null || (cache != null && cache.isCacheClosed())) {
            cache = new DiskCache(context.getApplicationContext(), "applogs");
        }
        return cache;
    }

    /**
     * 从本地读取日志
     */
    @WorkerThread
    public synchronized static List<NiceLogWriter.LogPojo> readLogPojos(Context context, String key, ByteArrayPool byteArrayPool) throws NetworkOnMainThreadException {
        if (AppVersionUtils.isMainThread()) {
            throw new NetworkOnMainThreadException();
        }

        // Stays null when reading or parsing throws, since the exception is caught and the initial
        // value is returned.
        List<NiceLogWriter.LogPojo> logPojos = null;
        InputStream inputStream = null;
        try {
            inputStream = getCache(context).getStream(key);
            logPojos = LoganSquare.parseList(inputStream, NiceLogWriter.LogPojo.class);
        } catch (Throwable tr) {
            tr.printStackTrace();
            Logger.error("LogAgentUtils", tr);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }
        }
        return logPojos;
    }

    @NonNull
    public synchronized static Map<String, String> readLogMap(Context context, String key, ByteArrayPool byteArrayPool) throws NetworkOnMainThreadException {
        if (AppVersionUtils.isMainThread()) {
            throw new NetworkOnMainThreadException();
        }

        InputStream inputStream = null;
        Map<String, String> data = new ConcurrentHashMap<>();
        try {
            inputStream = getCache(context).getStream(key);
            if (null == inputStream) {
                return data;
            }
            String readData = "";
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Borrows a 16 KB buffer from the pool, allocating one if the pool has none, and hands
            // it back after the copy.
            byte[] buf = byteArrayPool.getBuffer(16 * 1024);
            if (null == buf) {
                Logger.debug("LogAgentUtils", "create new buffer");
                buf = new byte[16 * 1024];
            }
            int len = 0;
            while ((len = inputStream.read(buf)) != -1) {
                bytes.write(buf, 0, len);
            }
            // The bytes are decoded with the platform default charset.
            readData = bytes.toString();
            byteArrayPool.returnBuffer(buf);

            if (readData.length() == 0) {
                return data;
            }

            JSONObject jsonObject = new JSONObject(readData);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key1 = it.next();
                // getString turns non-string values into their text; empty values are skipped so
                // entries cleared to "" do not come back.
                String value = jsonObject.getString(key1);
                if (!TextUtils.isEmpty(value)) {
                    data.put(key1, value);
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            Logger.error("LogAgentUtils", tr);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }
        }

        return data;

    }

    /**
     * 上报日志，注意需要在工作线程执行
     */
    @WorkerThread
    public static boolean postLogs(Context context, String message, String url, Map<String, String> params) throws NetworkOnMainThreadException {
        if (AppVersionUtils.isMainThread()) {
            throw new NetworkOnMainThreadException();
        }

        // An empty message or an empty JSON object is not sent and counts as a failure.
        if (TextUtils.isEmpty(message) || "{}".equals(message)) {
            Logger.info("LogAgentUtils", "message : {}");
            return false;
        }
        boolean ret = false;
        // Parameters are appended outside the try, so an exception here reaches the caller instead
        // of becoming false.
        url = AnalyticsParams.appendParams(url, params);
        try {
            byte[] compressData = IoUtils.compress(message);

            // A compression result that is null or empty also returns false without sending a
            // request.
            if (null == compressData || compressData.length <= 0) {
                return false;
            }
            OkHttpClient okHttpClient = HttpClientProvider.getInstance().getClient();
            RequestBody body = RequestBody.create(AppContext.mediaType, compressData);

            // Content-Encoding tells the server the body is gzip-compressed; Accept-Encoding asks
            // for a gzip response.
            final Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .header("User-Agent", InterceptorFactory.getUserAgent(context))
                    .header("Accept-Encoding", "gzip")
                    .header("Content-Encoding", "gzip")
                    .build();
            final Call call = okHttpClient.newCall(request);
            // A blocking call on the current worker thread; ret is true only for a 2xx status, and
            // any exception leaves it false.
            final Response response = call.execute();
            ret = response.isSuccessful();
            Util.closeQuietly(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * May return null or a closed cache; unlike getCache it never opens one.
     */
    public static DiskCache getExistingCache () {
        return cache;
    }

    @WorkerThread
    public static void flushCache () {
        // Closing runs on WorkerPool, so it can happen after this method returns; the next
        // getCache call then opens a fresh cache.
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                if (getExistingCache() != null) {
                    getExistingCache().closeCache();
                }
            }
        });
    }

    /**
     * 上传日志
     */
    @WorkerThread
    public static boolean uploadLogs(Context context, String message, String url) throws NetworkOnMainThreadException {
        return postLogs(context, message, url, AnalyticsParams.buildDeviceInfo());

    }
}
