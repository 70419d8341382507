/*
 * Converts OrderManageTable to and from JSON using the keys num, order_status and title; other
 * keys are ignored, and parse skips their nested values.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class OrderManageTable$$JsonObjectMapper extends JsonMapper<OrderManageTable> {
    /**
     * Returns null when the value is not a JSON object, skipping an array value whole so an
     * enclosing list loop stays aligned.
     */
    @Override
    public OrderManageTable parse(JsonParser jsonParser) throws IOException {
        OrderManageTable instance = new OrderManageTable();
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
    public void parseField(OrderManageTable instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("num".equals(fieldName)) {
            // getValueAsInt reads a number, or a numeric string such as "7", as an int, and gives
            // 0 for null or non-numeric text.
            instance.num = jsonParser.getValueAsInt();
        } else if ("order_status".equals(fieldName)) {
            instance.orderStatus = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
    }

    /**
     * num is a primitive int, so it is written on every call, as 0 if it was never set; the two
     * strings are left out when null.
     */
    @Override
    public void serialize(OrderManageTable orderManageTable, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("num", orderManageTable.num);
        if (orderManageTable.orderStatus != null) {
            jsonGenerator.writeStringField("order_status", orderManageTable.orderStatus);
        }
        if (orderManageTable.title != null) {
            jsonGenerator.writeStringField("title", orderManageTable.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
