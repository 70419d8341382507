/*
 * Maps the Alipay object nested under alipaystr, whose only known key is pay. parse loops over
 * keys the same way as the other mappers, and serialize writes pay when it is set.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PayOrder$Alipay$$JsonObjectMapper extends JsonMapper<PayOrder.Alipay> {
    @Override
    public PayOrder.Alipay parse(JsonParser jsonParser) throws IOException {
        PayOrder.Alipay alipay = new PayOrder.Alipay();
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
            parseField(alipay, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return alipay;
    }

    @Override
    public void parseField(PayOrder.Alipay object, String fieldName, JsonParser jsonParser) throws IOException {
        // Other keys are ignored here and stepped over by the skipChildren call in parse. A number
        // is returned as its text, while null, objects and arrays give null.
        if ("pay".equals(fieldName)) {
            object.setPay(jsonParser.getValueAsString((String) null));
        }
    }

    @Override
    public void serialize(PayOrder.Alipay object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null pay is left out, so an empty Alipay serializes as {}.
        if (object.getPay() != null) {
            jsonGenerator.writeStringField("pay", object.getPay());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
