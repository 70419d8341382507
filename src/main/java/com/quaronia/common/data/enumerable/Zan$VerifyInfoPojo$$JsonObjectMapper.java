package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps VerifyInfoPojo to and from JSON; returns null for non-object input and ignores unknown
 * keys.
 */
public final class Zan$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<Zan.VerifyInfoPojo> {

    @Override
    public Zan.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
        Zan.VerifyInfoPojo instance = new Zan.VerifyInfoPojo();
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
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(Zan.VerifyInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("verify_des".equals(fieldName)) {
            instance.verifyDes = jsonParser.K((null));
        } else if ("verify_text".equals(fieldName)) {
            instance.verifyText = jsonParser.K((null));
        } else if ("verify_type".equals(fieldName)) {
            instance.verifyType = jsonParser.G();
        }
    }

    /**
     * verify_type is always written; the two text fields only when non-null.
     */
    @Override
    public void serialize(Zan.VerifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }

        if (object.verifyDes != null) {
            jsonGenerator.M("verify_des", object.verifyDes);
        }

        if (object.verifyText != null) {
            jsonGenerator.M("verify_text", object.verifyText);
        }

        jsonGenerator.C("verify_type", object.verifyType);

        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
