/*
 * Converts GraffitiData to and from a JSON object whose three string keys, client_key, id and
 * pic_url, map to the model's setters and getters. parse loops over the keys and defers each one
 * to parseField, while serialize writes back only the non-null values.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class GraffitiData$$JsonObjectMapper extends JsonMapper<GraffitiData> {
    /**
     * Returns null when the input is not an object. Otherwise skipChildren after each field passes
     * over any nested value that parseField ignores, such as an unknown key holding an array.
     */
    @Override
    public GraffitiData parse(JsonParser parser) throws IOException {
        GraffitiData graffitiData = new GraffitiData();
        if(parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while(parser.nextToken() != JsonToken.END_OBJECT) {
            String s = parser.getCurrentName();
            parser.nextToken();
            this.parseField(graffitiData, s, parser);
            parser.skipChildren();
        }
        return graffitiData;
    }

    /**
     * Unknown keys are left untouched. getValueAsString(null) turns a scalar into its text, so an
     * id of 42 is stored as "42", and it yields null for JSON null or a container.
     */
    @Override
    public void parseField(GraffitiData graffitiData, String s, JsonParser parser) throws IOException {
        if("client_key".equals(s)) {
            graffitiData.setClientKey(parser.getValueAsString(null));
            return;
        }
        if("id".equals(s)) {
            graffitiData.setId(parser.getValueAsString(null));
            return;
        }
        if("pic_url".equals(s)) {
            graffitiData.setPicUrl(parser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(GraffitiData graffitiData, JsonGenerator generator, boolean z) throws IOException {
        if(z) {
            generator.writeStartObject();
        }
        if(graffitiData.getClientKey() != null) {
            generator.writeStringField("client_key", graffitiData.getClientKey());
        }
        if(graffitiData.getId() != null) {
            generator.writeStringField("id", graffitiData.getId());
        }
        if(graffitiData.getPicUrl() != null) {
            generator.writeStringField("pic_url", graffitiData.getPicUrl());
        }
        if(z) {
            generator.writeEndObject();
        }
    }
}
