/*
 * Reads and writes the single-field DiscoverIconUrl object as JSON through Jackson's streaming
 * parser and generator. parse walks the object's keys and hands each value to parseField, which
 * stores only "icon_url"; serialize writes that key back when it is set.
 */
package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverIconUrl$$JsonObjectMapper extends JsonMapper<DiscoverIconUrl> {
    @Override
    public DiscoverIconUrl parse(JsonParser jsonParser) throws IOException {
        DiscoverIconUrl discoverIconUrl = new DiscoverIconUrl();
        // A fresh parser has no current token yet, so it is advanced once; a parser a caller has
        // already moved onto an object, as when reading list elements, is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            parseField(discoverIconUrl, fieldName, jsonParser);
            // Skips the contents of any nested object or array value that parseField ignored;
            // after a plain value it does nothing.
            jsonParser.skipChildren();
        }
        return discoverIconUrl;
    }

    @Override
    public void parseField(DiscoverIconUrl discoverIconUrl, String fieldName, JsonParser jsonParser) throws IOException {
        if ("icon_url".equals(fieldName)) {
            discoverIconUrl.setIconUrl(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(DiscoverIconUrl object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.iconUrl != null) {
            jsonGenerator.writeStringField("icon_url", object.iconUrl);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
