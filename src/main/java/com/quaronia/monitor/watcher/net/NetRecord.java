/*
 * Describes one traffic log event of type "android_net" for one uid, sent with immediate upload
 * mode. It holds a time span, transmitted and received byte counts, a network type, a module and
 * free text. buildParams turns those fields into named params through addParam. The two nested
 * enums pair each constant with a lowercase label.
 */
package com.quaronia.monitor.watcher.net;

import android.text.TextUtils;

import unnamed.BaseLogEvent;
import unnamed.UploadMode;

public class NetRecord extends BaseLogEvent {

    public long uid;
    /**
     * startTime and endTime are millisecond timestamps. buildParams sends them as whole seconds.
     */
    public long startTime;
    public long endTime;
    public long tx;
    public long rx;
    public NetType netType;
    public ModuleType module;
    public String content;

    @Override
    public String getLogType() {
        return "android_net";
    }

    @Override
    public UploadMode getUploadMode() {
        return UploadMode.IMMEDIATELY;
    }

    @Override
    public void prepare() {

    }

    @Override
    public void buildParams() {
        addParam("uid", uid);
        // Integer division truncates, so 90,999 ms is sent as 90.
        addParam("start_time", startTime / 1000);
        // An endTime of 0 means the span is still open, so the current time is sent as its end
        // instead.
        addParam("end_time", ((endTime == 0 ? System.currentTimeMillis() : endTime) / 1000));
        addParam("net_type", netType);
        addParam("tx", tx);
        addParam("rx", rx);
        addParam("module", module);
        addParam("content", content);
    }

    @Override
    public String toString() {
        // The output is "key : value" pairs joined by " , ", with no separator after content.
        String uidStr = "uid : " + uid + " , ";
        String startTimeStr = "startTime : " + startTime + " , ";
        String endTimeStr = "endTime : " + endTime + " , ";
        String netTypeStr = "netType : " + netType + " , ";
        String txStr = "tx : " + tx + " , ";
        String rxStr = "rx : " + rx + " , ";
        String moduleStr = "module : " + module + " , ";
        String contentStr = "content : " + content;

        return uidStr + startTimeStr + endTimeStr + netTypeStr + txStr + rxStr + moduleStr + contentStr;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTx(long tx) {
        this.tx = tx;
    }

    public void setRx(long rx) {
        this.rx = rx;
    }

    public void setNetType(NetType netType) {
        this.netType = netType;
    }

    public void setModule(ModuleType moduleType) {
        this.module = moduleType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public enum NetType {
        /**
         * label holds the lowercase string that fromString maps back to the constant.
         */
        WIFI("wifi"), DATA("data"), NULL("null");

        public String label;

        NetType(String label) {
            this.label = label;
        }

        /**
         * Null, empty or unknown strings give NULL. The match is case-sensitive, so "WIFI" also
         * gives NULL.
         */
        public static NetType fromString(String type) {
            NetType netType = NetType.NULL;
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "wifi":
                        netType = NetType.WIFI;
                        break;

                    case "data":
                        netType = NetType.DATA;
                        break;

                    case "null":
                    default:
                        break;
                }
            }
            return netType;
        }

    }

    /**
     * ModuleType has no reverse lookup, unlike NetType.
     */
    public enum ModuleType {
        SYSTEM("system"),
        TOTAL("total"),
        VIDEO("video"),
        STORY("story"),
        LIVE("live"),
        PROXY("proxy"),
        LENS("lens"),
        NULL("null");

        public String label;

        ModuleType(String label) {
            this.label = label;
        }
    }
}
