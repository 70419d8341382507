/*
 * Maps UiListItem to and from JSON through its setters and getters. parse loops over one object's
 * keys, and parseField routes each known key to a setter. bold and underline go through the shared
 * BooleanTypeConverter in both directions; every other field is a plain string or int. serialize
 * always writes the two booleans and the four int fields and skips null strings, so a round trip
 * turns missing int keys into 0.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class UiListItem$$JsonObjectMapper extends JsonMapper<UiListItem> {
    /**
     * One converter instance serves both bold and underline, for parsing and for serializing.
     */
    public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public UiListItem parse(JsonParser jsonParser) throws IOException {
        UiListItem object = new UiListItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input gives null instead of a default UiListItem.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // skipChildren after each value keeps unknown nested keys from throwing the loop out of
        // step.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(UiListItem obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("bold".equals(fieldName)) {
            // The converter returns a boxed Boolean, which is unboxed before it reaches the
            // setter.
            obj.setBold(COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue());
        } else if ("color".equals(fieldName)) {
            obj.setColor(jsonParser.getValueAsString(null));
        } else if ("end_index".equals(fieldName)) {
            // getValueAsInt gives 0 for a null or non-numeric value, so such an index reads as 0.
            obj.setEndIndex(jsonParser.getValueAsInt());
        } else if ("font_name".equals(fieldName)) {
            obj.setFontName(jsonParser.getValueAsString(null));
        } else if ("font_size".equals(fieldName)) {
            obj.setFontSize(jsonParser.getValueAsInt());
        } else if ("start_index".equals(fieldName)) {
            obj.setStartIndex(jsonParser.getValueAsInt());
        } else if ("text_size".equals(fieldName)) {
            obj.setTextSize(jsonParser.getValueAsInt());
        } else if ("underline".equals(fieldName)) {
            obj.setUnderline(COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue());
        } else if ("url".equals(fieldName)) {
            obj.setUrl(jsonParser.getValueAsString(null));
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(UiListItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The converter receives the key along with the value and writes both, so no separate
        // writeFieldName call is needed here.
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(Boolean.valueOf(object.isBold()), "bold", true, jsonGenerator);
        if (object.getColor() != null) {
            jsonGenerator.writeStringField("color", object.getColor());
        }
        // Int fields are always written, as 0 when never set, unlike the string fields, which are
        // skipped when null.
        jsonGenerator.writeNumberField("end_index", object.getEndIndex());
        if (object.getFontName() != null) {
            jsonGenerator.writeStringField("font_name", object.getFontName());
        }
        jsonGenerator.writeNumberField("font_size", object.getFontSize());
        jsonGenerator.writeNumberField("start_index", object.getStartIndex());
        jsonGenerator.writeNumberField("text_size", object.getTextSize());
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(Boolean.valueOf(object.isUnderline()), "underline", true, jsonGenerator);
        if (object.getUrl() != null) {
            jsonGenerator.writeStringField("url", object.getUrl());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
