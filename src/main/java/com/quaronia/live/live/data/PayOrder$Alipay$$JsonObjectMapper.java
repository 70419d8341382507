package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonToken;
import unnamed.JsonGenerator;
import unnamed.JsonParser;

/**
 * Reads and writes only the "pay" key. Other keys are ignored, and nothing falls back to a
 * base-class mapper.
 */
public final class PayOrder$Alipay$$JsonObjectMapper extends JsonMapper<PayOrder.Alipay> {
    @Override
    public PayOrder.Alipay parse(JsonParser jsonParser) throws IOException {
        PayOrder.Alipay alipay = new PayOrder.Alipay();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // A value that is not an object yields a null Alipay, and PayOrder stores that null as is.
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(alipay, fieldName, jsonParser);
            jsonParser.N();
        }
        return alipay;
    }

    @Override
    public void parseField(PayOrder.Alipay object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("pay".equals(fieldName)) {
            object.setPay(jsonParser.K((String) null));
        }
    }

    @Override
    public void serialize(PayOrder.Alipay object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // A null pay is left out rather than written as a JSON null.
        if (object.getPay() != null) {
            jsonGenerator.M("pay", object.getPay());
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
