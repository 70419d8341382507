package com.quaronia.live.live.screencapture.publish;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.live.screencapture.publish.CapturePublish.Pojo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps CapturePublish.Pojo. Only "share_info" is read; other keys are ignored.
 */
public final class CapturePublish$Pojo$$JsonObjectMapper extends JsonMapper<Pojo> {
    private static final JsonMapper<ShareRequest.Pojo> shareRequestMapper = LoganSquare.mapperFor(ShareRequest.Pojo.class);

    @Override
    public final Pojo parse(JsonParser jSONParser) throws IOException {
        Pojo instance = new Pojo();
        if (jSONParser.d() == null) {
            jSONParser.a();
        }
        if (jSONParser.d() != JsonToken.START_OBJECT) {
            jSONParser.b();
            return null;
        }
        while (jSONParser.a() != JsonToken.END_OBJECT) {
            String fieldName = jSONParser.e();
            jSONParser.a();
            parseField(instance, fieldName, jSONParser);
            jSONParser.b();
        }
        return instance;
    }

    @Override
    public final void parseField(Pojo object, String fieldName, JsonParser jSONParser) throws IOException {
        // A non-object value, JSON null included, sets shareInfo to null.
        if ("share_info".equals(fieldName)) {
            if (jSONParser.d() == JsonToken.START_OBJECT) {
                // A later duplicate key overwrites the earlier entry.
                HashMap hashMap = new HashMap();
                while (jSONParser.a() != JsonToken.END_OBJECT) {
                    String key = jSONParser.g();
                    jSONParser.a();
                    // A null value keeps its key with a null entry. buildShareRequest treats that
                    // like a missing key and uses "default".
                    if (jSONParser.d() == JsonToken.VALUE_NULL) {
                        hashMap.put(key, null);
                    } else {
                        hashMap.put(key, shareRequestMapper.parse(jSONParser));
                    }
                }
                object.shareInfo = hashMap;
                return;
            }
            object.shareInfo = null;
        }
    }

    @Override
    public final void serialize(Pojo object, JsonGenerator jSONGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jSONGenerator.c();
        }
        Map<String, ShareRequest.Pojo> map = object.shareInfo;
        if (map != null) {
            jSONGenerator.a("share_info");
            jSONGenerator.c();
            // Entries are written in HashMap order, not input order.
            for (Entry<String, ShareRequest.Pojo> entry : map.entrySet()) {
                jSONGenerator.a(((String) entry.getKey()).toString());
                if (entry.getValue() != null) {
                    shareRequestMapper.serialize(entry.getValue(), jSONGenerator, true);
                }
            }
            jSONGenerator.d();
        }
        if (writeStartAndEnd) {
            jSONGenerator.d();
        }
    }
}
