/*
 * LoganSquare mapper for Zan.VerifyInfoPojo, used by the Zan mapper for the "verify_info" value.
 * parse walks one JSON object, lets parseField set a field for each of the three known keys and
 * skips anything nested under other keys. serialize writes the two text fields only when they are
 * non-null and always writes verify_type, so an unset type appears as 0.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Zan$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<Zan.VerifyInfoPojo> {

    @Override
    public Zan.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
        Zan.VerifyInfoPojo instance = new Zan.VerifyInfoPojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value such as JSON null returns null, which the Zan mapper then stores as
        // its verifyInfo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips nested values under unknown keys so that the loop resumes at the next key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Zan.VerifyInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("verify_des".equals(fieldName)) {
            instance.verifyDes = jsonParser.getValueAsString((null));
        } else if ("verify_text".equals(fieldName)) {
            instance.verifyText = jsonParser.getValueAsString((null));
        } else if ("verify_type".equals(fieldName)) {
            // Stays 0 when the key is missing, and becomes 0 when the value cannot be read as an
            // int.
            instance.verifyType = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(Zan.VerifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
