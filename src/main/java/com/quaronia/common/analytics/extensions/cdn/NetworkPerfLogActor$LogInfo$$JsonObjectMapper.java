/*
 * Converts NetworkPerfLogActor.LogInfo to and from JSON with the Jackson streaming API, using
 * snake_case keys such as request_type and first_get_data for the camelCase fields. parse drives
 * the token loop and hands each value to parseField, and serialize writes the fields back out. The
 * key set leaves out valid, finished, path and success, so those fields never survive a round
 * trip.
 */
package com.quaronia.common.analytics.extensions.cdn;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class NetworkPerfLogActor$LogInfo$$JsonObjectMapper extends JsonMapper<NetworkPerfLogActor.LogInfo> {

    @Override
    public NetworkPerfLogActor.LogInfo parse(final JsonParser jsonParser) throws IOException {
        NetworkPerfLogActor.LogInfo instance = new NetworkPerfLogActor.LogInfo();
        // A fresh parser has no current token yet, so it is advanced once before checking that the
        // value is an object.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object, such as an array or a scalar, is skipped whole and yields null
        // rather than a half-filled instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each iteration reads a field name, steps onto its value and dispatches it. skipChildren
        // then jumps past any nested object or array left unconsumed, so an unknown key with a
        // structured value does not derail the loop.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(final NetworkPerfLogActor.LogInfo instance, final String fieldName, final JsonParser jsonParser) throws IOException {
        if ("act".equals(fieldName)) {
            instance.act = jsonParser.getValueAsString(null);
        } else if ("ip".equals(fieldName)) {
            instance.ip = jsonParser.getValueAsString(null);
        } else if ("domain".equals(fieldName)) {
            instance.domain = jsonParser.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.getValueAsInt();
        } else if ("size".equals(fieldName)) {
            instance.size = jsonParser.getValueAsLong();
        } else if ("error".equals(fieldName)) {
            instance.error = jsonParser.getValueAsString(null);
        } else if ("request_type".equals(fieldName)) {
            instance.requestType = jsonParser.getValueAsString(null);
        } else if ("connect".equals(fieldName)) {
            instance.connect = jsonParser.getValueAsLong();
        } else if ("end".equals(fieldName)) {
            instance.end = jsonParser.getValueAsLong();
        } else if ("begin".equals(fieldName)) {
            instance.begin = jsonParser.getValueAsLong();
        } else if ("first_get_data".equals(fieldName)) {
            instance.firstGetData = jsonParser.getValueAsLong();
        } else if ("first_play".equals(fieldName)) {
            instance.firstPlay = jsonParser.getValueAsLong();
        } else if ("uid".equals(fieldName)) {
            instance.uid = jsonParser.getValueAsLong();
        } else if ("url".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(final NetworkPerfLogActor.LogInfo object, final JsonGenerator jsonGenerator, final boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // String fields are written only when non-null, while every numeric field is always
        // written, so a record left at its defaults still emits status, size and all timing fields
        // as 0.
        if (object.act != null) {
            jsonGenerator.writeStringField("act", object.act);
        }

        if (object.ip != null) {
            jsonGenerator.writeStringField("ip", object.ip);
        }

        if (object.domain != null) {
            jsonGenerator.writeStringField("domain", object.domain);
        }

        jsonGenerator.writeNumberField("status", object.status);
        jsonGenerator.writeNumberField("size", object.size);

        if (object.error != null) {
            jsonGenerator.writeStringField("error", object.error);
        }

        if (object.requestType != null) {
            jsonGenerator.writeStringField("request_type", object.requestType);
        }

        jsonGenerator.writeNumberField("connect", object.connect);
        jsonGenerator.writeNumberField("end", object.end);
        jsonGenerator.writeNumberField("begin", object.begin);
        jsonGenerator.writeNumberField("first_get_data", object.firstGetData);
        jsonGenerator.writeNumberField("first_play", object.firstPlay);
        jsonGenerator.writeNumberField("uid", object.uid);

        if (object.url != null) {
            jsonGenerator.writeStringField("url", object.url);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
