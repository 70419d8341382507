/*
 * Resolves a DSP link to its second-hop landing data. requestSecondLand fetches the link with a
 * GET on a worker thread. It parses the body into SecondLandData, which is a "ret" string plus a
 * Data holding clickid and dstlink, and reports the outcome through Callback2. Invalid input gets
 * onError at once on the calling thread, while network results are delivered through
 * WorkerPool.post. The byte pool helpers supply buffers for the pooled stream that reads the
 * response body.
 */
package com.quaronia.common.analytics.extensions.ad;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import unnamed.ByteArrayPool;
import unnamed.IoUtils;
import unnamed.ObjectPool4;
import unnamed.PoolLifecycle;
import unnamed.PooledStreams;
import unnamed.WorkerPool;

/**
 * 二跳广告处理程序
 */
public class DSPSecondLandUtil {

    @JsonObject
    public static class SecondLandData {
        /**
         * ret
         */
        @JsonField(name = "ret")
        public String result;

        @JsonField(name = "data")
        public Data data;
    }

    @JsonObject
    public static class Data {
        /**
         * 二跳地址
         */
        @JsonField(name = "dstlink")
        public String dstLink;

        /**
         * DSP的唯一标识
         */
        @JsonField(name = "clickid")
        public String clickId;
    }

    @SuppressWarnings("EmptyCatchBlock")
    public static void requestSecondLand(final Context context, final String dspLink, final Callback2 callback) throws Exception {
        // A null context or an empty link fails at once, before any thread is used; with a null
        // callback the call simply returns.
        if (context == null || TextUtils.isEmpty(dspLink)) {
            if (callback != null) {
                callback.onError(new Exception());
            }
            return;
        }
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri url = Uri.parse(dspLink);
                    URL path = new URL(url.toString());
                    HttpURLConnection connection = null;
                    InputStream is = null;
                    ByteArrayInputStream bis = null;

                    try {
                        if (url.getScheme().equals("https")) {
                            connection = (HttpsURLConnection) path.openConnection();
                        } else {
                            connection = (HttpURLConnection) path.openConnection();
                        }
                        connection.setConnectTimeout(5000);
                        connection.setReadTimeout(5000);
                        connection.setRequestMethod("GET");
                        connection.connect();
                        // Only a status of 200 is read; any other status gives onError with an
                        // Exception that has no message.
                        if (connection.getResponseCode() == 200) {
                            is = connection.getInputStream();
                            // Both pools are built anew for every request, so no buffers are
                            // shared between calls.
                            ByteArrayPool bytePool = new ByteArrayPool(1024 * 512);
                            ObjectPool4<byte[]> pool = createBufferPool(5);
                            bis = PooledStreams.wrap(is, bytePool, pool);
                            // A body that is not a JSON object parses to null, and that null is
                            // what onSuccess receives.
                            final SecondLandData data = LoganSquare.parse(bis, SecondLandData.class);
                            if (callback != null) {
                                WorkerPool.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(data);
                                    }
                                });
                            }
                        } else {
                            if (callback != null) {
                                WorkerPool.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onError(new Exception());
                                    }
                                });
                            }
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            WorkerPool.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(e);
                                }
                            });
                        }
                    } finally {
                        // Both streams are closed quietly and the connection is disconnected on
                        // every path, including failures.
                        IoUtils.closeQuietly(is);
                        IoUtils.closeQuietly(bis);
                        if (connection != null) {
                            try {
                                connection.disconnect();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (final Exception e) {
                    // Reached when the link cannot be turned into a URL; the callback still gets
                    // onError.
                    e.printStackTrace();
                    if (callback != null) {
                        WorkerPool.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e);
                            }
                        });
                    }
                }
            }
        });
    }

    @SuppressWarnings("SameParameterValue")
    public static ObjectPool4<byte[]> createBytePool(int size) {
        return new ObjectPool4<>(new PoolLifecycle<byte[]>() {
            @Override
            public byte[] create() {
                // Each buffer is 8192 bytes; release does not clear it, so a reused buffer still
                // holds earlier data.
                return new byte[8192];
            }

            @Override
            public byte[] onAcquire(byte[] buffer) {
                return buffer;
            }

            @Override
            public byte[] onRelease(byte[] buffer) {
                return buffer;
            }

            @Override
            public void onDestroy(byte[] buffer) {
            }
        }, size, 0);
    }

    @SuppressWarnings({"unchecked", "SameParameterValue"})
    public static ObjectPool4<byte[]> createBufferPool(int size) {
        return createBytePool(size);
    }

    /**
     * With a non-null callback, every path in requestSecondLand ends in one call: onSuccess after
     * a 200 response that parses, and onError otherwise.
     */
    public interface Callback2 {
        void onSuccess(SecondLandData data);

        void onError(Exception e);
    }
}
