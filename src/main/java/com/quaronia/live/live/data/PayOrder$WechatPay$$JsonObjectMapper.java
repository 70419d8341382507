package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonToken;
import unnamed.JsonGenerator;
import unnamed.JsonParser;

/**
 * Maps the seven WeChat Pay keys and skips unknown ones. Unlike WechatPay.fromJson, a missing key
 * here leaves only that one field null and parsing carries on.
 */
public final class PayOrder$WechatPay$$JsonObjectMapper extends JsonMapper<PayOrder.WechatPay> {
    @Override
    public PayOrder.WechatPay parse(JsonParser jsonParser) throws IOException {
        // The instance is created before the type check but discarded when the value is not an
        // object, so the result is null then.
        PayOrder.WechatPay wechatPay = new PayOrder.WechatPay();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(wechatPay, fieldName, jsonParser);
            jsonParser.N();
        }
        return wechatPay;
    }

    @Override
    public void parseField(PayOrder.WechatPay object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("appid".equals(fieldName)) {
            object.setAppid(jsonParser.K((String) null));
        } else if ("noncestr".equals(fieldName)) {
            object.setNoncestr(jsonParser.K((String) null));
        } else if ("package".equals(fieldName)) {
            // The JSON key "package" fills packageName, since the Java field cannot carry that
            // name.
            object.setPackageName(jsonParser.K((String) null));
        } else if ("partnerid".equals(fieldName)) {
            object.setPartnerid(jsonParser.K((String) null));
        } else if ("prepayid".equals(fieldName)) {
            object.setPrepayid(jsonParser.K((String) null));
        } else if ("sign".equals(fieldName)) {
            object.setSign(jsonParser.K((String) null));
        } else if ("timestamp".equals(fieldName)) {
            object.setTimestamp(jsonParser.K((String) null));
        }
    }

    @Override
    public void serialize(PayOrder.WechatPay object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Each null field is omitted. Output key order is fixed by this method and does not follow
        // the input order.
        if (object.getAppid() != null) {
            jsonGenerator.M("appid", object.getAppid());
        }
        if (object.getNoncestr() != null) {
            jsonGenerator.M("noncestr", object.getNoncestr());
        }
        if (object.getPackageName() != null) {
            jsonGenerator.M("package", object.getPackageName());
        }
        if (object.getPartnerid() != null) {
            jsonGenerator.M("partnerid", object.getPartnerid());
        }
        if (object.getPrepayid() != null) {
            jsonGenerator.M("prepayid", object.getPrepayid());
        }
        if (object.getSign() != null) {
            jsonGenerator.M("sign", object.getSign());
        }
        if (object.getTimestamp() != null) {
            jsonGenerator.M("timestamp", object.getTimestamp());
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
