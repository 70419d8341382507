package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for OrderProduct, reached from OrderDetail and OrderManageItem through their static
 * product mappers.
 */
public final class OrderProduct$$JsonObjectMapper extends JsonMapper<OrderProduct> {
    @Override
    public OrderProduct parse(JsonParser jsonParser) throws IOException {
        OrderProduct instance = new OrderProduct();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Non-object input yields null, so an order's product can be null even when the key is
        // present.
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
    public void parseField(OrderProduct instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown keys are ignored because there is no base mapper here.
        if ("image".equals(fieldName)) {
            instance.image = jsonParser.K(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.K(null);
        } else if ("spec".equals(fieldName)) {
            instance.spec = jsonParser.K(null);
        }
    }

    @Override
    public void serialize(OrderProduct orderProduct, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Each null field is left out of the output instead of being written as JSON null.
        if (orderProduct.image != null) {
            jsonGenerator.M("image", orderProduct.image);
        }
        if (orderProduct.name != null) {
            jsonGenerator.M("name", orderProduct.name);
        }
        if (orderProduct.spec != null) {
            jsonGenerator.M("spec", orderProduct.spec);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
