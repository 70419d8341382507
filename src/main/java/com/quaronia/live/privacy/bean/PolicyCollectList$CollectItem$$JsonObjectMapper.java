/*
 * Maps one CollectItem, a flat object of six optional strings, to and from JSON. parseField copies
 * each known key with getValueAsString, and unknown keys are ignored. serialize writes only the
 * non-null strings, in a fixed alphabetical key order.
 */
package com.quaronia.live.privacy.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PolicyCollectList$CollectItem$$JsonObjectMapper extends JsonMapper<PolicyCollectList.CollectItem> {


    @Override
    public PolicyCollectList.CollectItem parse(JsonParser jsonParser) throws IOException {
        PolicyCollectList.CollectItem instance = new PolicyCollectList.CollectItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value gives a null item, which the group list keeps as a null element.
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

    /**
     * getValueAsString with a null default turns JSON null, objects and arrays into null, while
     * numbers and booleans become their text form. For example, 5 becomes "5".
     */
    @Override
    public void parseField(PolicyCollectList.CollectItem instance, String fieldName, JsonParser JsonParser) throws IOException {
        if ("collect".equals(fieldName)) {
            instance.collect = JsonParser.getValueAsString(null);
        } else if ("content".equals(fieldName)) {
            instance.content = JsonParser.getValueAsString(null);
        } else if ("link".equals(fieldName)) {
            instance.link = JsonParser.getValueAsString(null);
        } else if ("purpose".equals(fieldName)) {
            instance.purpose = JsonParser.getValueAsString(null);
        } else if ("range".equals(fieldName)) {
            instance.range = JsonParser.getValueAsString(null);
        } else if ("scene".equals(fieldName)) {
            instance.scene = JsonParser.getValueAsString(null);
        }
    }

    /**
     * Null fields are omitted rather than written as JSON null, so a reader sees a missing key in
     * both cases.
     */
    @Override
    public void serialize(PolicyCollectList.CollectItem instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (instance.collect != null) {
            jsonGenerator.writeStringField("collect", instance.collect);
        }
        if (instance.content != null) {
            jsonGenerator.writeStringField("content", instance.content);
        }
        if (instance.link != null) {
            jsonGenerator.writeStringField("link", instance.link);
        }
        if (instance.purpose != null) {
            jsonGenerator.writeStringField("purpose", instance.purpose);
        }
        if (instance.range != null) {
            jsonGenerator.writeStringField("range", instance.range);
        }
        if (instance.scene != null) {
            jsonGenerator.writeStringField("scene", instance.scene);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
