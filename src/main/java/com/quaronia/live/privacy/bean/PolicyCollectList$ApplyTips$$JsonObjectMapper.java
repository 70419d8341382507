/*
 * Maps an ApplyTips object with two string keys to and from JSON. parse steps through the fields,
 * parseField keeps only content and title, and any other key is ignored, with nested values
 * skipped by parse. serialize omits null fields, so a key that was absent on input stays absent on
 * output.
 */
package com.quaronia.live.privacy.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PolicyCollectList$ApplyTips$$JsonObjectMapper extends JsonMapper<PolicyCollectList.ApplyTips> {


    @Override
    public PolicyCollectList.ApplyTips parse(JsonParser jsonParser) throws IOException {
        PolicyCollectList.ApplyTips instance = new PolicyCollectList.ApplyTips();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object is skipped, and the caller receives null, which becomes
        // PolicyCollectList.applyTips.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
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
    public void parseField(PolicyCollectList.ApplyTips instance, String fieldName, JsonParser jsonParser) throws IOException {
        // There is no fallback branch here, so any other key leaves the instance unchanged.
        if ("content".equals(fieldName)) {
            instance.content = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(PolicyCollectList.ApplyTips object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.content != null) {
            jsonGenerator.writeStringField("content", object.content);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
