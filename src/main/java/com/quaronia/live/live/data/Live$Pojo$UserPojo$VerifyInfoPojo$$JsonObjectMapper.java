package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * DO NOT EDIT. This file is auto-generated
 */
public final class Live$Pojo$UserPojo$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<Live.Pojo.UserPojo.VerifyInfoPojo> {


    @Override
    public Live.Pojo.UserPojo.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
        Live.Pojo.UserPojo.VerifyInfoPojo object = new Live.Pojo.UserPojo.VerifyInfoPojo();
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
            parseField(object, fieldName, jsonParser);
            jsonParser.N();
        }
        return object;
    }

    @Override
    public void parseField(Live.Pojo.UserPojo.VerifyInfoPojo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("verify_des".equals(fieldName)) {
            object.verifyDes = jsonParser.K(null);
        } else if ("verify_text".equals(fieldName)) {
            object.verifyText = jsonParser.K(null);
        } else if ("verify_type".equals(fieldName)) {
            object.verifyType = jsonParser.G();
        }
    }

    @Override
    public void serialize(Live.Pojo.UserPojo.VerifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
