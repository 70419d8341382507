/*
 * Response carrying publish address, IP, stream format and priority, and encoder choices as six
 * plain strings on top of BaseRespData's fields. Each string stays null when its key is absent
 * from the JSON.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class PublishInfo extends BaseRespData {
    @JsonField(name = "encodeType")
    public String encodeType;

    // The software encoder the pusher should use; applied only when present.
    @JsonField(name = "swEncodeType")
    public String swEncodeType;

    @JsonField(name = "stream_priority")
    public String streamPriority;

    @JsonField(name = "stream_format")
    public String streamFormat;

    @JsonField(name = "publish_ip")
    public String publishIp;

    @JsonField(name = "publish_url")
    public String publishUrl;

}
