package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Only "mobile_token" is read here. Every other key goes to the BaseRespData mapper.
 */
public final class ChangePhoneStep2Data$$JsonObjectMapper extends JsonMapper<ChangePhoneStep2Data> {
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

    /**
     * Returns null when the current token is not the start of an object.
     */
    public ChangePhoneStep2Data parse(JsonParser jsonParser) throws IOException {
        ChangePhoneStep2Data changePhoneStep2Data = new ChangePhoneStep2Data();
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
            parseField(changePhoneStep2Data, fieldName, jsonParser);
            jsonParser.N();
        }
        return changePhoneStep2Data;
    }

    public void parseField(ChangePhoneStep2Data changePhoneStep2Data, String fieldName, JsonParser jsonParser) throws IOException {
        if ("mobile_token".equals(fieldName)) {
            changePhoneStep2Data.mobileToken = jsonParser.K(null);
        } else {
            parentObjectMapper.parseField(changePhoneStep2Data, fieldName, jsonParser);
        }
    }

    /**
     * mobile_token is omitted when null. Inherited fields are written without their own braces, so
     * they stay inside this object.
     */
    public void serialize(ChangePhoneStep2Data changePhoneStep2Data, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        if (changePhoneStep2Data.mobileToken != null) {
            jsonGenerator.M("mobile_token", changePhoneStep2Data.mobileToken);
        }
        parentObjectMapper.serialize(changePhoneStep2Data, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
