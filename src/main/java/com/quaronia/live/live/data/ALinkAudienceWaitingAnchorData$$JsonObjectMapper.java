/*
 * Maps ALinkAudienceWaitingAnchorData to and from JSON. It reads an array of strings under
 * audiences and two int counters. parseField ignores any other key. On output, the list is written
 * only when it is non-null, and the counters are always written.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ALinkAudienceWaitingAnchorData$$JsonObjectMapper extends JsonMapper<ALinkAudienceWaitingAnchorData> {
    @Override
    public ALinkAudienceWaitingAnchorData parse(JsonParser jsonParser) throws IOException {
        ALinkAudienceWaitingAnchorData instance = new ALinkAudienceWaitingAnchorData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // Non-object input, including JSON null, gives null. ALinkApplyResult relies on this
            // for a missing or null wait_audiences.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ALinkAudienceWaitingAnchorData instance, String fieldName, JsonParser jsonParser) throws IOException {
        // The current token is the value's first token, because parse has already moved past the
        // field name.
        if ("audiences".equals(fieldName)) {
            JsonToken token = jsonParser.getCurrentToken();
            if (token == JsonToken.START_ARRAY) {
                // A fresh list is built on each parse, so any earlier contents are replaced rather
                // than appended to.
                ArrayList<String> collection1 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A JSON null element is stored as null. For example, ["a", null] gives a list
                    // of "a" and null.
                    collection1.add(jsonParser.getValueAsString(null));
                }
                instance.audiences = collection1;
            } else {
                // A value that is not an array, such as JSON null or a plain string, leaves
                // audiences null rather than empty.
                instance.audiences = null;
            }
        } else if ("wait_num".equals(fieldName)) {
            // A value that cannot be read as a number gives 0.
            instance.waitNum = jsonParser.getValueAsInt();
        } else if ("wait_expire_time".equals(fieldName)) {
            instance.waitExpireTime = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(ALinkAudienceWaitingAnchorData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<String> lslist = object.audiences;
        // A null list leaves out the key entirely. An empty list is written as [].
        if (lslist != null) {
            jsonGenerator.writeFieldName("audiences");
            jsonGenerator.writeStartArray();
            for (String lsobject : lslist) {
                // Null elements are dropped on output, so the list "a", null, "b" is written as
                // ["a","b"] and comes back one element shorter.
                if (lsobject != null) {
                    jsonGenerator.writeString(lsobject);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Both counters are always written, even when they are 0.
        jsonGenerator.writeNumberField("wait_num", object.waitNum);
        jsonGenerator.writeNumberField("wait_expire_time", object.waitExpireTime);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
