/*
 * Maps the WechatPay object nested under wechatpaystr. parse opens the object and feeds each key
 * to parseField, which stores the seven known keys as strings and ignores the rest. serialize
 * writes back each non-null field in alphabetical key order, with no base mapper because WechatPay
 * has no parent fields.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PayOrder$WechatPay$$JsonObjectMapper extends JsonMapper<PayOrder.WechatPay> {
    @Override
    public PayOrder.WechatPay parse(JsonParser jsonParser) throws IOException {
        PayOrder.WechatPay wechatPay = new PayOrder.WechatPay();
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
            parseField(wechatPay, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return wechatPay;
    }

    @Override
    public void parseField(PayOrder.WechatPay object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("appid".equals(fieldName)) {
            // Every value is read as text, so a JSON number such as 42 becomes the string "42",
            // and null, objects or arrays become null.
            object.setAppid(jsonParser.getValueAsString((String) null));
        } else if ("noncestr".equals(fieldName)) {
            object.setNoncestr(jsonParser.getValueAsString((String) null));
        } else if ("package".equals(fieldName)) {
            object.setPackageName(jsonParser.getValueAsString((String) null));
        } else if ("partnerid".equals(fieldName)) {
            object.setPartnerid(jsonParser.getValueAsString((String) null));
        } else if ("prepayid".equals(fieldName)) {
            object.setPrepayid(jsonParser.getValueAsString((String) null));
        } else if ("sign".equals(fieldName)) {
            object.setSign(jsonParser.getValueAsString((String) null));
        } else if ("timestamp".equals(fieldName)) {
            // An unknown key falls through every branch with no effect.
            object.setTimestamp(jsonParser.getValueAsString((String) null));
        }
    }

    @Override
    public void serialize(PayOrder.WechatPay object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are omitted rather than written as JSON null, so a key absent on input stays
        // absent on output.
        if (object.getAppid() != null) {
            jsonGenerator.writeStringField("appid", object.getAppid());
        }
        if (object.getNoncestr() != null) {
            jsonGenerator.writeStringField("noncestr", object.getNoncestr());
        }
        if (object.getPackageName() != null) {
            jsonGenerator.writeStringField("package", object.getPackageName());
        }
        if (object.getPartnerid() != null) {
            jsonGenerator.writeStringField("partnerid", object.getPartnerid());
        }
        if (object.getPrepayid() != null) {
            jsonGenerator.writeStringField("prepayid", object.getPrepayid());
        }
        if (object.getSign() != null) {
            jsonGenerator.writeStringField("sign", object.getSign());
        }
        // timestamp is written as a string even if it came in as a number, so 42 round-trips as
        // "42".
        if (object.getTimestamp() != null) {
            jsonGenerator.writeStringField("timestamp", object.getTimestamp());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
