/*
 * Converts OrderDetail.FootItem objects to and from JSON using the keys copy, name and value; keys
 * it does not know are skipped.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class OrderDetail$FootItem$$JsonObjectMapper extends JsonMapper<OrderDetail.FootItem> {
    /**
     * One converter instance, shared by all parsing and writing of copy.
     */
    public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

    /**
     * Returns null when the value is not a JSON object, after skipping any array whole so the
     * enclosing foot loop stays in step; otherwise it reads each key through parseField.
     */
    @Override
    public OrderDetail.FootItem parse(JsonParser jsonParser) throws IOException {
        OrderDetail.FootItem instance = new OrderDetail.FootItem();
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
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(OrderDetail.FootItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("copy".equals(fieldName)) {
            // The converter's result is unboxed into the primitive field.
            instance.copy = booleanConverter.parse(jsonParser).booleanValue();
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("value".equals(fieldName)) {
            instance.value = jsonParser.getValueAsString(null);
        }
    }

    /**
     * copy is a primitive boolean, so it is handed to the converter on every call, even when
     * false. name and value are written only when not null.
     */
    @Override
    public void serialize(OrderDetail.FootItem footItem, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        booleanConverter.serialize(footItem.copy, "copy", true, jsonGenerator);
        if (footItem.name != null) {
            jsonGenerator.writeStringField("name", footItem.name);
        }
        if (footItem.value != null) {
            jsonGenerator.writeStringField("value", footItem.value);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
