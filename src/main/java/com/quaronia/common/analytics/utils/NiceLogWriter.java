/*
 * Turns LogEvent objects into LogPojo records and hands them to MobclickAgent. As a Handler bound
 * to the given Looper, it takes events posted through postLog and builds each record on that
 * looper's thread in handleMessage; sendEvent can also be called directly. LogPojo is the
 * JSON-mapped record shape that LogAgentUtils also saves and reads.
 */
package com.quaronia.common.analytics.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.LogEvent;

/**
 * 日志的发送终端
 */
public class NiceLogWriter extends Handler {
    public final Looper looper;

    public NiceLogWriter(Looper looper) {
        super(looper);
        this.looper = looper;
    }

    // 组装日志并交给MobclickAgent
    public static void sendEvent(LogEvent event) {
        LogPojo logPojo = new LogPojo();

        // If any getter throws, the record keeps the fields set so far and is still passed on
        // below.
        try {
            Map<String, String> attributes = new HashMap<>();

            if (event.getAttributes() != null) {
                for (Map.Entry<String, String> entry : event.getAttributes().entrySet()) {
                    String key = entry.getKey();
                    String val = entry.getValue();
                    // A null attribute value becomes an empty string, so the serialized attr
                    // object carries "" instead of null.
                    attributes.put(key, val != null ? val : "");
                }
            }

            logPojo.logType = event.getLogType();
            logPojo.action = event.getAction();
            logPojo.sessionId = MobclickAgent.getInstance().getSessionId();
            logPojo.timestamp = System.currentTimeMillis();
            logPojo.source = event.getSource();
            logPojo.thirdPartyId = event.getThirdPartyId();
            logPojo.attributes = attributes;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Delayed events go to onActionDelayEvent and all others to onActionEvent; this runs even
        // when building the record failed.
        if (event.isDelay()) {
            MobclickAgent.onActionDelayEvent(logPojo);
        } else {
            MobclickAgent.onActionEvent(logPojo);
        }
    }

    /**
     * Returns false when the message could not be queued, for example because the looper is
     * exiting.
     */
    public boolean postLog(Object obj) {
        Message msg = obtainMessage();
        msg.obj = obj;
        return sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (null == msg.obj) {
                return;
            }

            Object obj = msg.obj;
            // Only LogEvent payloads are handled; any other object is ignored.
            if (obj instanceof LogEvent) {
                sendEvent((LogEvent) obj);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JsonObject
    public static class LogPojo {
        // 标记此日志类型
        @JsonField(name = "lt")
        public int logType;

        // 日志动作
        @JsonField(name = "act")
        public String action;

        // 会话id
        @JsonField(name = "seid")
        public String sessionId;

        // 日志的时间戳
        @JsonField(name = "ts")
        public long timestamp;

        /**
         * Filled by sendEvent from the event's attributes, with null values already replaced by
         * "".
         */
        @JsonField(name = "attr")
        public Map<String, String> attributes;

        // 需要参与日志具体内容
        @JsonField(name = "log")
        public Map<String, String> logDetails;

        // 日志来源
        @JsonField(name = "src")
        public String source;

        @JsonField(name = "tpid")
        public String thirdPartyId;
    }
}
