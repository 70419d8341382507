package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * DO NOT EDIT. This file is auto-generated
 */
public final class Live$Pojo$UserPojo$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<Live.Pojo.UserPojo.VerifyInfoPojo> {


    @Override
    public Live.Pojo.UserPojo.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
        Live.Pojo.UserPojo.VerifyInfoPojo object = new Live.Pojo.UserPojo.VerifyInfoPojo();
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
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(Live.Pojo.UserPojo.VerifyInfoPojo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("verify_des".equals(fieldName)) {
            object.verifyDes = jsonParser.getValueAsString(null);
        } else if ("verify_text".equals(fieldName)) {
            object.verifyText = jsonParser.getValueAsString(null);
        } else if ("verify_type".equals(fieldName)) {
            object.verifyType = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(Live.Pojo.UserPojo.VerifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.verifyDes != null) {
            jsonGenerator.writeStringField("verify_des", object.verifyDes);
        }
        if (object.verifyText != null) {
            jsonGenerator.writeStringField("verify_text", object.verifyText);
        }
        jsonGenerator.writeNumberField("verify_type", object.verifyType);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
