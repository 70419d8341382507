/*
 * Converts PropBannerItem to and from JSON with the Jackson streaming API. parse walks one object
 * token by token and hands each field to parseField, which fills image_url and redirect_url and
 * ignores every other key. serialize writes back only the strings that are not null. A root that
 * is not an object yields null instead of an item.
 */
package com.quaronia.live.prop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PropBannerItem$$JsonObjectMapper extends JsonMapper<PropBannerItem> {
    @Override
    public PropBannerItem parse(JsonParser jsonParser) throws IOException {
        PropBannerItem item = new PropBannerItem();
        // A fresh parser has no current token yet, so it is advanced once; a parser already
        // standing on an array element keeps its token.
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
            parseField(item, fieldName, jsonParser);
            // skipChildren moves past the nested object or array of an ignored key, e.g. "extra":
            // {"a":1}, so that the next nextToken lands on the following field name; for scalar
            // values it does nothing.
            jsonParser.skipChildren();
        }
        return item;
    }

    @Override
    public void parseField(PropBannerItem obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("image_url".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null, an object or an array.
            obj.imageUrl = jsonParser.getValueAsString(null);
        } else if ("redirect_url".equals(fieldName)) {
            obj.redirectUrl = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(PropBannerItem obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, the fields go into an object that the caller has already
        // opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String str = obj.imageUrl;
        if (str != null) {
            jsonGenerator.writeStringField("image_url", str);
        }
        String str2 = obj.redirectUrl;
        if (str2 != null) {
            jsonGenerator.writeStringField("redirect_url", str2);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
