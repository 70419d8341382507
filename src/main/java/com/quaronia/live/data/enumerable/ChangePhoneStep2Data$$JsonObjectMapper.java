/*
 * Reads and writes ChangePhoneStep2Data JSON. parse walks one object field by field, and
 * parseField keeps "mobile_token" as a string while handing every other name to the BaseRespData
 * mapper. serialize writes the token when it is present and then the parent's fields into the same
 * object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChangePhoneStep2Data$$JsonObjectMapper extends JsonMapper<ChangePhoneStep2Data> {
    /**
     * Looked up once and reused for all inherited fields, in both parsing and serializing.
     */
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

    public ChangePhoneStep2Data parse(JsonParser jsonParser) throws IOException {
        ChangePhoneStep2Data changePhoneStep2Data = new ChangePhoneStep2Data();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as a JSON null, is skipped and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(changePhoneStep2Data, fieldName, jsonParser);
            // Skips any nested value left unread so the loop stays aligned on field names.
            jsonParser.skipChildren();
        }
        return changePhoneStep2Data;
    }

    public void parseField(ChangePhoneStep2Data changePhoneStep2Data, String fieldName, JsonParser jsonParser) throws IOException {
        if ("mobile_token".equals(fieldName)) {
            // A JSON null or a non-scalar value leaves mobileToken null.
            changePhoneStep2Data.mobileToken = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(changePhoneStep2Data, fieldName, jsonParser);
        }
    }

    public void serialize(ChangePhoneStep2Data changePhoneStep2Data, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (changePhoneStep2Data.mobileToken != null) {
            jsonGenerator.writeStringField("mobile_token", changePhoneStep2Data.mobileToken);
        }
        // Called with false so no second object is opened. It must come before writeEndObject so
        // the parent's fields stay inside this object.
        parentObjectMapper.serialize(changePhoneStep2Data, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
