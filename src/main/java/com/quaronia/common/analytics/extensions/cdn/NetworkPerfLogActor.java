/*
 * Keeps network performance records keyed by string and passes them to a listener for upload. A
 * caller obtains a LogInfo from createLogInfo and registers it with putLogInfo. It then sends the
 * record by key through sendLogInfo or sendLogInfoAsync, which look it up and forward it to
 * listener.upload only if its ip is non-empty. removeLogInfo drops the key and returns the record
 * to logQueue for reuse. All of this state (the logInfos map, the logQueue pool and the listener)
 * lives on the shared instance from getInstance.
 */
package com.quaronia.common.analytics.extensions.cdn;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.NiceLogAgent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ObjectPool4;

/**
 * cdn性能监测日志actor类
 */
public class NetworkPerfLogActor {

    /**
     * A concurrent map sized for a handful of entries with concurrency level 1; the async send
     * path reads it from another thread.
     */
    public volatile Map<String, LogInfo> logInfos = new ConcurrentHashMap<>(8, 0.9f, 1);
    /**
     * The pool that createLogInfo draws from and removeLogInfo returns records to; while it is
     * null, createLogInfo falls back to plain allocation.
     */
    public ObjectPool4<LogInfo> logQueue = null;
    public LogInfoListener listener;

    public static NetworkPerfLogActor instance;

    /**
     * Creates the shared actor lazily on the first call.
     */
    public static NetworkPerfLogActor getInstance() {
        if (null == instance) {
            instance = new NetworkPerfLogActor();
        }
        return instance;
    }

    /**
     * Empties the record pool; any exception from clearing is printed and swallowed.
     */
    public void flushQueue() {

        try {
            logQueue.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface LogInfoListener {
        public void upload(LogInfo logInfo);
    }

    /**
     * Returns null for an unknown key.
     */
    public LogInfo getLogInfo(String key) {
        if (logInfos.containsKey(key)) {
            return logInfos.get(key);
        }
        return null;
    }

    public void removeLogInfo(String key) {
        if (null == logInfos) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            return;
        }

        // The record is taken out of the map before going back to the pool, so it can no longer be
        // reached by key once it may be handed out again.
        if (logInfos.containsKey(key)) {
            LogInfo logInfo = logInfos.get(key);
            logInfos.remove(key);
            logQueue.release(logInfo);
        }
    }

    /**
     * Records without an ip are silently dropped, and exceptions from the listener are printed and
     * swallowed so the caller is not interrupted.
     */
    public final void uploadLogInfo(LogInfo loginfo) {
        if (null == loginfo) {
            return;
        }

        if (TextUtils.isEmpty(loginfo.ip)) {
            return;
        }

        try {
            listener.upload(loginfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The lookup happens later on NiceLogAgent's async runner, so a record removed before the task
     * runs is not uploaded.
     */
    public void sendLogInfoAsync(final String key) {
        NiceLogAgent.runAsync(new Runnable() {
            @Override
            public void run() {
                sendLogInfo(key);
            }
        });
    }


    /**
     * A record from logQueue, or a new one while the pool is not set up yet.
     */
    public LogInfo createLogInfo() {
        ObjectPool4<LogInfo> queue = logQueue;
        return queue != null ? queue.acquire() : new LogInfo();
    }

    public void putLogInfo(String key, LogInfo logInfo) {
        logInfos.put(key, logInfo);
    }

    public final void sendLogInfo(String key) {
        LogInfo logInfo = getLogInfo(key);
        uploadLogInfo(logInfo);
    }

    /**
     * 注意自定义对象被logansquare序列化时候，需要添加@JsonObject注解
     */
    @JsonObject
    public static class LogInfo {
        // action名称
        @JsonField(name = "act")
        public String act = "";
        /**
         * An empty or null ip makes uploadLogInfo drop the record.
         */
        @JsonField(name = "ip")
        public String ip;
        //域名字段
        @JsonField(name = "domain")
        public String domain;
        /**
         * 在业务中的含义为uid
         */
        @JsonField(name = "uid")
        public long uid;

        /**
         * 结果状态
         */
        @JsonField(name = "status")
        public int status;
        /**
         * 传输内容大小
         */
        @JsonField(name = "size")
        public long size;
        /**
         * 发生的error情况
         */
        @JsonField(name = "error")
        public String error = "";

        /**
         * url在业务中的含义url
         */
        @JsonField(name = "url")
        public String url;

        // 网络访问的类型
        @JsonField(name = "request_type")
        public String requestType;

        @JsonField(name = "connect")
        public long connect;//连接时间
        @JsonField(name = "end")
        public long end;//结束时间
        @JsonField(name = "begin")
        public long begin;//开始时间
        @JsonField(name = "first_get_data")
        public long firstGetData;//首次获取数据时间
        @JsonField(name = "first_play")
        public long firstPlay;//首次播放开始时间

        /**
         * valid, finished, path and success exist only in memory: none carries a JsonField
         * annotation, so the mapper neither writes nor reads them.
         */
        public boolean valid = true;//记录是否有效
        public boolean finished = false;
        /**
         * The request's path and whether it succeeded, kept with the record but not serialized.
         */
        public String path;
        public boolean success;
    }


}
