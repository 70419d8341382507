package com.quaronia.common.network.info;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Log entry for one image publish request, sent as JSON (fields as in its
 * ImagePublishLogInfo$$JsonObjectMapper).
 */
@JsonObject
public class ImagePublishLogInfo {
    // action名称
    @JsonField(name = "act")
    public String act;
    @JsonField(name = "ip")
    public String ip;
    //域名字段
    @JsonField(name = "domain")
    public String domain;
    // 服务端返回内容
    @JsonField(name = "response")
    public String response;
    // 结果状态
    @JsonField(name = "status")
    public int status;
    @JsonField(name = "session")
    public String session;
    // 结束时间(ms)
    @JsonField(name = "end")
    public long end;
    // 开始时间(ms)
    @JsonField(name = "begin")
    public long begin;
}
