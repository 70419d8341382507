/*
 * Reads and writes CapturePublish.Pojo, whose share_info field is a JSON object mapping string
 * keys to ShareRequest.Pojo values. parse walks the outer object and passes each name to
 * parseField, which acts only on share_info and builds a HashMap from its entries. serialize
 * writes that map back as a nested object. Other keys are read past and dropped.
 */
package com.quaronia.live.live.screencapture.publish;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.live.screencapture.publish.CapturePublish.Pojo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CapturePublish$Pojo$$JsonObjectMapper extends JsonMapper<Pojo> {
    private static final JsonMapper<ShareRequest.Pojo> shareRequestMapper = LoganSquare.mapperFor(ShareRequest.Pojo.class);

    @Override
    public final Pojo parse(JsonParser jSONParser) throws IOException {
        Pojo instance = new Pojo();
        if (jSONParser.getCurrentToken() == null) {
            jSONParser.nextToken();
        }
        if (jSONParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jSONParser.skipChildren();
            return null;
        }
        while (jSONParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jSONParser.getCurrentName();
            jSONParser.nextToken();
            parseField(instance, fieldName, jSONParser);
            jSONParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(Pojo object, String fieldName, JsonParser jSONParser) throws IOException {
        if ("share_info".equals(fieldName)) {
            // A share_info that is not an object, such as an array or null, sets shareInfo to
            // null.
            if (jSONParser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap hashMap = new HashMap();
                while (jSONParser.nextToken() != JsonToken.END_OBJECT) {
                    // Inside this loop the current token is the field name, so getText yields the
                    // key; nextToken then moves onto its value.
                    String key = jSONParser.getText();
                    jSONParser.nextToken();
                    // An explicit JSON null is stored as a null value under its key, so the key
                    // stays present; for example, {"x": null} gives a map whose key x maps to
                    // null.
                    if (jSONParser.getCurrentToken() == JsonToken.VALUE_NULL) {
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
            jSONGenerator.writeStartObject();
        }
        Map<String, ShareRequest.Pojo> map = object.shareInfo;
        if (map != null) {
            jSONGenerator.writeFieldName("share_info");
            jSONGenerator.writeStartObject();
            for (Entry<String, ShareRequest.Pojo> entry : map.entrySet()) {
                // Null values are written as JSON null rather than dropped, which matches how
                // parse keeps them.
                jSONGenerator.writeFieldName(entry.getKey().toString());
                if (entry.getValue() != null) {
                    shareRequestMapper.serialize(entry.getValue(), jSONGenerator, true);
                } else {
                    jSONGenerator.writeNull();
                }
            }
            jSONGenerator.writeEndObject();
        }
        if (writeStartAndEnd) {
            jSONGenerator.writeEndObject();
        }
    }
}
