/*
 * Reads and writes PayOrder JSON with Jackson's streaming parser and generator. parse walks one
 * JSON object key by key and hands each key to parseField. parseField fills alipaystr and
 * wechatpaystr through the nested mappers, reads order_id as text, and passes every other key to
 * the BaseRespData mapper against the same object. serialize writes the three own fields when
 * non-null, then lets the base mapper add its fields inside the same braces.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PayOrder$$JsonObjectMapper extends JsonMapper<PayOrder> {
    /**
     * These mappers are looked up once when the class loads and shared by all calls.
     */
    public static final JsonMapper<BaseRespData> baseRespMapper;
    public static final JsonMapper<PayOrder.Alipay> alipayMapper;
    public static final JsonMapper<PayOrder.WechatPay> wechatPayMapper;

    static {
        baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);
        alipayMapper = LoganSquare.mapperFor(PayOrder.Alipay.class);
        wechatPayMapper = LoganSquare.mapperFor(PayOrder.WechatPay.class);
    }

    @Override
    public PayOrder parse(JsonParser jsonParser) throws IOException {
        PayOrder payOrder = new PayOrder();
        // A fresh parser has no current token yet, so it is advanced once to reach the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as JSON null or a number, is skipped whole and
        // yields null rather than an empty PayOrder.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(payOrder, fieldName, jsonParser);
            // A key that parseField ignores can leave the parser on an unread object or array, and
            // skipChildren moves past it. It does nothing when the value was a scalar or was
            // already consumed.
            jsonParser.skipChildren();
        }
        return payOrder;
    }

    @Override
    public void parseField(PayOrder object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("alipaystr".equals(fieldName)) {
            object.setAlipay(alipayMapper.parse(jsonParser));
        } else if ("order_id".equals(fieldName)) {
            object.setOrderId(jsonParser.getValueAsString((String) null));
        } else if ("wechatpaystr".equals(fieldName)) {
            object.setWechatPay(wechatPayMapper.parse(jsonParser));
        } else {
            baseRespMapper.parseField(object, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(PayOrder object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getAlipay() != null) {
            jsonGenerator.writeFieldName("alipaystr");
            alipayMapper.serialize(object.getAlipay(), jsonGenerator, true);
        }
        if (object.getOrderId() != null) {
            jsonGenerator.writeStringField("order_id", object.getOrderId());
        }
        if (object.getWechatPay() != null) {
            jsonGenerator.writeFieldName("wechatpaystr");
            wechatPayMapper.serialize(object.getWechatPay(), jsonGenerator, true);
        }
        // Passing false keeps the base fields inside the object opened above instead of writing a
        // second object.
        baseRespMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
