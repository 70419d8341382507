package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for OrderManageTable. Keys other than num, order_status and title are ignored.
 */
public final class OrderManageTable$$JsonObjectMapper extends JsonMapper<OrderManageTable> {
    @Override
    public OrderManageTable parse(JsonParser jsonParser) throws IOException {
        OrderManageTable instance = new OrderManageTable();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Non-object values produce null, which the enclosing tabs list keeps as an entry.
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(OrderManageTable instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("num".equals(fieldName)) {
            // Read as an int, and it stays 0 when the key is missing.
            instance.num = jsonParser.G();
        } else if ("order_status".equals(fieldName)) {
            instance.orderStatus = jsonParser.K(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.K(null);
        }
    }

    @Override
    public void serialize(OrderManageTable orderManageTable, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Always written, so an absent num and an explicit 0 serialize the same way.
        jsonGenerator.C("num", orderManageTable.num);
        if (orderManageTable.orderStatus != null) {
            jsonGenerator.M("order_status", orderManageTable.orderStatus);
        }
        if (orderManageTable.title != null) {
            jsonGenerator.M("title", orderManageTable.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
