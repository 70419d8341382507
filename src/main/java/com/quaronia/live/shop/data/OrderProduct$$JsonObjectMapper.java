/*
 * Converts OrderProduct to and from JSON using the keys image, name and spec, all read as text and
 * written only when not null.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class OrderProduct$$JsonObjectMapper extends JsonMapper<OrderProduct> {
    /**
     * Returns null if the value is not a JSON object, for example when product is JSON null in the
     * enclosing order, so the containing field becomes null.
     */
    @Override
    public OrderProduct parse(JsonParser jsonParser) throws IOException {
        OrderProduct instance = new OrderProduct();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // After parseField, skipChildren moves past the nested object or array of any key that was
        // not handled, so the loop resumes on a field name or the closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(OrderProduct instance, String fieldName, JsonParser jsonParser) throws IOException {
        // getValueAsString(null) turns numbers and booleans into their text, and gives null for
        // JSON null, objects and arrays.
        if ("image".equals(fieldName)) {
            instance.image = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("spec".equals(fieldName)) {
            instance.spec = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(OrderProduct orderProduct, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (orderProduct.image != null) {
            jsonGenerator.writeStringField("image", orderProduct.image);
        }
        if (orderProduct.name != null) {
            jsonGenerator.writeStringField("name", orderProduct.name);
        }
        if (orderProduct.spec != null) {
            jsonGenerator.writeStringField("spec", orderProduct.spec);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
