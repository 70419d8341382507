/*
 * Reports ad displays and clicks, and pings ad tracking URLs. The constructor registers two log
 * queues, "ad_display" and "ad_click", with GenericLogAgent. reportDisplay and reportClick copy an
 * ad's info into a map taken from the shared mapPool and hand it to the matching queue. That
 * queue's LogSerializer turns batches into JSON and returns the maps to the pool. A display is
 * reported once per display id, which is checked and recorded in the SQLite table "ad_display_id".
 * sendTrackUrls requests each tracking URL and then reports the response through sendDspCallback.
 */
package com.quaronia.common.analytics.extensions.ad;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.core.GenericLogAgent;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import unnamed.AdItem;
import unnamed.AnalyticsParams;
import unnamed.CrashReporter;
import unnamed.HttpClient;
import unnamed.LogConverter;
import unnamed.Logger;
import unnamed.ObjectPool4;
import unnamed.PoolLifecycle;
import unnamed.SqliteManager;
import unnamed.WorkerPool;

/**
 * 广告展示与点击日志上报
 */
public class AdLogAgent {
    /**
     * Shared by both queues and both report methods; maps acquired in reportDisplay and
     * reportClick come back here only when LogSerializer releases them after writing them out.
     */
    public static final ObjectPool4<Map<String, String>> mapPool = createMapPool(5);
    /**
     * Set by the first getInstance call.
     */
    public static AdLogAgent instance;

    @JsonObject
    public static class LocalPojo {
        @JsonField(name = "logs")
        public List<Map<String, String>> logs;
    }

    /**
     * 输出log的序列化类
     *
     */
    public abstract static class LogSerializer implements LogConverter<Map<String, String>> {

        /**
         * Subclasses supply only getUrl; the constructor creates one subclass for each queue.
         */
        @SuppressWarnings("TryFinallyCanBeTryWithResources")
        @Override
        public String serializeBatch(List<Map<String, String>> logs) {
            // An empty batch gives "" and returns nothing to the pool.
            if (logs.size() == 0) {
                return "";
            }
            String result = "";

            try {
                LocalPojo localPojo = new LocalPojo();
                localPojo.logs = logs;
                result = LoganSquare.serialize(localPojo);
                // Maps go back to the pool only after serialization succeeds, because release
                // clears them; if serialize throws, "" is returned and no map is released.
                for (Map<String, String> log : logs) {
                    getMapPool().release(log);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return result;
        }

        @SuppressWarnings("TryFinallyCanBeTryWithResources")
        @Override
        public List<Map<String, String>> deserialize(String text) {
            // A parse failure returns this empty list, while JSON with no logs key returns null.
            List<Map<String, String>> logs = new ArrayList<>();
            try {
                LocalPojo localPojo = LoganSquare.parse(text, LocalPojo.class);
                logs = localPojo.logs;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return logs;
        }

        @SuppressWarnings("TryFinallyCanBeTryWithResources")
        @Override
        public List<String> serializeEach(List<Map<String, String>> data) {
            List<String> result = new ArrayList<>();
            if (data.size() == 0) {
                return result;
            }
            try {
                // Each log becomes its own JSON object, and all are serialized before any is
                // released; a failure midway returns the strings made so far and releases none.
                for (Map<String, String> log : data) {
                    result.add(LoganSquare.serialize(log));
                }
                for (Map<String, String> log : data) {
                    getMapPool().release(log);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public Map<String, String> createBaseLog() {
            // Base log fields come from AnalyticsParams.buildDeviceInfo.
            return AnalyticsParams.buildDeviceInfo();
        }
    }


    public AdLogAgent() {
        // These queue names must match the names passed to GenericLogAgent.log in reportDisplay
        // and reportClick.
        GenericLogAgent.getInstance().registerQueue("ad_display", new GenericLogAgent.LogQueue<>(new LogSerializer() {
            @Override
            public String getUrl() {
                return "https://log.adservice.example/ad_display";
            }
        }));
        GenericLogAgent.getInstance().registerQueue("ad_click", new GenericLogAgent.LogQueue<>(new LogSerializer() {
            @Override
            public String getUrl() {
                return "https://log.adservice.example/ad_click";
            }
        }));
    }

    public static AdLogAgent getInstance() {
        // Builds the agent, and so registers both queues, only when no instance exists yet.
        if (instance == null) {
            instance = new AdLogAgent();
        }
        return instance;
    }

    public void sendTrackUrls(final Context context, final AdItem adItem, final List<String> trackUrlList, final AdMacroReplacer.MacroParams params) {
        // Items that are not ads are dropped before any work is scheduled, and they are checked
        // again on the worker thread.
        if (!adItem.isAd()) {
            return;
        }
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!adItem.isAd()) {
                        return;
                    }
                    if (trackUrlList != null && trackUrlList.size() > 0) {
                        for (String trackUrl : trackUrlList) {
                            // Macros in each URL are filled in from params before the request is
                            // made.
                            String url = AdMacroReplacer.macroReplace(context, trackUrl, params);
                            Uri uri = Uri.parse(url);
                            URL path = new URL(uri.toString());
                            HttpURLConnection conn = null;
                            // Stays 0 when the request fails before a status is read, so a timeout
                            // is reported as code "0" with result "1".
                            int responseCode = 0;
                            String resultFlag = "0";
                            try {
                                if ("https".equals(uri.getScheme())) {
                                    conn = (HttpsURLConnection) path.openConnection();
                                } else {
                                    conn = (HttpURLConnection) path.openConnection();
                                }
                                conn.setConnectTimeout(5000);
                                conn.setReadTimeout(5000);
                                conn.setRequestMethod("GET");
                                conn.connect();
                                responseCode = conn.getResponseCode();
                                // Only status 200 counts as success ("0"); any other status, such
                                // as 302 or 404, gives "1".
                                if (responseCode == 200) {
                                    resultFlag = "0";
                                    Logger.info("AdLogAgent", "the response is success");
                                } else {
                                    resultFlag = "1";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                resultFlag = "1";
                            } finally {
                                // A callback is sent only when a connection object was opened. The
                                // input stream is closed only after a 200, and disconnect runs
                                // even if the callback throws.
                                if (conn != null) {
                                    try {
                                        sendDspCallback(adItem.getAdInfo().getAdId(), url, String.valueOf(responseCode), resultFlag);
                                        if (responseCode == 200) {
                                            conn.getInputStream().close();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        conn.disconnect();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Reached when macro replacement or URL construction throws; this ends the
                    // loop and skips the remaining URLs.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 通应答给dsp
     */
    public final void sendDspCallback(String adId, String url, String code, String result) {
        // The response is ignored and errors are only logged; shouldCache returns false.
        AsyncHttpTaskJSONListener callback = new AsyncHttpTaskJSONListener() {
            @SuppressWarnings("UnusedParameters")
            @ThreadMode(ThreadMode.Type.WORKER)
            @Override
            public void onComplete(String s, JSONObject jsonResult) {
            }

            @Override
            public void onError(Throwable e) {
                Logger.info("AdLogAgent", "onInfoError");
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        // The request body is {"ad_id":...,"track_url":...,"code":...,"result":...}; for example,
        // a ping that succeeds sends code "200" with result "0".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ad_id", adId);
            jsonObject.put("track_url", url);
            jsonObject.put("code", code);
            jsonObject.put("result", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.RequestBuilder path = HttpClient.RequestBuilder.create()
                .path("common/dspCallback")
                .body(jsonObject);
        HttpClient.send(path.build(), callback).load();
    }


    public void reportClick(final AdItem adItem, final ClickType clickType) {
        if (!adItem.isAd()) {
            return;
        }
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!adItem.isAd()) {
                        return;
                    }
                    Map<String, String> infoMap = adItem.getAdInfo();
                    // Filled on this worker thread and then given to the queue; LogSerializer
                    // releases it back to the pool after the batch is written.
                    Map<String, String> log = getMapPool().acquire();
                    for (Map.Entry<String, String> es : infoMap.entrySet()) {
                        log.put(es.getKey(), es.getValue());
                    }
                    // Adds the click type's label; for example, ClickType.SHARE adds
                    // ad_click_type=share.
                    log.put("ad_click_type", clickType.label);
                    GenericLogAgent.getInstance().log("ad_click", log);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void reportDisplay(final AdItem adItem) {
        if (!adItem.isAd()) {
            return;
        }
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!adItem.isAd()) {
                        return;
                    }
                    // The check and the record run under the agent's lock, so two reportDisplay
                    // calls for the same display id cannot both pass the check.
                    synchronized (AdLogAgent.this) {
                        boolean isAlreadyReport = isDisplayLogged(adItem);
                        if (isAlreadyReport) {
                            return;
                        }
                        recordDisplay(adItem);
                    }

                    Map<String, String> infoMap = adItem.getAdInfo();
                    Map<String, String> log = getMapPool().acquire();
                    for (Map.Entry<String, String> es : infoMap.entrySet()) {
                        log.put(es.getKey(), es.getValue());
                    }
                    GenericLogAgent.getInstance().log("ad_display", log);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns false when the query throws, so a database error lets the display be reported again.
     */
    public final synchronized boolean isDisplayLogged(AdItem adItem) {
        boolean ret = false;
        try {
            String uniqueId = adItem.getAdInfo().getAdDisplayId();
            int count = SqliteManager.getInstance().queryCount(String.format("SELECT COUNT(1) FROM %s WHERE display_id = ?", "ad_display_id"), new String[]{uniqueId});
            Logger.debug("AdLogAgent", "isUniqueIdForDisplayLogged " + uniqueId + " count:" + count);
            ret = count > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Checks again before inserting, so a direct call does not add a duplicate row; insert errors
     * are logged and sent to CrashReporter.
     */
    public final void recordDisplay(AdItem adItem) {
        boolean isReport = isDisplayLogged(adItem);
        if (isReport) {
            return;
        }

        try {
            ContentValues cv = new ContentValues();
            cv.put("display_id", adItem.getAdInfo().getAdDisplayId());
            SqliteManager.getInstance().insert("ad_display_id", cv);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public static ObjectPool4<Map<String, String>> getMapPool() {
        return mapPool;
    }


    /**
     * Each label is the value written as ad_click_type in click logs.
     */
    public enum ClickType {
        //点击

        FOLLOW("follow"),
        COMMENT("comment"),
        LIKE("like"),
        SHARE("share"),
        ENTER("enter"),
        SKIP("skip"),
        TAG_LINK("tag_link"),

        BUTTON("button"),

        ITEM("item"),
        TAG("tag"),
        TITLE("title"),
        USER("user"),

        MASK_CAMERA("mask_camera"),
        MASK_BUTTON("mask_button"),
        MASK_OTHER("mask_other"),

        PASTER("paster"),
        PACKAGE("package"),
        PLAY("play");

        public String label;

        ClickType(String label) {
            this.label = label;
        }


    }

    /**
     * Maps are cleared on release and on destroy, and create returns a new HashMap, so a map
     * handed out by the pool starts empty whether it is new or reused.
     */
    public static ObjectPool4<Map<String, String>> createMapPool(int size) {
        return new ObjectPool4<>(new PoolLifecycle<Map<String, String>>() {

            @Override
            public Map<String, String> create() {
                return new HashMap<>();
            }

            @Override
            public Map<String, String> onAcquire(Map<String, String> map) {
                return map;
            }

            @Override
            public Map<String, String> onRelease(Map<String, String> map) {
                Logger.debug("AdLogAgent", "passivateObject");
                map.clear();
                return map;
            }

            @Override
            public void onDestroy(Map<String, String> map) {
                map.clear();
            }
        }, size, 0);
    }
}
