package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for one footer row. Keys other than copy, name and value are ignored, since there is no
 * base mapper to pass them to.
 */
public final class OrderDetail$FootItem$$JsonObjectMapper extends JsonMapper<OrderDetail.FootItem> {
    public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

    @Override
    public OrderDetail.FootItem parse(JsonParser jsonParser) throws IOException {
        OrderDetail.FootItem instance = new OrderDetail.FootItem();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Any non-object value returns null, and OrderDetail's foot parsing stores that null as a
        // list entry.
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
    public void parseField(OrderDetail.FootItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("copy".equals(fieldName)) {
            // Goes through the shared BooleanTypeConverter instance and is unboxed into the
            // primitive field.
            instance.copy = booleanConverter.parse(jsonParser).booleanValue();
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.K(null);
        } else if ("value".equals(fieldName)) {
            instance.value = jsonParser.K(null);
        }
    }

    @Override
    public void serialize(OrderDetail.FootItem footItem, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Written every time, even when false, unlike the nullable strings after it.
        booleanConverter.serialize(footItem.copy, "copy", true, jsonGenerator);
        if (footItem.name != null) {
            jsonGenerator.M("name", footItem.name);
        }
        if (footItem.value != null) {
            jsonGenerator.M("value", footItem.value);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
